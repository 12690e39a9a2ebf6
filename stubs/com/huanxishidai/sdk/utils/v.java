// Stand-in for the HuanXi SDK's toast helper.
package com.huanxishidai.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class v {
    public static void b(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
