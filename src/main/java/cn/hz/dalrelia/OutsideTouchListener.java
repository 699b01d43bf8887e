/*
 * Hides the secure keyboard when Android reports a touch outside the watched window, but only
 * while the IS_WATCH_OUTSIDE config is true.
 */
package cn.hz.dalrelia;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener {
	private SecureKeyboard keyboard;

	OutsideTouchListener(SecureKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_OUTSIDE:
			if ((Boolean) keyboard.getConfig(ConfigKey.IS_WATCH_OUTSIDE)) {
				// 点击画面其他地方，隐藏键盘
				keyboard.hide();
			}
			break;

		default:
			break;
		}
		// Returning false leaves every event unconsumed, so other handlers still receive it.
		return false;
	}
}
