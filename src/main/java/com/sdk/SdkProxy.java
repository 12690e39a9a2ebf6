/*
 * Single entry point for the game. Init creates an SDKHuanXi and a RewardVideoAds instance, and
 * every other call is forwarded to them. Pay and showAd share one 3000 ms throttle, so a payment
 * right after an ad request is dropped, and the same goes the other way round. The forwarding
 * methods use the objects Init creates, so Init must run first.
 */
package com.sdk;

import android.content.Intent;

import demo.MainActivity;

public class SdkProxy implements SdkApi {

    /**
     * Null until Init runs.
     */
    private SdkApi sdk;
    private RewardVideoAds rewardAds;


    @Override
    public void Init(MainActivity activity) {
        sdk = new SDKHuanXi();
        sdk.Init(activity);

        rewardAds = new RewardVideoAds();
        rewardAds.init(activity);
    }

    @Override
    public void Login() {
        sdk.Login();
    }

    @Override
    public void Logout() {
        sdk.Logout();
    }

    @Override
    public void OnPause() {
        sdk.OnPause();
    }

    @Override
    public void OnResume() {
        sdk.OnResume();
    }

    @Override
    public void Pay(String orderid, String callBackurl, String price, String productDesc, String callBackData) {
        // A throttled payment is dropped without any message to the page.
        if(allowClick()){
            sdk.Pay(orderid,callBackurl,price,productDesc,callBackData);
        }
    }

    public long lastClickTime;

    /**
     * Returns true only when more than 3000 ms have passed since the last accepted call, and only
     * then restarts the window. For example, after a call accepted at 5000 ms, calls at 7000 ms
     * and 8001 ms return false and then true.
     */
    public boolean allowClick() {
        if ((System.currentTimeMillis() - lastClickTime) > 3000) {
            lastClickTime = System.currentTimeMillis();
            return true;

        }
        return false;

    }

    /**
     * The throttle applies before RewardVideoAds checks for a ready ad, so a tap that only starts
     * a load still blocks the next 3000 ms.
     */
    public void showAd() {
        if (allowClick()) {
            rewardAds.showRewardVideo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        sdk.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onBackPressed() {
        sdk.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The SDK is told first, then the ad helper.
        sdk.onDestroy();
        rewardAds.release();
    }

    @Override
    public void onNewIntent(Intent intent) {
        sdk.onNewIntent(intent);
    }

    @Override
    public void onReportGame(String value) {
        sdk.onReportGame(value);
    }

    @Override
    public void onRestart() {
        sdk.onRestart();
    }

    @Override
    public void onStart() {
        sdk.onStart();
    }

    @Override
    public void onStop() {
        sdk.onStop();
    }
}
