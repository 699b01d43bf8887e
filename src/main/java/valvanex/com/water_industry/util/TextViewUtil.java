/*
 * Builds styled SpannableStrings for TextViews. One method gives two adjacent parts different font
 * sizes. The other colours a string from its seventh character onward with the billred colour.
 */
package valvanex.com.water_industry.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import valvanex.com.water_industry.R;

public class TextViewUtil {
    public TextViewUtil() {
    }

    public static SpannableString Simple_BigSmallString(String bigString, String smallString) {
        try {
            // If bigString is null, the text concatenation still works, but the length() call
            // below throws. The catch then returns an empty string.
            SpannableString msp = new SpannableString(bigString + smallString);
            // AbsoluteSizeSpan with true measures the size in dp: 15 for the first part and 12 for
            // the second.
            msp.setSpan(new AbsoluteSizeSpan(15, true), 0, bigString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new AbsoluteSizeSpan(12, true), bigString.length(), bigString.length() + smallString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return msp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return SpannableString.valueOf("");
    }

    public static SpannableString Simple_ColorString(Context mContext, String text) {
        SpannableString msp = new SpannableString(text);
        // Colours indices 6 to the end. Text shorter than 6 characters makes setSpan throw, and
        // nothing here catches it.
        msp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.billred)), 6, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return msp;
    }
}
