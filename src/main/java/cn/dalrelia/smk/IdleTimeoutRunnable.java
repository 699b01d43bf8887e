/*
 * Calls the host's timeout handler on the UI thread once the idle thread's wait expires.
 */
package cn.dalrelia.smk;

final class IdleTimeoutRunnable implements Runnable {
	private IdleTimeoutThread thread;
	
	IdleTimeoutRunnable(IdleTimeoutThread thread_){
		thread = thread_;
	}

	@Override
	public final void run() {
		thread.host.onTimeout();
	}
	
}
