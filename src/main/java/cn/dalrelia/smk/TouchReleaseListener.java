package cn.dalrelia.smk;

import android.view.MotionEvent;
import android.view.View;

/**
 * Implement all the method of OnTouchListener, use to listen the even that finger leave the screen.
 * 
 * 
 */
final class TouchReleaseListener implements View.OnTouchListener {
	private SecureKeyboard keyboard;

	TouchReleaseListener(SecureKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			keyboard.isLongPressing = false;
			break;
		}
		return false;
	}

}
