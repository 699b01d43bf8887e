/*
 * Posts a delete step to the keyboard's handler every 100 ms until isLongPressing is cleared,
 * which the touch release listener does on lift or cancel.
 */
package cn.dalrelia.smk;

final class RepeatDeleteThread extends Thread {
	KeyLongClickListener longPressListener;

	RepeatDeleteThread(KeyLongClickListener longPressListener_) {
		this.longPressListener = longPressListener_;
	}

	@Override
	public final void run() {
		try {
			while (longPressListener.keyboard.isLongPressing) {
				longPressListener.keyboard.handler.post(new RepeatDeleteRunnable(this));
				sleep(100);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
