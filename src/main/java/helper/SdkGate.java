package helper;

import android.Manifest;
import android.content.pm.PackageManager;

import demo.MainActivity;
import demo.xkl.WebViewGame;

/**
 * 登录前的检查：平台登录需要读取手机状态的权限。
 */
public class SdkGate {
    /** MainActivity.onRequestPermissionsResult retries the login on this code. */
    public static final int REQUEST_CODE = 3;
    private static MainActivity mActivity;

    public static void attach(MainActivity activity, WebViewGame webview) {
        mActivity = activity;
    }

    /**
     * Without the permission it asks for it and says no; the answer comes back to
     * MainActivity.onRequestPermissionsResult.
     */
    public static boolean canShowLogin() {
        if (mActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        mActivity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_CODE);
        return false;
    }
}
