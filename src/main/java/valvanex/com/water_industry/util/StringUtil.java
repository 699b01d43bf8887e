/*
 * Small text helpers: taking the last segment of a URL path, turning an identity-type code into
 * its display label, and masking names, identity numbers and phone numbers for display.
 */
package valvanex.com.water_industry.util;

public class StringUtil {
    public static String url2filename(String url){
        // Returns everything after the last '/', the whole string when there is none, and an empty
        // string when the URL ends in '/'.
        return url.substring(url.lastIndexOf("/") + 1);
    }
    public static String id2iden_type(String iden_type){
        String ID = "";
        // Only codes 1, 2, 3, 5 and 7 have a label; any other code returns an empty string, and a
        // null code throws NullPointerException.
        switch (iden_type) {
            case "1":
                ID = "身份证";
                break;
            case "2":
                ID = "营业执照";
                break;
            case "3":
                ID = "护照";
                break;
            case "5":
                ID = "军官证";
                break;
            case "7":
                ID = "组织机构代码";
                break;
        }
        return ID;
    }
    public static String HideStringCommon(String name) {
        String show_name;
        if (name.length() == 0)
            show_name = "*";
        else if (name.length() == 1)
            show_name = "*";
        else if (name.length() == 2)
            show_name = name.substring(0, 1) + "*";
        else if (name.length() == 3)
            show_name = name.substring(0, 2) + "*";
        else if (name.length() == 4)
            show_name = name.substring(0, 1) + "**"
                    + name.charAt(3);
        else if (name.length() >= 5 && name.length() < 18) {
            // Lengths 5 to 17 keep two characters at each end, e.g. "abcdef" becomes "ab**ef"; 18
            // and longer keep four at each end, so 18 characters show 4 + 10 stars + 4.
            String temp = "";
            for (int i = 0; i < name.length() - 4; i++) {
                temp = temp + "*";
            }
            show_name = name.substring(0, 2) + temp + name.charAt(name.length() - 2)
                    + name.charAt(name.length() - 1);
        } else {
            String temp = "";
            for (int i = 0; i < name.length() - 8; i++) {
                temp = temp + "*";
            }
            show_name = name.substring(0, 4) + temp + name.substring(name.length() - 4);
        }
        return show_name;
    }
    public static String HideStringIden(String iden) {

        String temp = "";
        // Needs at least four characters, or substring and charAt throw; lengths up to eight get
        // no stars.
        for (int i = 0; i < iden.length() - 8; i++) {
            temp = temp + "*";
        }
        String show_iden = iden.substring(0, 4) + temp
                + iden.charAt(iden.length() - 4)
                + iden.charAt(iden.length() - 3)
                + iden.charAt(iden.length() - 2)
                + iden.charAt(iden.length() - 1);
        return show_iden;
    }
    public static String HideStringPhone(String iden) {
        // For an 11-digit number exactly the middle four are hidden, e.g. "12345678901" becomes
        // "123****8901".
        String show_phone = iden.substring(0, 3) + "****"
                + iden.charAt(iden.length() - 4)
                + iden.charAt(iden.length() - 3)
                + iden.charAt(iden.length() - 2)
                + iden.charAt(iden.length() - 1);
        return show_phone;
    }
}
