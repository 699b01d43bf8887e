/*
 * Wraps a Bluetooth SCO helper so callers can start and stop SCO audio and be told about link
 * changes through a BluetoothAudioListener. The inner subclass receives the helper's state
 * callbacks and forwards only connected, disconnected and timeout events, ignoring connecting and
 * error. A null listener is allowed, and then nothing is forwarded.
 */
package com.baidu.speechsynthesizer.bluetooth;

import android.content.Context;

import com.baidu.speechsynthesizer.BluetoothAudioListener;
import com.baidu.speechsynthesizer.publicutility.SpeechLogger;

public class BluetoothScoManager {
	private Context appContext;
	private BluetoothAudioListener audioListener;
	private ScoStateListener scoHelper;
	
	public BluetoothScoManager(Context context, BluetoothAudioListener listener){
		// The helper is built from the application context, not whatever context the caller passed
		// in.
		this.appContext = context.getApplicationContext();
		this.scoHelper = new ScoStateListener(appContext);
		this.audioListener = listener;
	}
	
	// Returns 0 on success, 2010 if bluetooth SCO could not be started
	public int startSco(){
		if(scoHelper.startBluetoothSco()){
			SpeechLogger.logD("bluetooth sco start succeed");
			return 0;
		}else{
			SpeechLogger.logD("bluetooth sco start failed");
			return 2010;
		}
	}
	
	public void stopSco(){
		scoHelper.stopBluetoothSco();
	}
	
	/**
	 * Being a non-static inner class lets each callback read the enclosing manager's audioListener
	 * field.
	 */
	class ScoStateListener extends BluetoothScoHelper{

		public ScoStateListener(Context ctx) {
			super(ctx);
		}

		@Override
		public void onScoConnecting() {
		}

		@Override
		public void onScoError() {
		}

		@Override
		public void onScoDisconnected() {
			// The constructor stores the listener without a check, so every forwarding callback
			// guards against null.
			if(audioListener != null){
				audioListener.onBluetoothAudioDisconnected();
				SpeechLogger.logD("onBluetoothAudioDisconnected");
			}
		}

		@Override
		public void onScoConnected() {
			if(audioListener != null){
				audioListener.onBluetoothAudioConnected();
				SpeechLogger.logD("onBluetoothAudioConnected");
			}	
			
		}

		@Override
		public void onScoTimeout() {
			if(audioListener != null){
				audioListener.onBluetoothAudioTimeout();
				SpeechLogger.logD("onBluetoothAudioTimeout");
			}		
		}
		
	}
}
