/*
 * Declares the calls the game makes into a platform SDK: setup with the main activity, login,
 * payment and forwarded lifecycle events.
 */
package com.sdk;

import android.content.Intent;

import demo.MainActivity;

interface SdkApi {


    void Init(MainActivity activity);

    void Login();

    void Logout();

    void OnPause();

    void OnResume();

    /**
     * price arrives as a string; SDKHuanXi parses it as an integer.
     */
    void Pay(String orderid, String callBackurl, String price, String productDesc, String callBackData);

    void onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    void onNewIntent(Intent intent) ;

    void onReportGame(String value);

    void onRestart();


    void onStop();

    void onStart();

}
