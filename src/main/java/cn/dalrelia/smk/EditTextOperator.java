/*
 * Carries out text edits on the keyboard's edit field: inserting at or over the selection,
 * deleting backward, moving the cursor, clearing, and replacing every character with an asterisk.
 * Insert and delete rebuild the whole text by clearing the field and appending the kept pieces,
 * then set the cursor again. Selection bounds are read as the min and max of the field's start and
 * end, since a selection can run backward.
 */
package cn.dalrelia.smk;

final class EditTextOperator implements EditOperations {
	private SecureKeyboard keyboard;

	EditTextOperator(SecureKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final String getText() {
		return keyboard.editText.getText().toString();
	}

	@Override
	public final void setSelection(int start, int end) {
		keyboard.editText.setSelection(start, end);
	}

	@Override
	public final void insertText(String text) {
		if (null == text) {
			return;
		}

		final CharSequence textview = keyboard.editText.getText();
		if (null == textview) {
			return;
		}

		// With text present, the selection span is replaced; for example "abcd" with selection 1
		// to 3 and text "x" becomes "axd" with the cursor at 2, one past start. An empty field
		// just gets the text appended.
		if (textview.length() > 0) {
			int start = keyboard.editText.getSelectionStart() < keyboard.editText
					.getSelectionEnd() ? keyboard.editText
					.getSelectionStart() : keyboard.editText.getSelectionEnd();
			int end = keyboard.editText.getSelectionStart() < keyboard.editText
					.getSelectionEnd() ? keyboard.editText.getSelectionEnd()
					: keyboard.editText.getSelectionStart();

			keyboard.editText.setText("");
			keyboard.editText.append(textview.subSequence(0, start)
					+ text + textview.subSequence(end, textview.length()));
			keyboard.editText.setSelection(start + 1);
		} else {
			keyboard.editText.append(text);
		}
	}

	@Override
	public final void deleteBackward() {
		final int s = keyboard.editText.getSelectionStart() < keyboard.editText
				.getSelectionEnd() ? keyboard.editText.getSelectionStart()
				: keyboard.editText.getSelectionEnd();
		final int e = keyboard.editText.getSelectionStart() < keyboard.editText
				.getSelectionEnd() ? keyboard.editText.getSelectionEnd()
				: keyboard.editText.getSelectionStart();

		// Runs unless the cursor sits at 0 with no selection; a selection is removed whole,
		// otherwise the one character before the cursor goes, so "abc" with the cursor at 2
		// becomes "ac" with the cursor at 1.
		if (s != 0 || s != e) {
			CharSequence textview = keyboard.editText.getText();

			if (textview != null && textview.length() > 0) {
				keyboard.editText.setText("");
				if (s != e) {
					keyboard.editText.append(textview.subSequence(
							0, s));
					keyboard.editText.append(textview.subSequence(
							e, textview.length()));
					keyboard.editText.setSelection(s);
				} else {
					keyboard.editText.append(textview.subSequence(
							0, s - 1));
					keyboard.editText.append(textview.subSequence(
							e, textview.length()));
					keyboard.editText.setSelection(s - 1);
				}
			}
		}
	}

	@Override
	public final void moveCursorLeft() {
		int pos = keyboard.editText.getSelectionStart();
		if (pos > 0) {
			keyboard.editText.setSelection(pos - 1);
		}
	}

	@Override
	public final void moveCursorRight() {
		int pos = keyboard.editText.getSelectionEnd();
		if (pos < keyboard.editText.length()) {
			keyboard.editText.setSelection(pos + 1);
		}
	}

	@Override
	public final int getSelectionStart() {
		// Returns the smaller end, so a backward selection still yields start before end.
		return keyboard.editText.getSelectionStart() < keyboard.editText
				.getSelectionEnd() ? keyboard.editText.getSelectionStart()
				: keyboard.editText.getSelectionEnd();
	}

	@Override
	public final int getSelectionEnd() {
		return keyboard.editText.getSelectionStart() < keyboard.editText
				.getSelectionEnd() ? keyboard.editText.getSelectionEnd()
				: keyboard.editText.getSelectionStart();
	}

	@Override
	public final void clearText() {
		keyboard.editText.setText("");
	}

	@Override
	public final void maskText() {
		int len = keyboard.editText.length();
		int start = keyboard.editText.getSelectionStart();
		int end = keyboard.editText.getSelectionEnd();

		// Keeps the length and selection but shows asterisks, so "ab" becomes "**" with the same
		// cursor.
		keyboard.editText.setText("");
		for (int i = 0; i != len; i++) {
			keyboard.editText.append("*");
		}
		keyboard.editText.setSelection(start, end);
	}

	@Override
	public final void cancelScroll() {
	}

	@Override
	public final void scrollToCursor() {
	}
}
