/*
 * Holds lowercase charset name constants for UTF-8 and GBK.
 */
package com.ixletia.lib.util.charset;

public class CharsetNames {
    /**
     * utf-8编码字符集
     */
    public static final String UTF_8 = "utf-8";
    /**
     * gbk编码字符集
     */
    public static final String GBK = "gbk";
}
