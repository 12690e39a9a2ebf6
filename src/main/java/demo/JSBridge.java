/*
 * Exposes methods that page JavaScript can call. Each one forwards to the static main activity or
 * to the swap, helper and crash-reporting classes. The static activity reference must be set
 * before any call, and MainActivity.onCreate sets it. Calls arrive on a WebView background thread.
 * Only js2Nactive hops to the main looper before replying to the page; the others run their target
 * on the calling thread.
 */
package demo;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import helper.CrashReporter;
import helper.NativeHelper;

import bridge.swap.SwapUpdater;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js映射java
 */

public class JSBridge {
    /**
     * This is static and shared by every bridge instance. It is null until MainActivity.onCreate
     * assigns it, and any forwarding call made before that throws a NullPointerException.
     */
    public static MainActivity mMainActivity;
    /**
     * Bound to the main looper, so posted work runs on the UI thread rather than on the JavaScript
     * thread.
     */
    public Handler m_Handler = new Handler(Looper.getMainLooper());

    static String TAG = "JSBridge";
    // js调用java的方法，上报
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void onReportGame(String str) {
        System.out.println("我是js调用onReportGame:");
        mMainActivity.onReportGame(str);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void onGameLogOut() {
        System.out.println("JS_Swapper_Prepare_Done:");
        mMainActivity.LoginOut();
    }

    // 登录
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void onLoginGame() {
        System.out.println("我是js调用onLoginGame:");
        mMainActivity.showSDKlogin();
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public String getPlatformPuid() {
        // Returns a fixed string to the page; nothing is looked up.
        return "21";
    }



    //    js主动调用java的例子
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void js2Nactive(final String str) {
        System.out.println("我是js调用java的例子" + str);
        // Posted rather than called directly, because sendMessageToH5 drives the WebView, which
        // has to be used from the UI thread.
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject jData = new JSONObject();
                try {
                    // put fails only on a null key or a non-finite number, so this literal cannot
                    // throw, but the checked exception still has to be caught.
                    jData.put("msg", "success");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Replies with code 1 and a fixed message object; the incoming str is only printed
                // and is never sent back.
                mMainActivity.sendMessageToH5(1, jData);
            }
        });
    }





    //    充值：订单号、回调地址、金额、描述、回调参数
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void onPay(String customorderid, String callBackurl, String sum, String desc, String callBackData) {
        System.out.println("onPay:callBackurl=" + callBackurl);
        System.out.println("onPay:customorderid = " + customorderid);
        System.out.println("onPay:sum = " + sum);
        System.out.println("onPay:desc = " + desc);
        System.out.println("onPay:callBackData = " + callBackData);
        // All five values pass through as the raw strings received; sum is neither parsed nor
        // checked here.
        mMainActivity.onPay(customorderid, callBackurl, sum, desc, callBackData);
    }

    //    显示游戏
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void onJSLaunch() {
        System.out.println("我是js调用onJSLaunch:");
        // Ends the splash shown in onCreate; JS_Swapper_Prepare_Done does the same.
        mMainActivity.disposeSplashDialog();
    }

    // 展示激励视频
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void onRewardVideo() {
        System.out.println("我是js调用onJSLaunch:");
        mMainActivity.onRewardVideo();
    }


    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public Boolean getPlatVarSelfLogin() {
        System.out.println("我是js调用getPlatVarSelfLogin:");
        // Returns a constant true; no platform state is consulted.
        return true;
    }


    //*****************Swapper 相关方法
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void JS_Swapper_GetVersion(final String param) {
        // These methods return nothing, so any answer to the page has to reach it some other way;
        // the param string is passed on unchanged.
        SwapUpdater.getVersion(param);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void JS_Swapper_CheckUpdate(final String param) {
        SwapUpdater.checkUpdate(param);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void JS_Swapper_StartUpdate(final String param) {
        SwapUpdater.startUpdate(param);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void JS_Swapper_Prepare_Done(final String param) {
        System.out.println("JS_Swapper_Prepare_Done:");
        //关闭Splash
        mMainActivity.disposeSplashDialog();
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void JS_Swapper_RelaunchOnUpdateDone(final String param) {
        //执行重启更新
        mMainActivity.JS_Swapper_RelaunchOnUpdateDone(param);
    }

    //*****************Helper Copy  相关方法
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void JS_Helper_CopyToClipboard(final String param) {
        // As with the other helper calls, the param string is handed to NativeHelper unparsed, on
        // the JavaScript thread.
        NativeHelper.copyToClipboard(param);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void JS_Helper_OpenURL(final String param) {
        NativeHelper.openUrl(param);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void JS_Helper_GetAppParams(final String param) {
        NativeHelper.getAppParams(param);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void JS_Helper_GoToStore(final String param) {
        NativeHelper.goToStore(param);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void JS_Helper_GoToMyStore(final String param) {
        NativeHelper.goToMyStore(param);
    }


    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void JS_Bugly_ExportError(final String _log) {
        System.out.println("JS_Bugly_ExportError:" + _log);
        // The log text is printed to standard output and is also passed to the crash reporter.
        CrashReporter.reportError(_log);
    }

    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void JS_Bugly_SetUserID(final String _uid) {
        System.out.println("JS_Bugly_SetUserID:" + _uid);
        CrashReporter.setUserId(_uid);
    }

}
