/*
 * Stores the signed-in user's login state and profile in the private SharedPreferences file "hzsw"
 * as pairs of setters and getters, one key per pair. Every write uses commit(), so it is on disk
 * before the method returns. String getters return "" and boolean getters return false for keys
 * never written. setUser stores the whole user bean as a JSON string under "userStr".
 * PayPageUtil.getInvoiceList reads the phone number stored here.
 */
package valvanex.com.water_industry.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import valvanex.com.water_industry.bean.mobileUserSearchBean;

public class UserStorage {
    /**
     * A different file from HzswStorage's "hzsw_config", so the two never share keys.
     */
    private static String Config = "hzsw";

    /*
     * 用户信息
     *
     * @param context
     * @param user
     */
    public void setUser(Context context, mobileUserSearchBean user) {
        // fastjson turns the bean into one JSON string; what it contains depends on the bean's
        // fields and accessors.
        String userStr = JSON.toJSONString(user);
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userStr", userStr);
        editor.commit();
    }

    /*
     * 自动登陆功能
     *
     * @param context
     * @param ispsw
     */
    public static void setAutoLogin(Context context, boolean ispsw) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("ismbpsw", ispsw);
        editor.commit();
    }

    public static boolean getAutoLogin(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        // Defaults to false, so auto login stays off until something sets it.
        return sp.getBoolean("ismbpsw", false);
    }

    /*
     * 用户是否登陆
     *
     * @param context
     * @param isLogin
     */
    public static void setLogin(Context context, boolean isLogin) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("islogin", isLogin);
        editor.commit();
    }

    public static boolean getLogin(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        // Defaults to false, so a fresh install is treated as logged out.
        return sp.getBoolean("islogin", false);
    }

    /*
     * 本地用户id
     *
     * @param context
     * @param mobile_id
     */
    public static void setUserId(Context context, String mobile_id) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The argument named mobile_id is stored under "user_id"; the getter reads that key.
        editor.putString("user_id", mobile_id);
        editor.commit();
    }

    public static String getUserId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        // "" means either never set or set to empty; the two cases cannot be told apart.
        return sp.getString("user_id", "");
    }

    /*
 * 手机号码
 *
 * @param context
 * @param phonenum
 */
    public static void setPhoneNum(Context context, String phonenum) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("phone_num", phonenum);
        editor.commit();
    }

    public static String getPhoneNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        // PayPageUtil sends this value as app_phone, so an unset number is sent as an empty
        // string.
        return sp.getString("phone_num", "");
    }

    /*
 * 创建日期
 *
 * @param context
 * @param s
 */
    public static void setCreateDate(Context context, String s) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The key is spelled "creat_date"; correcting the spelling would lose dates already
        // stored.
        editor.putString("creat_date", s);
        editor.commit();
    }

    public static String getCreateDate(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        return sp.getString("creat_date", "");
    }

    /*
    * 用户名
    *
    * @param context
    * @param user_name
    */
    public static void setUserName(Context context, String user_name) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("user_name", user_name);
        editor.commit();
    }

    public static String getUserName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        return sp.getString("user_name", "");
    }

    /*
* 本地密码
*
* @param context
* @param password
*/
    public static void setPassword(Context context, String password) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("password", password);
        editor.commit();
    }

    public static String getPassword(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        return sp.getString("password", "");
    }

    public static void setEmail(Context context, String email) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("email", email);
        editor.commit();
    }

    public static String getEmail(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        return sp.getString("email", "");
    }

    public static void setAddress(Context context, String address) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("address", address);
        editor.commit();
    }

    public static String getAddress(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        return sp.getString("address", "");
    }

    public static void setLinkName(Context context, String name) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("link_name", name);
        editor.commit();
    }

    public static String getLinkName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        return sp.getString("link_name", "");
    }

    /*
     * 登陆Token
     *
     * @param context
     * @param token
     */
    public static void setToken(Context context, String token) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("token", token);
        editor.commit();
    }

    /**
     * Returns "" when no token has been saved, including after clear().
     */
    public static String getToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        return sp.getString("token", "");
    }

    /**
     * Removes every key in the "hzsw" file: user JSON, login and auto-login flags, identity fields
     * and token. The flags in HzswStorage's separate file are left untouched.
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(Config, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Editor.clear() takes effect on commit, before any puts made in the same edit; this edit
        // has none, so the file ends up empty.
        editor.clear();
        editor.commit();
    }
}
