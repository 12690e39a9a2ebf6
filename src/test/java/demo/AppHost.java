package demo;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host: starts MainActivity as Android would, under Robolectric, and prints what it shows.
 * Run with: mvn -q test-compile exec:java -Dexec.mainClass=demo.AppHost -Dexec.classpathScope=test
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ShadowWebView shadow = shadowOf(webView);
        System.out.println("splash showing: " + MainActivity.mSplashDialog.isShowing());
        System.out.println("WebView loaded: " + shadow.getLastLoadedUrl());
        System.out.println("bridge JSBridge: " + shadow.getJavascriptInterface("JSBridge"));
    }

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AppHost.class);
        System.out.println(result.wasSuccessful() ? "started" : result.getFailures());
        // Robolectric's worker threads would keep exec:java waiting.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
