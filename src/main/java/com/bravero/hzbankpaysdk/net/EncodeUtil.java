/*
 * Base64-encodes bytes as a single line with no line breaks.
 */
package com.bravero.hzbankpaysdk.net;

import android.util.Base64;

/**
 * 上送数据编码（Base64）
 */
public class EncodeUtil {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
