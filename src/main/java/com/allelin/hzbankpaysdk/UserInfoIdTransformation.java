/*
 * Changes only the displayed text: each lowercase ASCII letter is shown as the uppercase letter at
 * the same index, so a typed "33010x" shows "33010X" while the stored text keeps its case.
 */
package com.allelin.hzbankpaysdk;

import android.app.Activity;
import android.text.method.ReplacementTransformationMethod;

/**
 * 身份证号输入框的显示转换：字母按大写显示（提交时也转为大写）。
 * The ID fields of HZUserInfoActivity, HZRegister3Activity, HZAddBank1Activity and HZAddSMC1Activity
 * use this one class.
 */
class UserInfoIdTransformation extends ReplacementTransformationMethod {

    /**
     * The two arrays must stay the same length and in the same order, since the i-th original is
     * replaced by the i-th replacement.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    final Activity activity;

    UserInfoIdTransformation(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
