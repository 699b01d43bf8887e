package cn.dalrelia.smk;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the keyboard on a touch outside of it when watching outside events is enabled.
 * 
 * 
 */
final class OutsideTouchListener implements View.OnTouchListener {
	private SecureKeyboard keyboard;

	OutsideTouchListener(SecureKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_OUTSIDE:
			if ((Boolean) keyboard.getOption(KeyboardOption.IS_WATCH_OUTSIDE))
				keyboard.hide();
			break;
		}
		return false;
	}

}
