/*
 * Sleeps 500 ms off the UI thread, then posts MaskTextRunnable to the keyboard handler.
 */
package cn.hz.dalrelia;

final class MaskTextThread extends Thread {
	KeyClickListener clickListener;

	MaskTextThread(KeyClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(500);
			clickListener.keyboard.handler.post(new MaskTextRunnable(this));
		} catch (InterruptedException e) {
			// An interrupt during the sleep skips the post, so nothing is masked.
			e.printStackTrace();
		}
	}

}
