/*
 * Deletes one character per post: from the cipher store only when encryption is on, from the edit
 * field when shown, and always from the mask view.
 */
package cn.dalrelia.smk;

final class RepeatDeleteRunnable implements Runnable {
	private RepeatDeleteThread repeatThread;
	
	RepeatDeleteRunnable(RepeatDeleteThread repeatThread_){
		repeatThread = repeatThread_;
	}

	@Override
	public final void run() {
		if ((Boolean) repeatThread.longPressListener.keyboard.getOption(KeyboardOption.IS_ENCRYPT))
			repeatThread.longPressListener.keyboard.deleteLastCipherLetter();
		if ((Boolean) repeatThread.longPressListener.keyboard.getOption(KeyboardOption.IS_NEED_TEXTVIEW))
			repeatThread.longPressListener.keyboard.editOperations
				.deleteBackward();
		repeatThread.longPressListener.keyboard.maskOperations
				.deleteBackward();
	}
	
}
