/*
 * Stand-in for the outside device-id library's AidManager (com.deviceid.core), whose aid service
 * is not reachable. Used by com.velraria.aid.AidClient. Instead of asking the service, the aid for
 * (appKey, token, device id) is derived here from those three values (SHA-1, hex) and kept in the
 * app's preferences; an empty appKey, token or device id is refused (null / failure event).
 */
package com.deviceid.core.aid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velraria.aid.AidEventListener;

import java.security.MessageDigest;

public class AidManager {
    /** onAidEventChanged codes */
    public static final int EVENT_AID_SUCCESS = 0;
    public static final int EVENT_AID_FAILED = 1;

    private static final String PREFS = "deviceid_core";
    private static AidManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AidManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AidManager getInstance(Context context) {
        if (instance == null) {
            instance = new AidManager(context);
        }
        return instance;
    }

    public synchronized String getValue(String appKey, String token, String utdid) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(token) || TextUtils.isEmpty(utdid)) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String name = "aid_" + appKey;
        String aid = sha1(appKey + "|" + token + "|" + utdid);
        if (!aid.equals(prefs.getString(name, null))) {
            prefs.edit().putString(name, aid).commit();
        }
        return aid;
    }

    public void requestAid(final String appKey, final String token, final String utdid, final AidEventListener listener) {
        new Thread() {
            @Override
            public void run() {
                final String aid = getValue(appKey, token, utdid);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAidEventChanged(aid == null ? EVENT_AID_FAILED : EVENT_AID_SUCCESS, aid);
                        }
                    }
                });
            }
        }.start();
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
