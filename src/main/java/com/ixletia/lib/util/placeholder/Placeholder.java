/*
 * An empty public class with no fields or methods of its own.
 */
package com.ixletia.lib.util.placeholder;

public class Placeholder {
}
