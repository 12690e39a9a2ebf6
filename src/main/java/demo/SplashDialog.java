package demo;

import android.app.Dialog;

/**
 * 启动闪屏：游戏加载时盖在整个界面之上，直到页面通知关闭。
 */
public class SplashDialog extends Dialog {

    public SplashDialog(MainActivity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.splash);
        setCancelable(false);
    }

    public void showSplash() {
        show();
    }

    /**
     * Dialog.dismiss posts itself to the main thread and ignores a dialog that is already closed,
     * so the bridge thread may call this more than once.
     */
    public void dismissSplash() {
        dismiss();
    }
}
