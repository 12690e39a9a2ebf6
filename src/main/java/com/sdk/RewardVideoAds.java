/*
 * Loads one rewarded video ad at a time through the ad SDK and tells the web page through
 * MainActivity when a viewer earns the reward. One static ad field links the load listener that
 * fills it and the show call that uses it. A second listener tracks whether the reward was earned
 * during the current showing. init must run first, because loading, showing and messaging all use
 * the static mainActivity it sets.
 */
package com.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import demo.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Flow: init, then load on success, then the cached callback stores the ad, then showRewardVideo
 * shows it. After that, onAdClose reports 337 if the reward was earned, and loads the next ad.
 */
public class RewardVideoAds {
    /**
     * Called only from init and reads the static appId, so appId must hold its final value before
     * init runs.
     */
    private static TTAdConfig buildAdConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true)//使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G)//允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .needClearTaskReset()
                .build();
    }
    private static String appId="YOUR_APP_ID";
    private String codeId = "YOUR_CODE_ID";
    /**
     * Set only by the init success callback; until then showRewardVideo does nothing at all, not
     * even a load.
     */
    private boolean initSuccess;
    /**
     * Static, so every instance shares the activity last passed to init; it is the context for
     * loading and showing, and the target for messages.
     */
    public static MainActivity mainActivity;

    /**
     * Only the cached callback keeps the ad; the other callbacks drop their arguments, so an ad
     * counts as ready only once its video is cached.
     */
    private TTAdNative.RewardVideoAdListener loadListener = new TTAdNative.RewardVideoAdListener() {
        @Override
        public void onError(int code, String message) {
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        }


        @Override
        public void onRewardVideoCached() {

        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {

            rewardVideoAd = ad;

        }
    };
    /**
     * Static and shared by all instances; null means no cached ad is ready yet.
     */
    private static TTRewardVideoAd rewardVideoAd;
    /**
     * Cleared just before each show, set by a finished video or a verified reward, and read once
     * when the ad closes.
     */
    private boolean rewardEarned;
    private TTRewardVideoAd.RewardAdInteractionListener interactionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdVideoBarClick() {

        }

        @Override
        public void onAdClose() {

            // Closing without a completed or verified reward sends nothing, but the shown ad is
            // still used up, so the next load starts either way.
            if (rewardEarned) {
                JSONObject json = new JSONObject();
                try {
                    json.put("tag", "adComplete");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                mainActivity.sendMessageToH5(337, json);
            }
            loadRewardVideo();
        }

        @Override
        public void onVideoComplete() {
            // Watching to the end counts as earned even if onRewardVerify never reports a verified
            // reward.
            rewardEarned = true;
        }

        @Override
        public void onVideoError() {

        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            // A failed verification leaves the flag as it was, so an earlier onVideoComplete still
            // counts.
            if (rewardVerify) {
                rewardEarned = true;
            }
        }

        @Override
        public void onSkippedVideo() {

        }
    };

    private void loadRewardVideo() {
        // With the field cleared, a show request during the load finds null and starts another
        // load instead of showing the same ad again.
        rewardVideoAd = null;
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(mainActivity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(TTAdConstant.HORIZONTAL)
                .build();

        // The result arrives later through loadListener.
        ttAdNative.loadRewardVideoAd(adSlot, loadListener);
    }

    public void init(MainActivity activity) {
        mainActivity = activity;
        // The callbacks arrive later; fail leaves initSuccess false, so no ad is loaded or shown
        // afterwards.
        TTAdSdk.init(activity, buildAdConfig(activity), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                initSuccess = true;
                loadRewardVideo();
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    public void release() {
    }

    public RewardVideoAds() {
    }

    /**
     * With no cached ad this only starts a load and shows nothing, so the caller has to ask again
     * once the video is cached.
     */
    protected void showRewardVideo() {
        if (initSuccess) {
            if (rewardVideoAd != null) {
                rewardEarned = false;
                // The listener is set and the ad is shown on the main thread, whatever thread
                // calls this method.
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(new Runnable() {
                    public void run() {
                        rewardVideoAd.setRewardAdInteractionListener(interactionListener);
                        rewardVideoAd.showRewardVideoAd(mainActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");//该方法直接展示广告
                    }
                });
            } else {
                loadRewardVideo();
            }
        }
    }
}
