/*
 * Delegates to CheckUtil.isMobileNO. Null or malformed input gives false.
 */
package com.ixletia.lib.util.charset;

import com.ixletia.lib.util.check.CheckUtil;

public class PhoneValidator {

    public static boolean isMobileNO(String mobiles) {
        return CheckUtil.isMobileNO(mobiles);
    }
}
