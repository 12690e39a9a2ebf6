/*
 * Tests the page helpers through the bridge methods the page calls: clipboard, view intents, store
 * pages, app parameters, OuidHelper and crash reports. Each test runs on a fresh activity from
 * GameTestBase.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;

import app.sdk.ouid.OuidHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NativeHelperTest extends GameTestBase {

    @Test
    public void copyPutsTextOnTheClipboard() {
        bridge.JS_Helper_CopyToClipboard("邀请码 42");
        // Copying runs on the UI thread, so the main looper is idled before the clipboard and
        // toast are read.
        shadowOf(activity.getMainLooper()).idle();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("邀请码 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openUrlStartsAViewIntent() {
        bridge.JS_Helper_OpenURL("https://example.com/news");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news", intent.getDataString());
    }

    @Test
    public void storePagesForTheGivenAppAndForThisApp() {
        bridge.JS_Helper_GoToStore("com.other.game");
        assertEquals("market://details?id=com.other.game", shadowOf(activity).getNextStartedActivity().getDataString());
        bridge.JS_Helper_GoToMyStore("");
        // demo.app is the test app's package name, which GoToMyStore uses as the store id.
        assertEquals("market://details?id=demo.app", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void appParamsCarryPackageVersionAndOuid() throws Exception {
        bridge.JS_Helper_GetAppParams("");
        // The reply is posted to the main thread, so awaitPage idles the looper until a script
        // containing appParams shows up.
        String script = awaitPage("appParams");
        assertTrue(script.startsWith("onNativeMessage(401,"));
        assertTrue(script.contains("\"packageName\":\"demo.app\""));
        assertTrue(script.contains("\"versionName\":\"1.0.0\""));
        // Comparing against a fresh getOuid works because getOuid returns the same value on each
        // call, as ouidNeedsInitFirst checks.
        assertTrue(script.contains("\"ouid\":\"" + OuidHelper.getOuid(activity) + "\""));
    }

    @Test
    public void ouidNeedsInitFirst() {
        // The test expects OuidHelper calls to throw from here until OuidHelper.init runs again.
        org.repackage.a.a.a.a.a_2.a = false;
        assertEquals("SDK Need Init First!", assertThrows(RuntimeException.class, OuidHelper::isEnabled).getMessage());
        assertThrows(RuntimeException.class, () -> OuidHelper.getOuid(activity));
        OuidHelper.init(activity);
        assertTrue(OuidHelper.isEnabled());
        assertEquals(OuidHelper.getOuid(activity), OuidHelper.getOuid(activity));
        assertFalse(OuidHelper.getOuid(activity).isEmpty());
    }

    @Test
    public void reportsCarryTheUserId() throws Exception {
        bridge.JS_Bugly_SetUserID("u42");
        bridge.JS_Bugly_ExportError("page error");
        // Calls the installed handler directly on the test thread. Both entries must carry u42
        // because setUserId ran before either report.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        String log = new String(Files.readAllBytes(new File(activity.getFilesDir(), "crash.log").toPath()), "UTF-8");
        assertTrue(log.contains("error user=u42\npage error"));
        assertTrue(log.contains("crash user=u42\njava.lang.IllegalStateException: boom"));
    }
}
