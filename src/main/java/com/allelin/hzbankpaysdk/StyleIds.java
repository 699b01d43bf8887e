/*
 * Holds two public, non-final static ints, set to consecutive values at class initialization.
 */
package com.allelin.hzbankpaysdk;

public final class StyleIds {
    public static int styleId1;
    public static int styleId2;

    static  {
        styleId1 = 2131099648;
        styleId2 = 2131099649;
    }
}
