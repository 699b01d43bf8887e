/*
 * Handles every secure-keyboard key press by the tag string on the clicked view, sharing most
 * state with the SecureKeyboard it holds. Control tags hide the keyboard, delete, toggle shift or
 * caps lock, switch layouts or move the cursor. Any other tag is a character: it is checked
 * against MAX_LENGTH and isValidInput, stored encrypted or plain, and echoed to the hint and the
 * optional edit text. When showing is enabled, the character appears in clear and a delayed thread
 * masks it afterwards.
 */
package cn.hz.dalrelia;

import android.view.View;
import android.widget.Button;

final class KeyClickListener implements View.OnClickListener {
	SecureKeyboard keyboard;

	KeyClickListener(SecureKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final void onClick(View view) {
		// Every key view must carry a String tag, because a missing tag makes the equals calls
		// below throw a NullPointerException.
		String function = (String) view.getTag();

		if (function.equals("done")) {
			keyboard.hide();
		} else if (function.equals("backspace")) {
			// Backspace removes one entry from the keyboard and one from the hint, and the sync
			// listener receives the literal "backspace".
			keyboard.removeLastMask();
			keyboard.passwordHint.deleteLast();

			// 同步实时输入
			if (keyboard.getConfig(ConfigKey.SYN_KEYBOARD_INPUT) != null)
				((SynKeyboardInputListener) keyboard.getConfig(ConfigKey.SYN_KEYBOARD_INPUT)).synKeyboardInput("backspace");
		} else if (function.equals("shift")) {
			// Without shift lock, each press refreshes the shift keys and flips shifted. With
			// shift lock, caps state is updated first and capsLocked is toggled at the end.
			if (!keyboard.shiftLockEnabled) {
				keyboard.refreshShiftKeys();
				keyboard.shifted = !keyboard.shifted;
			} else {
				keyboard.shifted = !keyboard.shifted;
				keyboard.updateCapsLockState();
				if (keyboard.capsLocked) {
					keyboard.refreshShiftKeys();
					keyboard.shifted = !keyboard.shifted;
				}
				keyboard.capsLocked = !(keyboard.capsLocked);
			}
		} else if (function.equals("changeletter") || function.equals("changenumber") || function.equals("changespecial")) {
			// The three switch buttons are looked up again before changeKeyboardType, so those
			// fields match the layout currently on screen.
			keyboard.changeLetterButton = (Button) keyboard.keyboardView.findViewWithTag("changeletter");
			keyboard.changeNumberButton = (Button) keyboard.keyboardView.findViewWithTag("changenumber");
			keyboard.changeSpecialButton = (Button) keyboard.keyboardView.findViewWithTag("changespecial");
			keyboard.changeKeyboardType(function);

		} else if (function.equals("left")) {
			keyboard.passwordEditText.moveLeft();

		} else if (function.equals("right")) {
			keyboard.passwordEditText.moveRight();
		} else {
			// 限制输入长度
			if (keyboard.passwordEditText.getText().length() >= (Integer) keyboard.getConfig(ConfigKey.MAX_LENGTH)) {
			} else {
				if (keyboard.isValidInput(function)) {
					if ((Boolean) keyboard.getConfig(ConfigKey.IS_ENCRYPT)) {
						keyboard.appendEncrypted(function);
						if ((Boolean) keyboard.getConfig(ConfigKey.IS_NEED_TEXTVIEW)) {
							if ((Boolean) keyboard.getConfig(ConfigKey.IS_PASSWORD_NEED_SHOW)) {
								// The previous mask thread is cancelled before the clear character
								// is shown and a new one is started to mask it later.
								keyboard.cancelMaskThread();
								keyboard.passwordEditText.appendText(function);
								keyboard.maskThread = new MaskTextThread(this);
								keyboard.maskThread.start();

								keyboard.passwordHint.append("*");
							} else {
								keyboard.passwordEditText.appendText("*");
								keyboard.passwordHint.append("*");
								PasswordEditText.synKeyboardInput("*");
							}
						} else {
							if ((Boolean) keyboard.getConfig(ConfigKey.IS_PASSWORD_NEED_SHOW)) {
								keyboard.cancelMaskThread();
								keyboard.passwordHint.append(function);
								keyboard.maskThread = new MaskHintThread(this);
								keyboard.maskThread.start();
							} else {
								keyboard.passwordHint.append("*");
							}
						}

						// 同步实时输入
						if (keyboard.getConfig(ConfigKey.SYN_KEYBOARD_INPUT) != null)
							((SynKeyboardInputListener) keyboard.getConfig(ConfigKey.SYN_KEYBOARD_INPUT)).synKeyboardInput("*");
					} else {
						// Without encryption the character is kept in clear, yet the sync listener
						// is still sent "*".
						if ((Boolean) keyboard.getConfig(ConfigKey.IS_NEED_TEXTVIEW)) {
							keyboard.passwordEditText.appendText(function);
						}
						keyboard.passwordHint.append(function);

						// 同步实时输入
						if (keyboard.getConfig(ConfigKey.SYN_KEYBOARD_INPUT) != null)
							((SynKeyboardInputListener) keyboard.getConfig(ConfigKey.SYN_KEYBOARD_INPUT)).synKeyboardInput("*");
					}
				}
			}

			// 重排键盘
			if (((Integer) keyboard.getConfig(ConfigKey.IS_REORDER) & SecureKeyboard.REORDER_FLAG) != 0) {
				keyboard.reorderKeys();
			}

			// Shift is one-shot: any character press clears it and refreshes the keys.
			if (keyboard.shifted) {
				keyboard.shifted = false;
				keyboard.refreshShiftKeys();
			}
		}
	}
}
