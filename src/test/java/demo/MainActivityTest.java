/*
 * Robolectric checks of MainActivity's start-up, back button, login permission and lifecycle. Each
 * test starts from the activity and bridge that GameTestBase builds fresh.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.sdk.ouid.OuidHelper;

import bridge.swap.SwapUpdater;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class MainActivityTest extends GameTestBase {

    @Test
    public void startShowsSplashAndLoadsThePageWithTheBridge() {
        assertTrue(MainActivity.mSplashDialog.isShowing());
        // With no swap/current/index.html on a fresh start, this is the bundled asset page.
        assertEquals(SwapUpdater.getBuffUrl(), page.getLastLoadedUrl());
        assertSame(activity, JSBridge.mMainActivity);
        assertTrue(OuidHelper.isEnabled());
    }

    @Test
    public void launchClosesTheSplashAndASecondCloseIsHarmless() {
        // Both calls close the splash, so the second one meets an already closed dialog. Idling
        // the looper lets the close take effect before the check.
        bridge.onJSLaunch();
        bridge.JS_Swapper_Prepare_Done("");
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void js2NactiveAnswersSuccess() throws Exception {
        bridge.js2Nactive("hi");
        assertEquals("onNativeMessage(1,{\"msg\":\"success\"})", awaitPage("success"));
    }

    @Test
    public void platformValues() {
        assertEquals("21", bridge.getPlatformPuid());
        assertTrue(bridge.getPlatVarSelfLogin());
    }

    @Test
    public void backButtonAsksAndCancelKeepsTheGame() {
        // The back button opens a confirm dialog; its negative button only closes the dialog, and
        // the activity keeps running.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginWithoutPermissionAsksWithCode3ThenRetries() throws Exception {
        // A fresh Robolectric app lacks READ_PHONE_STATE, so login asks for it with SdkGate's code
        // 3 and the page hears nothing.
        bridge.onLoginGame();
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        settle();
        assertNull(page.getLastEvaluatedJavascript());

        // Granting the permission and delivering the result by hand retries the login, which now
        // answers with code 123 and Loginback.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(awaitPage("Loginback").startsWith("onNativeMessage(123,"));
    }

    @Test
    public void lifecycleIsHandedOnAndPauseReported() {
        // Walks the activity through every lifecycle step and a new intent; the first
        // MobclickAgent log entry is expected to name MainActivity.
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        activity.onActivityResult(1, 0, null);
        controller.pause().stop().destroy();
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").get(0).msg.contains("MainActivity"));
    }
}
