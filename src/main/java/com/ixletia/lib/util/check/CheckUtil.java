/*
 * Accepts exactly 11 digits: a 1, then a digit from 3 to 9. Example: 13800000000 passes and
 * 12345678901 fails. Null gives false.
 */
package com.ixletia.lib.util.check;

import java.util.regex.Pattern;

public class CheckUtil {
    private static final Pattern MOBILE_NO = Pattern.compile("^1[3-9]\\d{9}$");

    /** 是否为大陆手机号 */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && MOBILE_NO.matcher(mobiles).matches();
    }
}
