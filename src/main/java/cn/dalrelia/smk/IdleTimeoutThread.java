/*
 * Every five minutes (300000 ms) while the host activity isn't finishing, runs the host's timeout
 * on the UI thread; an interrupt ends the loop.
 */
package cn.dalrelia.smk;

import android.app.Activity;

final class IdleTimeoutThread extends Thread{
	TimeoutHost host;
	
	IdleTimeoutThread(TimeoutHost host_){
		this.host = host_;
	}

	@Override
	public final void run() {
		while(!((Activity) host.activity).isFinishing()){
			try {
				sleep(300000);
				if(!((Activity) host.activity).isFinishing())
					((Activity) host.activity).runOnUiThread(new IdleTimeoutRunnable(this));
			} catch (InterruptedException e) {
				return;
			}
		}
	}
	
}
