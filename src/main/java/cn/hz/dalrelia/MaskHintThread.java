/*
 * Sleeps 500 ms off the UI thread, then posts MaskHintRunnable to the keyboard handler. An
 * interrupt skips the post.
 */
package cn.hz.dalrelia;

final class MaskHintThread extends Thread {
	KeyClickListener clickListener;

	MaskHintThread(KeyClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(500);
			clickListener.keyboard.handler.post(new MaskHintRunnable(this));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
