/*
 * Computes lowercase 32-character hex MD5 digests of files, byte arrays and GBK-encoded strings.
 * All methods share one static MessageDigest created when the class loads. Each call feeds it data
 * and then calls digest(), which returns the hash and resets it for the next call.
 */
package com.allelin.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

	protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	protected static MessageDigest digest = null;



	static {

		try {

			digest = MessageDigest.getInstance("MD5");

		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();

		}



	}

	/**

	 * 传入文件对象，返回对应文件32位小写md5结果

	 */

	public static String md5File(File file) throws IOException {

		FileInputStream in = new FileInputStream(file);
		try {
			FileChannel ch = in.getChannel();
			MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0,
					file.length());
			// The whole file is mapped read-only and hashed in a single update.
			synchronized (digest) {
				digest.update(byteBuffer);
				return digestToHex(digest.digest());
			}
		} finally {
			in.close();
		}



	}

	/**
	 * 返回字符串的32位（小写）md5值
	 */

	public static String md5String(String dataStr) {
		String rtnString = "";
		try {

			// Strings are hashed as GBK bytes; if that encoding is unavailable the result is the
			// empty string.
			rtnString = md5Bytes(dataStr.getBytes("gbk"));

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return rtnString;
	}

	public static String md5Bytes(byte[] byteArr) {

		synchronized (digest) {
			digest.update(byteArr);

			return digestToHex(digest.digest());
		}

	}

	/**
	 * 返回一个字节数组对应的16进制字符串形式
	 *
	 * @param bytes
	 *            byte[]
	 * @param start
	 *            int
	 * @param len
	 *            int
	 * @return String
	 */
	private static String bytesToHex(byte[] bytes, int start, int len) {
		StringBuffer sb = new StringBuffer(len * 2);
		int end = start + len;
		for (int i = start; i < end; ++i) {
			appendHexByte(bytes[i], sb);
		}
		return sb.toString();
	}

	private static void appendHexByte(byte b, StringBuffer sb) {
		// Masking with 0xf0 before shifting keeps sign extension out: byte 0xA5 gives index 10,
		// 'a', and the 0xf mask gives 5, so "a5" is appended.
		char c0 = hexDigits[(b & 0xf0) >> 4]; // 取字节中高 4 位的数字转换
		char c1 = hexDigits[b & 0xf]; // 取字节中低 4 位的数字转换
		sb.append(c0);
		sb.append(c1);
	}

	/**
	 * Here digest is the expected hex string, not the static field; the comparison is
	 * case-sensitive, so an uppercase digest containing letters never matches.
	 */
	public static boolean verifyMd5(String input, String digest) {
		return md5String(input).equals(digest);
	}

	private static String digestToHex(byte[] bytes) {
		return bytesToHex(bytes, 0, bytes.length);
	}

}
