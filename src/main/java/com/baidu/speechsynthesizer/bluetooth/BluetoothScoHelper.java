/*
 * Opens and closes a Bluetooth SCO audio link and turns the system's SCO state broadcasts into
 * calls on abstract hooks. startBluetoothSco registers the receiver, asks AudioManager to connect
 * and arms a five-second timeout; stopBluetoothSco undoes all three. The started and connected
 * flags, shared by the receiver, the timeout task and both methods, keep out repeated starts and
 * duplicate disconnect reports.
 */
package com.baidu.speechsynthesizer.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

/**
 * 蓝牙 SCO 连接：开启、关闭，并把连接状态（连接中、已连接、断开、出错、超时）告诉子类
 */
abstract class BluetoothScoHelper {
    private static final long SCO_TIMEOUT_MS = 5000;

    private final Context context;
    private final AudioManager audioManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started = false;
    private boolean connected = false;

    private final BroadcastReceiver scoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // A broadcast without the state extra is treated as an error.
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
            switch (state) {
                case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                    onScoConnecting();
                    break;
                case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                    // Connecting cancels the pending timeout, so onScoTimeout can no longer fire
                    // for this start.
                    handler.removeCallbacks(timeoutTask);
                    connected = true;
                    onScoConnected();
                    break;
                case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                    // A disconnected state that arrives before any connection is not passed on.
                    if (connected) {
                        connected = false;
                        onScoDisconnected();
                    }
                    break;
                default:
                    onScoError();
                    break;
            }
        }
    };

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // If the link is still unconnected when the timeout fires, it is stopped first; since
            // connected is false, only the timeout is reported.
            if (started && !connected) {
                stopBluetoothSco();
                onScoTimeout();
            }
        }
    };

    BluetoothScoHelper(Context ctx) {
        this.context = ctx;
        this.audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean startBluetoothSco() {
        if (started) {
            return true;
        }
        // Returns false when SCO audio cannot be used outside calls; a repeat call while started
        // returns true without registering again.
        if (audioManager == null || !audioManager.isBluetoothScoAvailableOffCall()) {
            return false;
        }
        // The receiver is registered before the connect request so the first state updates are not
        // missed.
        context.registerReceiver(scoReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
        started = true;
        connected = false;
        audioManager.startBluetoothSco();
        handler.postDelayed(timeoutTask, SCO_TIMEOUT_MS);
        return true;
    }

    public void stopBluetoothSco() {
        if (!started) {
            return;
        }
        started = false;
        handler.removeCallbacks(timeoutTask);
        context.unregisterReceiver(scoReceiver);
        audioManager.stopBluetoothSco();
        // A live link is reported as disconnected here, because the receiver is already
        // unregistered and will not see the final state.
        if (connected) {
            connected = false;
            onScoDisconnected();
        }
    }

    public abstract void onScoConnecting();

    public abstract void onScoError();

    public abstract void onScoDisconnected();

    public abstract void onScoConnected();

    public abstract void onScoTimeout();
}
