// Stand-in for the Umeng analytics SDK: the pause report goes to the log, no network.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    /** The pause report of the given page. */
    public static void a(Context context) {
        Log.i("MobclickAgent", "onPause " + context.getClass().getName());
    }
}
