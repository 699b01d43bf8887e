/*
 * Runs on the keyboard handler's thread and masks the last character shown in the password edit
 * text.
 */
package cn.hz.dalrelia;

final class MaskTextRunnable implements Runnable {
	private MaskTextThread maskTextThread;

	MaskTextRunnable(MaskTextThread maskTextThread) {
		this.maskTextThread = maskTextThread;
	}

	@Override
	public final void run() {
		maskTextThread.clickListener.keyboard.passwordEditText.maskLastChar();
	}
}
