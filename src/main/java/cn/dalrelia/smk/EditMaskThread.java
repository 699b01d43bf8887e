/*
 * Waits 500 ms, then posts an edit-field mask step to the keyboard's handler, so a just-typed
 * character stays visible briefly; an interrupt skips the post.
 */
package cn.dalrelia.smk;

final class EditMaskThread extends Thread {
	KeyClickListener clickListener;

	EditMaskThread(KeyClickListener clickListener_) {
		this.clickListener = clickListener_;
	}

	@Override
	public final void run() {
		try {
			sleep(500);
			clickListener.keyboard.handler.post(new EditMaskRunnable(this));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
