/*
 * Stand-in for the outside device-id library's UtdidProvider (com.deviceid.core), which is not
 * available. Used by com.velraria.aid.AidClient. A device id is made once (random UUID) and kept in
 * the app's preferences, so every later call on this device gets the same id.
 */
package com.deviceid.core.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UtdidProvider {
    private static final String PREFS = "deviceid_core";
    private static final String KEY_UTDID = "utdid";

    public static synchronized String getUtdid(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String utdid = prefs.getString(KEY_UTDID, null);
        if (utdid == null) {
            utdid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_UTDID, utdid).commit();
        }
        return utdid;
    }
}
