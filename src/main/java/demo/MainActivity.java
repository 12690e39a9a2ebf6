/*
 * Hosts the game. onCreate wires the JavaScript bridge to this activity, shows a splash,
 * initialises the SDK proxy and then builds the WebView once. loadWebView attaches the SDK gate
 * and initialises the swap, helper and crash-reporting pieces, then loads the URL from SwapUpdater
 * on the UI thread. It runs again when the page reports that an update is done. Lifecycle,
 * payment, ad and login calls forward to the SDK proxy, and a login is retried after a permission
 * result that carries the gate's request code.
 */
package demo;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import helper.CrashReporter;
import helper.NativeHelper;
import helper.SdkGate;

import bridge.swap.SwapBootstrap;
import bridge.swap.SwapUpdater;

import com.sdk.SdkProxy;
import com.umeng.analytics.MobclickAgent;

import demo.setup.GameInitializer;
import demo.xkl.WebViewGame;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    /**
     * Set in the constructor, so it refers to the most recently constructed instance; addDebugLog
     * checks it for null.
     */
    public static MainActivity THIS;
    /**
     * Static and assigned in onCreate; disposeSplashDialog relies on it already being set.
     */
    public static SplashDialog mSplashDialog;
    /**
     * Created in onCreate, so every lifecycle forward below assumes onCreate has already run.
     */
    public SdkProxy mSDKApi;
    //javascript与java相互调用
    public WebViewGame webview;
    /**
     * Guards startGame so that the WebView is built only once per instance.
     */
    public boolean isLoad = false;
    private StringBuffer debugString = new StringBuffer();
    private TextView debugTextView;
    private final boolean DEBUG = false;

    public void debugLog(String... args) {
    }

    public static void addDebugLog(String... args) {
        if (THIS != null) {
            THIS.debugLog(args);
        }
    }

    public void onPageLoadComplete() {
    }


    private void addDebugText() {
    }

    public void showToast(final String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public boolean copyStringToSystem(String str) {
        try {
            // Any failure, such as a null service or a failed cast, is caught and reported as
            // false instead of being thrown.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            clipboard.setText(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public MainActivity() {
        THIS = this;
    }

    private void startGame() {
        // The fullscreen flag is set on every call, even when the early return below skips the
        // rest.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //如果游戏已经加载，则不执行
        if (isLoad) {
            return;
        }
        isLoad = true;
        // The WebView has to exist before loadWebView runs, because that method returns at once
        // while webview is null.
        webview = new WebViewGame();
        this.addDebugText();

        debugLog("START:Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
        webview.load(this, "");

        //继续完成后面的初始化过程
        this.loadWebView();
    }



    //    发送消息给H5
    public void sendMessageToH5(final int code, final JSONObject jData) {
        // Messages sent before startGame has built the WebView are dropped without notice.
        if (webview != null) {
            try {
                webview.sendMessage(code, jData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    //执行swap方法
    public void JS_Swapper_RelaunchOnUpdateDone(final String param) {
        // Repeats the whole loadWebView sequence, including every init call, and then reloads the
        // page from the URL SwapUpdater now gives.
        this.loadWebView();
    }

    //加载WebView
    private void loadWebView() {
        if (webview == null) {
            return;
        }
        // These steps run before the URL is read, so SwapUpdater has already been prepared when
        // getBuffUrl is called.
        SdkGate.attach(this, this.webview);
        SwapBootstrap.start(this);
        NativeHelper.init(this);
        SwapUpdater.prepare(this);
        CrashReporter.init(this);



        //获取首页的buffurl
        final String buffUrl = SwapUpdater.getBuffUrl();



        // Loading is posted to the main looper because this method can also run on the JavaScript
        // thread, through JS_Swapper_RelaunchOnUpdateDone; buffUrl is final so the runnable can
        // capture it.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                webview.loadUrl(buffUrl);
            }
        };
        mainHandler.post(myRunnable);

    }

    public void disposeSplashDialog() {
        // Throws if called before onCreate has created the splash.
        mSplashDialog.dismissSplash();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default Activity back handling does not run here; the proxy
        // decides what back does.
        mSDKApi.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned first, so that bridge calls from the page can reach this activity as soon as
        // the WebView exists.
        JSBridge.mMainActivity = this;

        GameInitializer.init(this);


        System.out.println("######   MainActivity --> onCreate ");

        mSplashDialog = new SplashDialog(this);
        // The splash is shown before startGame, so a dialog exists by the time the page's launch
        // calls ask for it to be dismissed.
        mSplashDialog.showSplash();


        //***初始化sdk
        mSDKApi = new SdkProxy();
        // The SDK proxy is initialised before the game starts, because the bridge forwards login,
        // pay and ad calls to it.
        mSDKApi.Init(this);

        startGame();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSDKApi.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mSDKApi.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSDKApi.OnPause();
        //友盟
        MobclickAgent.a(this);

    }

    //    充值：订单号、回调地址、金额、描述、回调参数
    public void onPay(String customOrderID, String callBackurl, String sum,
                      String desc, String callBackData) {
        mSDKApi.Pay(customOrderID, callBackurl, sum, desc, callBackData);
    }

    //上报游戏数据
    public void onReportGame(String data) {
        mSDKApi.onReportGame(data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries login only when a login was requested earlier and the result carries the gate's
        // request code. loginRequested is never cleared in this class, so every later matching
        // result retries as well.
        if (requestCode == SdkGate.REQUEST_CODE && loginRequested) {
            realShowSDKLogin();
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();
        mSDKApi.onRestart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mSDKApi.OnResume();

    }

    //展示广告
    public void onRewardVideo() {
        mSDKApi.showAd();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mSDKApi.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSDKApi.onStop();
    }

    //登出
    public void LoginOut() {
        mSDKApi.Logout();
    }

    //    登录
    public void showSDKlogin() {
        // Remembered so that a later permission result can retry the login if the gate refuses
        // now.
        loginRequested = true;
        realShowSDKLogin();
    }

    public void realShowSDKLogin() {
        // When the gate refuses, nothing happens until onRequestPermissionsResult calls this
        // method again.
        if (SdkGate.canShowLogin()) {
            mSDKApi.Login();
        }
    }
    private boolean loginRequested = false;
}
