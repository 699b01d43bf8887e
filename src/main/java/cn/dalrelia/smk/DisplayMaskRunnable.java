/*
 * Masks the on-screen text through the keyboard's mask operations when posted by the display mask
 * thread.
 */
package cn.dalrelia.smk;

final class DisplayMaskRunnable implements Runnable {
	private DisplayMaskThread maskThread;
	
	DisplayMaskRunnable(DisplayMaskThread maskThread_){
		maskThread = maskThread_;
	}

	@Override
	public final void run() {
		maskThread.clickListener.keyboard.maskOperations.maskText();
	}
}
