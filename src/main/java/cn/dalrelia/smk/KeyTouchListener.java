/*
 * Shows an enlarged preview of a letter key while pressed and releases it on lift, only off the
 * numpad and for single-character keys other than space. The preview is twice the key's width and
 * height, centred over the key, 7 pixels below its top on screen. Returning false leaves the event
 * to the click and long-click listeners.
 */
package cn.dalrelia.smk;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listen touch event. 
 * Show key preview when finger down activated button. 
 * Release preview when finger leave button.
 */
final class KeyTouchListener implements View.OnTouchListener {
	private SecureKeyboard keyboard;

	KeyTouchListener(SecureKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		final String keyString = (String) v.getTag();
		final int action = event.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			int [] posInMainView = new int[2];
			v.getLocationOnScreen(posInMainView);
			int previewWidth = v.getWidth() << 1;
			int previewHeight = v.getHeight() << 1;
			if (!(Boolean) this.keyboard.getOption(KeyboardOption.IS_NUMPAD)
					&& keyString.length() == 1 && keyString.compareTo(" ") != 0) {
				keyboard.showKeyPreview(keyString, posInMainView[0] + v.getWidth() / 2,
						posInMainView[1] + 7, previewWidth, previewHeight);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!(Boolean) this.keyboard.getOption(KeyboardOption.IS_NUMPAD)
					&& keyString.length() == 1 && keyString.compareTo(" ") != 0) {
				keyboard.releaseKeyPreview(keyString);
			}
			break;
		}
		return false;
	}
}
