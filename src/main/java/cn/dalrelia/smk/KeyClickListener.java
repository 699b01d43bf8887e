/*
 * Handles each key press by the string tag on the pressed view: control tags hide the keyboard,
 * delete, toggle shift or caps lock, switch key tables or move the cursor, and other tags are
 * typed as input. Typed input goes to the mask view and, with the text view option on, the edit
 * field; with encryption on, the real key goes to the cipher store while the views get the key
 * briefly or asterisks.
 */
package cn.dalrelia.smk;

import android.view.View;

/**
 * Listen key click event.
 * 
 * 
 */
final class KeyClickListener implements View.OnClickListener {
	SecureKeyboard keyboard;

	KeyClickListener(SecureKeyboard keyboard_) {
		this.keyboard = keyboard_;
	}

	@Override
	public final void onClick(View v) {
		String keyString = (String) v.getTag();
		if (keyString.equals("done")) {
			keyboard.hide();
		} else if (keyString.equals("")) {
			return;
		} else if (keyString.equals("backspace")) {
			// Removes the last letter from the cipher store and one character from the mask view,
			// and from the edit field when shown, then reports the backspace to DalreLiaEdit.
			keyboard.deleteLastCipherLetter();
			keyboard.maskOperations.deleteBackward();
			if ((Boolean) keyboard.getOption(KeyboardOption.IS_NEED_TEXTVIEW))
				keyboard.editOperations.deleteBackward();
			DalreLiaEdit.synKeyboardInput(keyString);
		} else if (keyString.equals("shift")) {
			// Without caps lock each press flips shift; with caps lock, shift and caps lock flip
			// together, and if caps lock was on, shift flips back once more.
			if (!keyboard.useCapsLock) {
				keyboard.adjustShiftState();
				keyboard.shiftOn = !keyboard.shiftOn;
			} else {
				keyboard.shiftOn = !keyboard.shiftOn;
				keyboard.setShiftOption();
				if (keyboard.capsLockOn) {
					keyboard.adjustShiftState();
					keyboard.shiftOn = !keyboard.shiftOn;
				}
				keyboard.capsLockOn = !keyboard.capsLockOn;
			}
		} else if (keyString.equals("changeletter")
				|| keyString.equals("changenumber")
				|| keyString.equals("changespecial")) {
			keyboard.changeKeyTable(keyString);
		} else if (keyString.equals("left")) {
			keyboard.editOperations.moveCursorLeft();
		} else if (keyString.equals("right")) {
			keyboard.editOperations.moveCursorRight();
		} else {
			// Input is taken only while the edit field's text is shorter than MAX_LENGTH and
			// isValidInput passes.
			if (keyboard.editOperations.getText().length() < ((Integer) keyboard.getOption(KeyboardOption.MAX_LENGTH))
					.intValue()) {
				if (keyboard.isValidInput(keyString)) {
					if ((Boolean) keyboard
							.getOption(KeyboardOption.IS_ENCRYPT)) {
						keyboard.appendCilperTextAddBack(keyString);
						if ((Boolean) keyboard
								.getOption(KeyboardOption.IS_NEED_TEXTVIEW)) {
							if ((Boolean) keyboard
									.getOption(KeyboardOption.IS_PASSWORD_NEED_SHOW)) {
								// Any pending mask thread is cancelled, the real key shows in the
								// edit field until the new thread masks it after 500 ms, and the
								// mask view gets an asterisk at once.
								keyboard.cancelMaskThread();
								keyboard.editOperations.insertText(keyString);
								keyboard.maskThread = new EditMaskThread(this);
								keyboard.maskThread.start();
								keyboard.maskOperations.insertText("*");
							} else {
								keyboard.editOperations.insertText("*");
								keyboard.maskOperations.insertText("*");
								DalreLiaEdit.synKeyboardInput("*");
							}
						} else {
							if ((Boolean) keyboard
									.getOption(KeyboardOption.IS_PASSWORD_NEED_SHOW)) {
								keyboard.cancelMaskThread();
								keyboard.maskOperations.insertText(keyString);
								keyboard.maskThread = new DisplayMaskThread(
										this);
								keyboard.maskThread.start();
							} else {
								keyboard.maskOperations.insertText("*");
							}
						}
					} else {
						if ((Boolean) keyboard
								.getOption(KeyboardOption.IS_NEED_TEXTVIEW))
							keyboard.editOperations.insertText(keyString);
						keyboard.maskOperations.insertText(keyString);
						DalreLiaEdit.synKeyboardInput(keyString);
					}
				}
			}
			// Reordering and the shift release below run after every typed key, accepted or not.
			if ((((Integer) keyboard.getOption(KeyboardOption.IS_REORDER))
					.intValue() & SecureKeyboard.REORDER_MASK) != 0) {
				keyboard.reorderKeys();
			}
			// A shift set by one press applies only to this key and is turned off here.
			if (keyboard.shiftOn) {
				keyboard.shiftOn = false;
				keyboard.adjustShiftState();
			}
		}
	}

}
