/*
 * Checks that a stop followed at once by a start keeps the classic Bluetooth scan running past the
 * close delay. The setup points the core context holder at the test application, clears the cached
 * CommonConfig instance, stores a common config holding a close delay of 3000, grants the
 * Bluetooth permissions and turns the shadow adapter on. Time moves only on the provider's own
 * looper, through idleFor. restore unregisters the provider's receiver, quits its thread, removes
 * the stored config and writes back the saved statics.
 */
package com.sankuai.meituan.location.core.provider;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Looper;

import com.sankuai.meituan.location.core.ContextProvider;
import com.sankuai.meituan.location.core.config.CommonConfig;
import com.sankuai.meituan.location.core.storage.LocationStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

// The location SDK's classic Bluetooth scan: a stop takes effect after the stored close delay
// (common config "delayCloseBlueTime"), on the provider's own thread.
@RunWith(RobolectricTestRunner.class)
public class BluetoothProviderTest {
    private Context contextBefore;
    private CommonConfig configBefore;
    private BluetoothProvider provider;

    @Before
    public void bluetoothOnAndACloseDelay() {
        Application app = RuntimeEnvironment.getApplication();
        contextBefore = ContextProvider.sContext;
        configBefore = CommonConfig.instance;
        ContextProvider.sContext = app;
        CommonConfig.instance = null;
        // The config is a JSON object with the single key DELAY_CLOSE_BLUE_TIME set to 3000, so
        // the test's 4-second idle runs past the delay if it is read as milliseconds.
        LocationStorage.getSharedPreferences("location_horn_config").edit()
                .putString(CommonConfig.COMMON_CONFIG, "{\"" + CommonConfig.DELAY_CLOSE_BLUE_TIME + "\":3000}").commit();
        // SCAN and CONNECT are the newer Bluetooth permissions, granted alongside the older pair.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void restore() {
        if (provider != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; that case is ignored so the thread below is still quit.
                RuntimeEnvironment.getApplication().unregisterReceiver(provider.receiver);
            } catch (IllegalArgumentException notRegistered) {
            }
            // Quitting the provider's thread keeps it from outliving the test.
            provider.mBluetoothThread.quit();
        }
        LocationStorage.getSharedPreferences("location_horn_config").edit().remove(CommonConfig.COMMON_CONFIG).commit();
        CommonConfig.instance = configBefore;
        ContextProvider.sContext = contextBefore;
    }

    // A scan asked for again while its stop is still pending keeps running past the delay.
    @Test
    public void aStartDuringTheCloseDelayKeepsScanning() {
        provider = new BluetoothProvider(0);
        provider.startScan();
        // Idling for zero time runs only the tasks already due, so the start takes effect without
        // moving the clock.
        idleFor(Duration.ZERO);
        assertTrue(provider.running.get());

        // No idle separates stop and start, so the start is queued while the stop's delay is still
        // pending; 4 seconds then runs past the 3000 delay.
        provider.stopScan();
        provider.startScan();
        idleFor(Duration.ofSeconds(4));

        assertTrue(provider.running.get());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
    }

    private void idleFor(Duration duration) {
        // The provider's own looper, not the main one, is where its scan work is queued.
        Looper looper = provider.mBluetoothThread.getLooper();
        shadowOf(looper).idleFor(duration);
    }
}
