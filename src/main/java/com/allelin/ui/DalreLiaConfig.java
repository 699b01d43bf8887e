/*
 * Applies shared DalreLiaEdit settings for two kinds of password field. One is an encrypted
 * letter-and-digit trade password of up to 20 characters on the full keyboard. The other is a
 * numeric password of up to six digits on the number pad.
 */
package com.allelin.ui;

import cn.dalrelia.smk.DalreLiaEdit;

public class DalreLiaConfig {
    public static void setupTradePassword(DalreLiaEdit sgEdit) {
        DalreLiaEdit.setLicense(IdCardValidator.license);
        // The two lookaheads reject all-digit and all-letter input: "abc123" passes, while
        // "123456" and "abcdef" do not.
        sgEdit.setMatchRegex("(?!^[0-9]+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]+$"); // 密码由字母和数字组成，且须同时包含两者
        sgEdit.setCipherKey("CIPHER_KEY_PLACEHOLDER"); // 设置加密密钥
        sgEdit.setEncrypt(true);
        sgEdit.setWatchOutside(true);
        sgEdit.setMaxLength(20);
        sgEdit.useNumberPad(false);
        sgEdit.setClip(false);
        sgEdit.initDalreLiaKeyBoard();
    }

    public static void setupNumericPassword(DalreLiaEdit etPassword) {
        DalreLiaEdit.setLicense(IdCardValidator.license);
        etPassword.setCipherKey("CIPHER_KEY_PLACEHOLDER");
        etPassword.setEncrypt(true);
        etPassword.setWatchOutside(true);
        etPassword.setMaxLength(6);
        etPassword.useNumberPad(true);
        etPassword.setClip(false);
        etPassword.initDalreLiaKeyBoard();
    }
}
