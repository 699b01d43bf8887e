/*
 * Checks the mobile-number check exposed by CheckUtil, ValidateUtil and PhoneValidator. Eleven
 * digits starting with 13, 15 or 19 pass, while a 12 prefix, ten digits, a trailing letter or an
 * empty string fail.
 */
package com.ixletia.lib.util.check;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixletia.lib.util.charset.PhoneValidator;
import com.ixletia.lib.util.charset.ValidateUtil;

import org.junit.Test;

public class CheckUtilTest {

    @Test
    public void mobileNumberCheckIsTheSameUnderItsThreeNames() {
        assertTrue(CheckUtil.isMobileNO("13812345678"));
        assertTrue(ValidateUtil.isMobileNO("19912345678"));
        assertTrue(PhoneValidator.isMobileNO("15012345678"));

        assertFalse(CheckUtil.isMobileNO("12812345678"));
        assertFalse(ValidateUtil.isMobileNO("1381234567"));
        assertFalse(PhoneValidator.isMobileNO("1381234567a"));
        assertFalse(CheckUtil.isMobileNO(""));
    }
}
