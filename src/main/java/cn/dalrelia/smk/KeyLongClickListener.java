/*
 * Starts a repeat-delete thread on a long press and returns true to consume it, so no click
 * follows.
 */
package cn.dalrelia.smk;

import android.view.View;

/**
 * Listen long click event for delete button.
 * 
 * 
 */
final class KeyLongClickListener implements View.OnLongClickListener {
	SecureKeyboard keyboard;

	KeyLongClickListener(SecureKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final boolean onLongClick(View v) {
		this.keyboard.isLongPressing = true;
		RepeatDeleteThread thread = new RepeatDeleteThread(this);
		thread.start();
		return true;
	}
}
