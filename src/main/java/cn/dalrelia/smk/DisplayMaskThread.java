/*
 * Waits half a second, then posts a mask step for the keyboard's text to the keyboard's handler;
 * an interrupt during the wait skips the post.
 */
package cn.dalrelia.smk;

final class DisplayMaskThread extends Thread{
	KeyClickListener clickListener;
	
	DisplayMaskThread(KeyClickListener clickListener_){
		this.clickListener = clickListener_;
	}

	@Override
	public final void run() {
		try {
			sleep(500);
			clickListener.keyboard.handler.post(new DisplayMaskRunnable(this));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
