/*
 * Validates a mainland identity number in stages: length, digits, birth date, area code and, for
 * 18-digit numbers, the check character. It returns "" when valid, or the first error message
 * found. A 15-digit number is widened to 17 digits with "19" inserted before its date.
 */
package valvanex.com.water_industry.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 身份证号码校验：返回""表示有效，否则返回错误信息
 */
public class IDCard {

    private static final String[] AREA_CODES = {"11", "12", "13", "14", "15",
            "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65", "71", "81", "82", "91"};
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static String IDCardValidate(String IDStr) throws ParseException {
        String Ai;
        if (IDStr.length() == 18) {
            Ai = IDStr.substring(0, 17);
        } else if (IDStr.length() == 15) {
            // For a 15-digit input, positions 6-14 become "19" plus the original six-digit date,
            // giving the 17-digit body used by every later check.
            Ai = IDStr.substring(0, 6) + "19" + IDStr.substring(6, 15);
        } else {
            return "身份证号码长度应该为15位或18位。";
        }
        if (!Ai.matches("\\d+")) {
            return "身份证15位号码都应为数字 ; 18位号码除最后一位外，都应为数字。";
        }

        String birth = Ai.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as month 13 or February 30 instead of rolling
        // them over.
        format.setLenient(false);
        Date date;
        try {
            date = format.parse(birth);
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        // Rejects birth dates in the future and birth years more than 150 years before the current
        // year.
        if (born.after(now) || now.get(Calendar.YEAR) - born.get(Calendar.YEAR) > 150) {
            return "身份证生日不在有效范围。";
        }

        boolean areaOk = false;
        for (String code : AREA_CODES) {
            if (code.equals(Ai.substring(0, 2))) {
                areaOk = true;
                break;
            }
        }
        if (!areaOk) {
            return "身份证地区编码错误。";
        }

        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Weighted sum of the 17 digits. sum % 11 indexes CHECK_CODES, so a sum of 123 gives
            // 123 % 11 = 2, which is 'X'.
            sum += (Ai.charAt(i) - '0') * WEIGHTS[i];
        }
        Ai = Ai + CHECK_CODES.charAt(sum % 11);
        // Only 18-digit input is compared with the computed check character, ignoring case so "x"
        // matches "X". A 15-digit number has none to compare.
        if (IDStr.length() == 18 && !Ai.equalsIgnoreCase(IDStr)) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "";
    }
}
