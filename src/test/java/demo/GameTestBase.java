package demo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.huanxishidai.sdk.HuanXi_GameCenter;
import com.huanxishidai.sdk.a_2;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** Starts MainActivity as Android would and reads what the page hears. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected ShadowWebView page;
    protected JSBridge bridge;

    @Before
    public void startApp() {
        // Start-up must set these again.
        org.repackage.a.a.a.a.a_2.a = false;
        HuanXi_GameCenter.k = false;
        a_2.refuseLogin = false;
        HuanXi_GameCenter.answerPaid = false;
        TTRewardVideoAd.skipNext = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        page = shadowOf((WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        bridge = (JSBridge) page.getJavascriptInterface("JSBridge");
    }

    /** Runs the main thread for a while, so that answers from other threads arrive. */
    protected void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The script by which the page last heard the app, once it holds text. */
    protected String awaitPage(String text) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String script = page.getLastEvaluatedJavascript();
            if (script != null && script.contains(text)) {
                return script;
            }
            Thread.sleep(10);
        }
        fail("the page never heard " + text + "; last: " + page.getLastEvaluatedJavascript());
        return null;
    }
}
