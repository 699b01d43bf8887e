/*
 * Input checks of the SDK's forms: Chinese resident ID numbers (15 digits, or 17 digits and a
 * check character by the ISO 7064 MOD 11-2 rule), user names and digit-only text. license is the
 * secure keyboard's licence text; no licence is held here.
 */
package com.allelin.ui;

import android.text.TextUtils;

public class IdCardValidator {
	public static String license = "";

	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

	private static final String CHECK_CODES = "10X98765432";

	public static boolean isValidIdCard(String id) {
		if (id == null) {
			return false;
		}
		if (id.length() == 15) {
			return id.matches("[0-9]{15}");
		}
		if (id.length() != 18 || !id.substring(0, 17).matches("[0-9]{17}")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		return Character.toUpperCase(id.charAt(17)) == CHECK_CODES.charAt(sum % 11);
	}

	public static boolean isValid(String id) {
		return isValidIdCard(id);
	}

	/** 用户名只能为字母或字母加数字 */
	public static boolean isValidUserName(String name) {
		return name != null && name.matches("(?!^[0-9]+$)[0-9a-zA-Z]+");
	}

	public static boolean isDigitsOnly(String text) {
		return text != null && text.length() > 0 && TextUtils.isDigitsOnly(text);
	}
}
