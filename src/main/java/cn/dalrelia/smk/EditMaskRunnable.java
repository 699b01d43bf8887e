/*
 * Masks the edit field through the keyboard's edit operations when posted by the edit mask thread.
 */
package cn.dalrelia.smk;

final class EditMaskRunnable implements Runnable {
	private EditMaskThread maskThread;
	
	EditMaskRunnable(EditMaskThread maskThread_){
		maskThread = maskThread_;
	}

	@Override
	public final void run() {	
		maskThread.clickListener.keyboard.editOperations.maskText();
	}
	
}
