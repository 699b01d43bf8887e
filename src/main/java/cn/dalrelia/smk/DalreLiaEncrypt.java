/*
 * Declares static native key, cipher, hash and password-level entry points. The class loads no
 * library itself, so calls only work after matching native code is loaded.
 */
package cn.dalrelia.smk;

public class DalreLiaEncrypt {
	public static native String getKey();

	public static native String getCipherText(String paramString1, String paramString2);

	public static native int makeKey();

	public static native int[] passlevel(String paramString);

	public static native String Decrypt(String paramString, int paramInt);

	public static native String Decrypt2(String paramString);

	public static native String Encrypt(String paramString, int paramInt);

	public static native String getMd5(String paramString);
}
