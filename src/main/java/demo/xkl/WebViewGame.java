/*
 * Builds the game's WebView with JavaScript, DOM storage and file access on, so pages from the
 * files folder or assets can load each other. It registers JSBridge and tells the activity when
 * each page finishes. load must run before loadUrl or sendMessage, which use its webView.
 */
package demo.xkl;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import demo.JSBridge;
import demo.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏的 WebView：页面通过 JSBridge 调用原生，原生通过页面的 onNativeMessage(code, data) 回复。
 */
public class WebViewGame {
    public static final String BRIDGE_NAME = "JSBridge";
    private WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void load(final MainActivity activity, String url) {
        webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                activity.onPageLoadComplete();
            }
        });
        webView.addJavascriptInterface(new JSBridge(), BRIDGE_NAME);
        activity.setContentView(webView);
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void sendMessage(final int code, final JSONObject jData) throws JSONException {
        // jData's text is inlined as a JavaScript object literal: code 1 with {"msg":"success"}
        // gives onNativeMessage(1,{"msg":"success"}).
        final String script = "onNativeMessage(" + code + "," + jData + ")";
        // WebView calls belong on the main thread, and posting here lets callers on other threads
        // send replies.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
