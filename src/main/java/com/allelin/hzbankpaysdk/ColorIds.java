/*
 * Holds seven public, non-final static ints set by the static initializer, so later code can
 * reassign them. colorId2, not colorId1, holds the smallest value.
 */
package com.allelin.hzbankpaysdk;

public final class ColorIds {
    public static int colorId1;
    public static int colorId2;
    public static int colorId3;
    public static int colorId4;
    public static int colorId5;
    public static int colorId6;
    public static int colorId7;

    static  {
        colorId1 = 2131034113;
        colorId2 = 2131034112;
        colorId3 = 2131034114;
        colorId4 = 2131034118;
        colorId5 = 2131034115;
        colorId6 = 2131034116;
        colorId7 = 2131034117;
    }
}
