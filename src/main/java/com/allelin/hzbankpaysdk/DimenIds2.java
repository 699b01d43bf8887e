/*
 * Holds five public, non-final static ints that the static initializer sets to consecutive values,
 * 2131165184 through 2131165188.
 */
package com.allelin.hzbankpaysdk;

public final class DimenIds2 {
    public static int dimenId1;
    public static int dimenId2;
    public static int dimenId3;
    public static int dimenId4;
    public static int dimenId5;

    static  {
        dimenId1 = 2131165184;
        dimenId2 = 2131165185;
        dimenId3 = 2131165186;
        dimenId4 = 2131165187;
        dimenId5 = 2131165188;
    }
}
