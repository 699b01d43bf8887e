/*
 * Declares an empty final class with no fields or methods.
 */
package com.allelin.hzbankpaysdk;

public final class DimenIds {
}
