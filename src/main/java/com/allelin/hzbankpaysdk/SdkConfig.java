/*
 * Holds one compile-time constant flag, enabled, fixed at true.
 */
package com.allelin.hzbankpaysdk;

/** SDK配置信息 */
public final class SdkConfig {


	public final static boolean enabled = true;

}
