/*
 * Groups the card number in HZAddBank1Activity's bankEdit into blocks of four. It enables the next
 * button only when nameFixed, idFixed and a non-empty card field all hold. Each edit passes
 * through three steps: before records the old space count and clears the buffer, on copies the new
 * text and decides whether to format, and after rebuilds the text and places the cursor.
 */
package com.allelin.hzbankpaysdk;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;

class CardNumberWatcher2 implements TextWatcher {

    final HZAddBank1Activity activity;

    int prevLength;
    int currLength;
    /**
     * This flag is still true while afterTextChanged's own setText re-enters the watcher. That
     * nested pass resets it and skips formatting, which stops endless recursion.
     */
    boolean formatting;
    int cursorPos;
    private StringBuffer rawText;
    int spaceCount;
    private char[] formatChars;

    CardNumberWatcher2(HZAddBank1Activity activity) {
        this.activity = activity;
        this.prevLength = 0;
        this.currLength = 0;
        this.formatting = false;
        this.cursorPos = 0;
        this.rawText = new StringBuffer();
        this.spaceCount = 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        prevLength = s.length();
        // The buffer must be emptied here because onTextChanged appends the new text rather than
        // replacing it.
        if (rawText.length() > 0) {
            rawText.delete(0, rawText.length());
        }

        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                spaceCount++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if ("".equals(activity.bankEdit.getText().toString().trim())) {
            activity.clearBankIcon.setVisibility(View.GONE);
            activity.bankValid = false;
        }
        else {
            activity.clearBankIcon.setVisibility(View.VISIBLE);
            activity.bankValid = true;
        }

        if (activity.nameFixed && activity.idFixed && activity.bankValid) {
            activity.nextButton.setEnabled(true);
            activity.nextButton.setBackgroundResource(ResourceHelper.getIdentifier(
                    activity.getApplication(), "drawable", "hz_button_bg_green"));
        }
        else {
            activity.nextButton.setEnabled(false);
            activity.nextButton.setBackgroundResource(ResourceHelper.getIdentifier(
                    activity.getApplication(), "drawable", "hz_button_bg_gray"));
        }

        currLength = s.length();
        rawText.append(s.toString());

        // No reformat happens when the length is unchanged or the text is three characters or
        // fewer, since the first space belongs at index 4.
        if (currLength == prevLength || currLength <= 3 || formatting) {
            formatting = false;
        }
        else {
            formatting = true;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            this.cursorPos = activity.bankEdit.getSelectionEnd();

            // 将原本已有的空格全部去除
            int i = 0;
            while (i < rawText.length()) {
                if (rawText.charAt(i) == ' ') {
                    rawText.deleteCharAt(i);
                    continue;
                }
                i++;
            }

            // 在必要的位置添加空格
            int inserted = 0;
            for (int k = 0; k < rawText.length(); k++) {
                // Indices 4, 9, 14 and 19 already count the spaces inserted earlier, so nine
                // digits become "1234 5678 9". From the seventeenth digit on, all digits stay in
                // one group.
                if (k == 4 || k == 9 || k == 14 || k == 19) {
                    rawText.insert(k, ' ');
                    inserted++;
                }
            }

            // 重设游标位置
            if (inserted > spaceCount) {
                cursorPos += (inserted - spaceCount);
            }

            formatChars = new char[rawText.length()];
            rawText.getChars(0, rawText.length(), formatChars, 0);
            String str = rawText.toString();
            if (cursorPos > str.length()) {
                cursorPos = str.length();
            }
            else if (cursorPos < 0) {
                cursorPos = 0;
            }

            activity.bankEdit.setText(str);
            Selection.setSelection(activity.bankEdit.getText(), cursorPos);
            formatting = false;
        }
    }

}
