// Stand-in for the OUID SDK's device ID service: the service is there, and the OUID is made once
// and kept in the app's preferences.
package org.repackage.a.a.a.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class c_2 {

    public static class a_2 {
        public static final c_2 a = new c_2();
    }

    /** Whether the device's ID service is there. */
    public boolean b(Context context) {
        return true;
    }

    /** The id of the given kind; only "OUID" is known. */
    public String a(Context context, String kind) {
        if (!"OUID".equals(kind)) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences("ouid", Context.MODE_PRIVATE);
        String id = prefs.getString("OUID", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("OUID", id).apply();
        }
        return id;
    }
}
