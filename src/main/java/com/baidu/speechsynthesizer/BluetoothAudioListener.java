/*
 * Callbacks for Bluetooth audio connecting, dropping or timing out.
 */
package com.baidu.speechsynthesizer;

public interface BluetoothAudioListener {
    void onBluetoothAudioConnected();

    void onBluetoothAudioDisconnected();

    void onBluetoothAudioTimeout();
}
