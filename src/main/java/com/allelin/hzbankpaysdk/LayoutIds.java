/*
 * Holds two public static, non-final int values that any code may reassign.
 */
package com.allelin.hzbankpaysdk;

public final class LayoutIds {
    public static int layout1 = 2130968576;
    public static int layout2 = 2130968577;
}
