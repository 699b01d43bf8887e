/*
 * Persists on/off flags in the private SharedPreferences file "hzsw_config": an SMS switch and
 * four notice flags. Each setter writes one boolean and commits it synchronously. Each getter
 * returns true when the key has never been written, so every flag starts out on.
 */
package valvanex.com.water_industry.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class HzswStorage {
    /**
     * All methods in this class read and write this one file, which is separate from
     * UserStorage's; changing the name would orphan values already saved.
     */
    private static String Config = "hzsw_config";

    /*
     * 短信开关
     *
     * @param context
     * @param isopsms
     */
    public static void setOpenSms(Context context, boolean isopsms) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isopsms", isopsms);
        // commit() writes to disk before returning and reports success as a boolean, which is
        // ignored here.
        editor.commit();
    }

    public static boolean getOpenSms(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        return sp.getBoolean("isopsms", true);
    }

    public static void setIndexNotice(Context context, boolean notice) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Only the stored key string matters; changing it makes existing installs fall back to the
        // default of true.
        editor.putBoolean("index_notice_135", notice);
        editor.commit();
    }

    public static boolean getIndexNotice(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        return sp.getBoolean("index_notice_135", true);
    }

    public static void setQhyhNotice(Context context, boolean notice) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The key differs from the method name; the getter below reads the same key.
        editor.putBoolean("yhzd_notice_135", notice);
        editor.commit();
    }

    public static boolean getQhyhNotice(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        return sp.getBoolean("yhzd_notice_135", true);
    }

    // 咨询业务提醒
    public static void setZxywNotice(Context context, boolean notice) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Setter and getter must use the identical key, or reads will always return the default.
        editor.putBoolean("infoservice_notice_135", notice);
        editor.commit();
    }

    public static boolean getZxywNotice(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        return sp.getBoolean("infoservice_notice_135", true);
    }

    // 绑定户号提醒
    public static void setBdhhNotice(Context context, boolean notice) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Like every flag here, this one defaults to true until a value is written.
        editor.putBoolean("userinfo_notice_135", notice);
        editor.commit();
    }

    public static boolean getBdhhNotice(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        return sp.getBoolean("userinfo_notice_135", true);
    }
}
