/*
 * Exercises the SCO Bluetooth audio manager under Robolectric by faking headset availability on
 * the shadow AudioManager and broadcasting SCO state updates, then checking which listener
 * callbacks fire. The shared events list records callback names in order, so each test compares
 * its string form against the expected sequence. scoState idles the main looper after sending
 * because the broadcast receiver runs there; without that step no callback would be recorded
 * before the assertion.
 */
package com.baidu.speechsynthesizer.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.baidu.speechsynthesizer.BluetoothAudioListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BluetoothScoManagerTest {
    private Application app;
    /**
     * Filled only by the listener below; JUnit makes a fresh test instance per test method, so it
     * starts empty in each test.
     */
    private final List<String> events = new ArrayList<String>();
    private final BluetoothAudioListener listener = new BluetoothAudioListener() {
        @Override
        public void onBluetoothAudioConnected() {
            events.add("connected");
        }

        @Override
        public void onBluetoothAudioDisconnected() {
            events.add("disconnected");
        }

        @Override
        public void onBluetoothAudioTimeout() {
            events.add("timeout");
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Sets whether SCO is reported available off-call; the second test shows that startSco's
     * result depends on it.
     */
    private void headset(boolean available) {
        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsBluetoothScoAvailableOffCall(available);
    }

    private void scoState(int state) {
        // The state rides in the standard EXTRA_SCO_AUDIO_STATE extra of the system's SCO state
        // update action.
        app.sendBroadcast(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startTellsConnectThenStopTellsDisconnect() {
        headset(true);
        BluetoothScoManager manager = new BluetoothScoManager(app, listener);

        // 0 is the start result expected when a headset is available. CONNECTING adds no event;
        // only CONNECTED adds "connected", and stopSco adds "disconnected".
        assertEquals(0, manager.startSco());
        scoState(AudioManager.SCO_AUDIO_STATE_CONNECTING);
        scoState(AudioManager.SCO_AUDIO_STATE_CONNECTED);
        manager.stopSco();

        assertEquals("[connected, disconnected]", events.toString());
    }

    @Test
    public void noHeadsetFailsWith2010AndAnUnansweredStartTimesOut() {
        headset(false);
        // 2010 is the result expected when SCO isn't available. This call records no callback,
        // since the final list holds only "timeout".
        assertEquals(2010, new BluetoothScoManager(app, listener).startSco());

        headset(true);
        assertEquals(0, new BluetoothScoManager(app, listener).startSco());
        // Advancing the looper clock six seconds with no state broadcast lets the manager's
        // pending timeout run, so that timeout must be shorter than six seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[timeout]", events.toString());
    }
}
