/*
 * Declares static native ciphertext operations with no Java bodies.
 */
package cn.dalleto;

public class DalleTo {

	static {
		// The static initializer loads the library on first use of the class, and a load failure
		// throws UnsatisfiedLinkError.
		System.loadLibrary("DalleTo");
	}

	public static native void insertCiphertext(String paramString1, String paramString2, String paramString3,
			String paramString4, String paramString5);

	public static native String getCiphertext(String paramString1, String paramString2);

	public static native String selectCiphertext(String paramString1, String paramString2, String paramString3);
}
