/*
 * Runs a one-time setup that caches a value read through the application context and raises a
 * ready flag. Both later queries throw until that setup has run.
 */
package app.sdk.ouid;

import android.content.Context;

import org.repackage.a.a.a.a.a_2;
import org.repackage.a.a.a.a.c_2;

/**
 * OUID 辅助类
 */

public class OuidHelper {
    public static void init(Context ctx) {
        a_2.b = c_2.a_2.a.b(ctx.getApplicationContext());
        a_2.a = true;
    }

    /**
     * 判断SDK是否打开
     */
    public static boolean isEnabled() {
        if (!a_2.a) {
            throw new RuntimeException("SDK Need Init First!");
        }
        // Returns the value cached by init; it is not read again here.
        return a_2.b;
    }

    public static String getOuid(Context ctx) {
        if (!a_2.a) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return c_2.a_2.a.a(ctx.getApplicationContext(), "OUID");
    }
}
