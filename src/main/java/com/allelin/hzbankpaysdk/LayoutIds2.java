/*
 * Holds thirty public static int fields that are filled once in the static initializer and not
 * declared final, so code elsewhere can reassign any of them. The JVM runs that initializer on
 * first access to any of these fields, so every read sees the assigned values.
 */
package com.allelin.hzbankpaysdk;

public final class LayoutIds2 {
    public static int layoutId1;
    public static int layoutId2;
    public static int layoutId3;
    public static int layoutId4;
    public static int layoutId5;
    public static int layoutId6;
    public static int layoutId7;
    public static int layoutId8;
    public static int layoutId9;
    public static int layoutId10;
    public static int layoutId11;
    public static int layoutId12;
    public static int layoutId13;
    public static int layoutId14;
    public static int layoutId15;
    public static int layoutId16;
    public static int layoutId17;
    public static int layoutId18;
    public static int layoutId19;
    public static int layoutId20;
    public static int layoutId21;
    public static int layoutId22;
    public static int layoutId23;
    public static int layoutId24;
    public static int layoutId25;
    public static int layoutId26;
    public static int layoutId27;
    public static int layoutId28;
    public static int layoutId29;
    public static int layoutId30;

    static  {
        // The values run consecutively: layoutId1 is 2130903040 and each following field is one
        // higher, so layoutIdN equals 2130903039 + N, ending with layoutId30 at 2130903069.
        layoutId1 = 2130903040;
        layoutId2 = 2130903041;
        layoutId3 = 2130903042;
        layoutId4 = 2130903043;
        layoutId5 = 2130903044;
        layoutId6 = 2130903045;
        layoutId7 = 2130903046;
        layoutId8 = 2130903047;
        layoutId9 = 2130903048;
        layoutId10 = 2130903049;
        layoutId11 = 2130903050;
        layoutId12 = 2130903051;
        layoutId13 = 2130903052;
        layoutId14 = 2130903053;
        layoutId15 = 2130903054;
        layoutId16 = 2130903055;
        layoutId17 = 2130903056;
        layoutId18 = 2130903057;
        layoutId19 = 2130903058;
        layoutId20 = 2130903059;
        layoutId21 = 2130903060;
        layoutId22 = 2130903061;
        layoutId23 = 2130903062;
        layoutId24 = 2130903063;
        layoutId25 = 2130903064;
        layoutId26 = 2130903065;
        layoutId27 = 2130903066;
        layoutId28 = 2130903067;
        layoutId29 = 2130903068;
        layoutId30 = 2130903069;
    }
}
