// Stand-in for the HuanXi platform SDK's entry point (sign-in): it signs in this device's guest
// account, kept in the app's preferences. No server is called.
package com.huanxishidai.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    /** Only a test sets this: the next sign-ins answer "-1". */
    public static boolean refuseLogin;

    public static a_2 a() {
        return INSTANCE;
    }

    /** Initialises the SDK; billing works only after this. */
    public void b(Activity activity, boolean isLandscape, Application application) {
        HuanXi_GameCenter.k = true;
    }

    /** Signs in; the answer comes on the main thread. */
    public void c(final Activity activity, final com.huanxishidai.sdk.login.a_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (refuseLogin) {
                    callback.a("-1", "", "");
                    return;
                }
                SharedPreferences prefs = activity.getSharedPreferences("huanxi_guest", Activity.MODE_PRIVATE);
                String id = prefs.getString("id", null);
                if (id == null) {
                    id = String.valueOf(100000000 + (long) (Math.random() * 900000000));
                    prefs.edit().putString("id", id).apply();
                }
                callback.a(id, "游客" + id, UUID.randomUUID().toString());
            }
        });
    }
}
