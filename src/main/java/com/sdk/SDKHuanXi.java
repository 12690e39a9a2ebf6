/*
 * Connects the game to the platform's login and payment SDK and reports results to the web page
 * through MainActivity.sendMessageToH5. Init stores the activity in a static field and passes it,
 * a false isLandscape flag and the application to the SDK. Login and Pay then use that activity,
 * so Init must come first. Login calls the SDK from a new thread and sends code 123 for any
 * account id other than "-1". Pay builds a parameter map and sends code 336 when the status is 0.
 * All lifecycle and sensor callbacks except onBackPressed are empty.
 */
package com.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.huanxishidai.sdk.HuanXi_GameCenter;
import com.huanxishidai.sdk.pay.HuanXi_PayBean;
import com.huanxishidai.sdk.utils.v;

import demo.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Although it extends AppCompatActivity, SdkProxy creates it with new, and it works through the
 * static mMainActivity for context, toasts and dialogs.
 */
public class SDKHuanXi extends AppCompatActivity implements SdkApi, SensorEventListener {
    private static final String TAG = "SDKHuanXi";

    /**
     * Set by Init; every SDK call, toast, dialog and message here goes through it.
     */
    public static MainActivity mMainActivity;
    protected long lastClickTime;
    public TextView textView;


    /**
     * Ten item codes that Pay chooses from.
     */
    private String[] itemid = {"01","02","03","04","05","06","07","08","09","10"};

    /**
     * Empty while logged out; set on a successful login and emptied by Logout.
     */
    public String mAccountid = "";


    @Override
    public void Init(MainActivity activity) {
        mMainActivity = activity;
        boolean isLandscape = false;
        com.huanxishidai.sdk.a_2.a().b(mMainActivity, isLandscape, mMainActivity.getApplication());
    }

    @Override
    public void Login() {
        // The SDK login call is made from a new background thread, not from the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                com.huanxishidai.sdk.a_2.a().c(mMainActivity, new com.huanxishidai.sdk.login.a_2() {
                    @Override
                    public void a(String accountId, String username, String session) {
                        // An account id of "-1" is treated as failure and sends nothing; any other
                        // value, even an empty one, counts as success.
                        if (!"-1".equals(accountId)) {
                            mAccountid = accountId;
                            System.out.println("登陆成功");

                            JSONObject json = new JSONObject();
                            try {
                                json.put("tag", "Loginback");
                                json.put("sessionid", session);
                                json.put("accountid", accountId);
                                // status carries the account id itself, not a separate result
                                // code.
                                json.put("status", accountId);
                                json.put("userName", username);
                                json.put("platformid",21);
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            // Message code 123 carries the login result to the page.
                            mMainActivity.sendMessageToH5(123, json);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void Logout() {
        mAccountid = "";
    }

    @Override
    public void OnPause() {

    }

    @Override
    public void OnResume() {

    }

    @Override
    public void Pay(String orderid, String callBackurl, String price, String productDesc, String callBackData) {
        Map<String, Object> jMap = new HashMap<>();
        jMap.put("subject", productDesc);
        jMap.put("body", productDesc);
        // Price must be a whole number in string form and is multiplied by 100, so "6" becomes
        // 600; "6.5" or any non-number makes Integer.valueOf throw NumberFormatException and ends
        // Pay.
        jMap.put("price", Integer.valueOf(price) * 100);
        // Picks a random entry of itemid, independent of callBackData.
        jMap.put("itemid",itemid[(int) (Math.random() * itemid.length)]);

        // callBackData passes through unchanged as param.
        jMap.put("param", callBackData);



        // When HuanXi_GameCenter.k is false, Pay returns here without calling the SDK or sending
        // anything to the page.
        if (!HuanXi_GameCenter.k) {
            return;
        }

        // orderid is added only after the check above passes.
        jMap.put("orderid", orderid);
        System.out.println("orderid========" + orderid);
        HuanXi_GameCenter.k().P(mMainActivity, jMap, new com.huanxishidai.sdk.pay.a_2() {
            @Override
            public void a(int status, HuanXi_PayBean bean) {
                // Only status 0 sends code 336; any other status sends nothing to the page.
                if (status == 0) {
                    Toast.makeText(mMainActivity, "支付成功", Toast.LENGTH_SHORT).show();

                    JSONObject json = new JSONObject();
                    try {
                        json.put("tag", "Payback");
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    mMainActivity.sendMessageToH5(336, json);
                }
                // Runs for every status and is passed the bean's response description.
                v.b(mMainActivity,bean.getRespDesc());
            }
        });
    }

    /**
     * Accepts at most one hit per 3000 ms and restarts the window only on an accepted hit. For
     * example, after a hit accepted at 10000 ms, a call at 12000 ms returns false and a call at
     * 13001 ms returns true.
     */
    protected boolean isValidHits() {
        if ((System.currentTimeMillis() - lastClickTime) > 3000) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {

        // The dialog is built on mMainActivity's context rather than on this object.
        AlertDialog.Builder builder = new AlertDialog.Builder(mMainActivity);
        builder.setTitle("提示");
        builder.setMessage("您确定退出游戏吗？");

        // 设置确定按钮
        builder.setPositiveButton("确定", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming finishes the main activity and then ends the whole process with
                // System.exit(0).
                dialog.dismiss();
                mMainActivity.finish();
                System.exit(0);
            }
        });

        // 设置取消按钮
        builder.setNegativeButton("取消", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        //可以设置返回键是否可用
        builder.setCancelable(false);

        // 显示該对话框
        builder.create().show();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onReportGame(String value) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

}
