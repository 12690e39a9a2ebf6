/*
 * Login, payment and reward video tests against the SDK classes, whose static switches
 * GameTestBase resets before each test. The phone state permission is granted first, so login goes
 * straight to the SDK instead of asking.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.huanxishidai.sdk.HuanXi_GameCenter;
import com.huanxishidai.sdk.a_2;
import com.sdk.RewardVideoAds;
import com.sdk.SDKHuanXi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class SdkTest extends GameTestBase {
    private SDKHuanXi sdk;

    @Before
    public void grant() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Reads the private sdk field of mSDKApi by reflection to see the account id it keeps.
        sdk = ReflectionHelpers.getField(activity.mSDKApi, "sdk");
    }

    @Test
    public void loginSendsTheAccount() throws Exception {
        bridge.onLoginGame();
        String script = awaitPage("Loginback");
        assertTrue(script.startsWith("onNativeMessage(123,"));
        // The account id must be non-empty and match the one sent in the Loginback reply with code
        // 123.
        assertFalse(sdk.mAccountid.isEmpty());
        assertTrue(script.contains("\"accountid\":\"" + sdk.mAccountid + "\""));
    }

    @Test
    public void refusedLoginSendsNothing() throws Exception {
        // With refuseLogin set, no reply arrives and the account id stays the empty string.
        a_2.refuseLogin = true;
        bridge.onLoginGame();
        settle();
        assertNull(page.getLastEvaluatedJavascript());
        assertEquals("", sdk.mAccountid);
    }

    @Test
    public void logoutForgetsTheAccount() throws Exception {
        bridge.onLoginGame();
        awaitPage("Loginback");
        bridge.onGameLogOut();
        // Logging out sets the account id back to the empty string.
        assertEquals("", sdk.mAccountid);
    }

    @Test
    public void unpaidShowsTheAnswerAndAnotherClickWithin3sIsDropped() throws Exception {
        // Only the first of three clicks within 3 seconds goes through. o1 shows the unpaid toast,
        // while o2 and the reward video are dropped, so there is one toast and no script.
        bridge.onPay("o1", "cb", "6", "钻石", "data");
        bridge.onPay("o2", "cb", "6", "钻石", "data");
        bridge.onRewardVideo();
        settle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("订单o1未支付：测试版不收款", ShadowToast.getTextOfLatestToast());
        assertNull(page.getLastEvaluatedJavascript());
    }

    @Test
    public void paidSendsPayback() throws Exception {
        // answerPaid makes the payment succeed: the page hears Payback with code 336 and a success
        // toast shows.
        HuanXi_GameCenter.answerPaid = true;
        bridge.onPay("o1", "cb", "6", "钻石", "data");
        assertEquals("onNativeMessage(336,{\"tag\":\"Payback\"})", awaitPage("Payback"));
        assertTrue(ShadowToast.showedToast("支付成功"));
    }

    @Test
    public void fullVideoSendsAdCompleteAndLoadsTheNext() throws Exception {
        // The ad held before the show is kept so the test can prove that a different one is loaded
        // afterwards.
        Object shown = ReflectionHelpers.getStaticField(RewardVideoAds.class, "rewardVideoAd");
        bridge.onRewardVideo();
        assertEquals("onNativeMessage(337,{\"tag\":\"adComplete\"})", awaitPage("adComplete"));
        settle();
        Object next = ReflectionHelpers.getStaticField(RewardVideoAds.class, "rewardVideoAd");
        assertNotNull(next);
        assertNotSame(shown, next);
    }

    @Test
    public void skippedVideoSendsNothingAndLoadsTheNext() throws Exception {
        Object shown = ReflectionHelpers.getStaticField(RewardVideoAds.class, "rewardVideoAd");
        // skipNext makes the video end skipped: no adComplete reaches the page, but the next ad is
        // still loaded.
        TTRewardVideoAd.skipNext = true;
        bridge.onRewardVideo();
        settle();
        assertNull(page.getLastEvaluatedJavascript());
        Object next = ReflectionHelpers.getStaticField(RewardVideoAds.class, "rewardVideoAd");
        assertNotNull(next);
        assertNotSame(shown, next);
    }
}
