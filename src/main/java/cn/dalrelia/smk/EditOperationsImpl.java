/*
 * Applies editing actions to one DalreLiaEdit. Each insert or delete rebuilds the whole text of
 * the field and then places the cursor again. insertText, deleteBackward and the two selection
 * getters order the selection ends so the smaller index is the left bound. Scrolling takes two
 * steps that share the field's scrollOffset. scrollToCursor records the offset and posts
 * ScrollDownTask on the UI thread, and cancelScroll later posts ScrollUpTask to undo that same
 * offset.
 */
package cn.dalrelia.smk;

import android.app.Activity;
import android.text.Editable;
import android.view.View;

final class EditOperationsImpl implements EditOperations {
    final DalreLiaEdit edit;

    EditOperationsImpl(final DalreLiaEdit mEdit) {
        this.edit = mEdit;
    }

    @Override
    public final String getText() {
        return edit.getText().toString();
    }

    @Override
    public final void setSelection(final int start, final int stop) {
        edit.setSelection(start, stop);
    }

    @Override
    public final void insertText(final String text) {
        // Null text is ignored, and a null Editable also makes the call do nothing.
        if (text == null) {
            return;
        }
        Editable editable = edit.getText();
        if (editable != null) {
            // An empty field just receives the text. Otherwise the text replaces the selection, or
            // goes in at the cursor when the selection is collapsed.
            if (editable.length() > 0) {
                int selectedL;
                int selectedR;
                if (edit.getSelectionStart() < edit.getSelectionEnd()) {
                    selectedL = edit.getSelectionStart();
                } else {
                    selectedL = edit.getSelectionEnd();
                }
                if (edit.getSelectionStart() < edit.getSelectionEnd()) {
                    selectedR = edit.getSelectionEnd();
                } else {
                    selectedR = edit.getSelectionStart();
                }
                // The field is cleared and refilled from editable's text before the selection, the
                // new text and the text after it. For example, "abcd" with selection 1..3 and text
                // "X" gives "a" + "X" + "d" = "aXd".
                edit.setText("");
                edit.append(editable.subSequence(0, selectedL) + text + editable.subSequence(selectedR, editable.length()));
                // The cursor is set to selectedL + 1, one past the start of the replaced range; in
                // the example above that is 2, just after "X".
                edit.setSelection(selectedL + 1);
            } else {
                edit.append(text);
            }
        }
    }

    @Override
    public final void deleteBackward() {
        int selectedL;
        int selectedR;
        // Orders the two selection ends so selectedL <= selectedR.
        if (edit.getSelectionStart() < edit.getSelectionEnd()) {
            selectedL = edit.getSelectionStart();
        } else {
            selectedL = edit.getSelectionEnd();
        }
        if (edit.getSelectionStart() < edit.getSelectionEnd()) {
            selectedR = edit.getSelectionEnd();
        } else {
            selectedR = edit.getSelectionStart();
        }
        // A collapsed cursor at position 0 has nothing before it to delete.
        if (selectedL == 0 && selectedL == selectedR) {
            return;
        }
        Editable editable = edit.getText();
        if (editable != null && editable.length() > 0) {
            edit.setText("");
            // A non-empty selection is removed whole and the cursor lands at its left end. A
            // collapsed cursor removes the one character before it: "abc" with the cursor at 2
            // becomes "ac" with the cursor at 1.
            if (selectedL != selectedR) {
                edit.append(editable.subSequence(0, selectedL));
                edit.append(editable.subSequence(selectedR, editable.length()));
                edit.setSelection(selectedL);
            } else {
                edit.append(editable.subSequence(0, selectedL - 1));
                edit.append(editable.subSequence(selectedR, editable.length()));
                edit.setSelection(selectedL - 1);
            }
        }
    }

    @Override
    public final void moveCursorLeft() {
        // Uses the field's own selection start, not the ordered one; at position 0 nothing
        // happens.
        int selectedL = edit.getSelectionStart();
        if (selectedL > 0) {
            edit.setSelection(selectedL - 1);
        }
    }

    @Override
    public final void moveCursorRight() {
        int selectedR = edit.getSelectionEnd();
        // Stops at the text length, so the cursor does not move past the last character.
        if (selectedR < edit.length()) {
            edit.setSelection(selectedR + 1);
        }
    }

    @Override
    public final int getSelectionStart() {
        // Returns the smaller selection end, the same left bound that insertText and
        // deleteBackward use.
        if (edit.getSelectionStart() < edit.getSelectionEnd()) {
            return edit.getSelectionStart();
        } else {
            return edit.getSelectionEnd();
        }
    }

    @Override
    public final int getSelectionEnd() {
        if (edit.getSelectionStart() < edit.getSelectionEnd()) {
            return edit.getSelectionEnd();
        } else {
            return edit.getSelectionStart();
        }
    }

    @Override
    public final void clearText() {
        edit.setText("");
    }

    @Override
    public final void maskText() {
        // Replaces every character with "*" and keeps the length, so the saved selection is still
        // in range when it is restored; "pin12" becomes "*****".
        int oldLength = edit.getText().length();
        int selectedL = edit.getSelectionStart();
        int selectedR = edit.getSelectionEnd();
        edit.setText("");
        for (int i = 0; i != oldLength; ++i) {
            edit.append("*");
        }
        edit.setSelection(selectedL, selectedR);
    }

    /**
     * 将光标滚动到文本显示区
     */
    @Override
    public final void scrollToCursor() {
        // When scrolling is locked or disabled, or there is neither a scrollView nor a View parent
        // to scroll, nothing moves and the keyboard is notified instead. The flag is false only
        // when scrolling is unlocked and the cursor offset is negative; otherwise it is true.
        if (edit.scrollLocked || !edit.scrollEnabled || edit.scrollView == null && !(edit.getParent() instanceof View)) {
            edit.keyboard.notifyScroll(!edit.scrollLocked && edit.getCursorScrollOffset() < 0 ? false : true);
            return;
        }
        // The offset is stored before posting because ScrollDownTask reads it later on the UI
        // thread and cancelScroll reuses it. The cast requires the field's context to be an
        // Activity.
        edit.scrollOffset = edit.getCursorScrollOffset();
        ((Activity) edit.context).runOnUiThread(new ScrollDownTask(this));
    }

    /**
     * 撤销滚动到光标时产生的偏移
     */
    @Override
    public final void cancelScroll() {
        // Undoes the scroll only when the recorded offset is zero or more, the same condition
        // ScrollDownTask needs before it scrolls.
        if (edit.scrollEnabled && (edit.scrollView != null || edit.getParent() instanceof View) && edit.scrollOffset >= 0) {
            ((Activity) edit.context).runOnUiThread(new ScrollUpTask(this));
        }
    }
}
