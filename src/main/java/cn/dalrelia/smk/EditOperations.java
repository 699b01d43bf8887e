/*
 * Editing actions on one text field: insert, delete, cursor moves, selection, clearing, masking,
 * and scrolling the cursor into view.
 */
package cn.dalrelia.smk;

public interface EditOperations {

    String getText();

    void setSelection(int start, int stop);

    void insertText(String text);

    void deleteBackward();

    void moveCursorLeft();

    void moveCursorRight();

    int getSelectionStart();

    int getSelectionEnd();

    void clearText();

    void maskText();

    void scrollToCursor();

    void cancelScroll();
}
