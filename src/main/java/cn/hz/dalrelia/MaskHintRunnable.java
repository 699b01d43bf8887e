/*
 * Runs on the keyboard handler's thread and hides the clear character shown in the password hint.
 */
package cn.hz.dalrelia;

final class MaskHintRunnable implements Runnable {
	private MaskHintThread maskHintThread;

	MaskHintRunnable(MaskHintThread maskHintThread) {
		this.maskHintThread = maskHintThread;
	}

	@Override
	public final void run() {
		maskHintThread.clickListener.keyboard.passwordHint.hideHint();
	}
}
