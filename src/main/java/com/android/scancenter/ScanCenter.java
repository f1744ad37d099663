/*
 * Keeps one Session per tag in a static map, and starting a tag stops that tag's previous session
 * first. Each Session is the platform scan callback. It keeps every device by address in the order
 * last seen, trimmed to the limit, and gathers new sightings in a pending list. Pending sightings
 * are flushed at once, or by a runnable posted on the main thread after the report delay. A
 * session ends through stopScan, called directly or by its timeout runnable. That cancels both
 * runnables, stops the scanner, flushes pending and reports the device map with onFinish. A scan
 * failure removes the session and reports onFailed without onFinish.
 */
package com.android.scancenter;

import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.android.scancenter.scan.callback.ScanCallback;
import com.android.scancenter.scan.data.BleDevice;
import com.android.scancenter.scan.setting.ScanSetting;
import com.android.scancenter.scan.setting.ScanTarget;
import com.meituan.android.privacy.interfaces.BleScanner;
import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import com.meituan.android.privacy.interfaces.Privacy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The scan center: runs the Bluetooth LE scans that the app's collectors ask for, one per tag,
 * through the privacy SDK's scanner under the caller's token. A scan runs in the setting's mode
 * (1 low power, 2 balanced, 3 low latency) for the target's time, hands on the devices heard in
 * batches, one per the target's batch delay (each device at once without one), and, when its time
 * is up or it is stopped, the devices of the whole scan (at most the setting's limit, the ones seen
 * last).
 */
public final class ScanCenter {
    /**
     * Every access synchronizes on the map itself.
     */
    private static final Map<String, Session> SESSIONS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ScanCenter() {
    }

    public static void startScan(Context context, ScanSetting setting, ScanCallback callback, String token) {
        // An earlier scan with the same tag ends first, and its callback gets onFinish before the
        // new scan starts.
        stopScan(setting.getTag());
        MtBluetoothAdapter adapter = Privacy.createBluetoothAdapter(token);
        BleScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        // Without an adapter or scanner, onStart(false) is followed by onFailed and no session is
        // kept.
        if (scanner == null) {
            callback.onStart(false);
            callback.onFailed(new IllegalStateException("no Bluetooth LE scanner"));
            return;
        }
        ScanTarget target = setting.getTarget();
        Session session = new Session(setting, callback, scanner);
        // The session is registered before startScan, so a failure reported right away can find
        // and remove it.
        synchronized (SESSIONS) {
            SESSIONS.put(setting.getTag(), session);
        }
        scanner.startScan(null, toSettings(setting), session);
        callback.onStart(true);
        // A timeout of 0 runs until stopped. For example, 10000 posts stopScan for this tag on the
        // main thread after 10 s.
        if (target != null && target.getTimeout() > 0) {
            MAIN.postDelayed(session.timeout, target.getTimeout());
        }
    }

    /** Stops the tag's scan; its callback gets the devices seen so far. */
    public static void stopScan(String tag) {
        Session session;
        synchronized (SESSIONS) {
            session = SESSIONS.remove(tag);
        }
        if (session != null) {
            session.finish();
        }
    }

    private static ScanSettings toSettings(ScanSetting setting) {
        int mode;
        // Only 1 and 3 are mapped directly; 2 and any other value give balanced mode.
        switch (setting.getMode()) {
            case 1:
                mode = ScanSettings.SCAN_MODE_LOW_POWER;
                break;
            case 3:
                mode = ScanSettings.SCAN_MODE_LOW_LATENCY;
                break;
            default:
                mode = ScanSettings.SCAN_MODE_BALANCED;
                break;
        }
        ScanSettings.Builder builder = new ScanSettings.Builder().setScanMode(mode);
        ScanTarget target = setting.getTarget();
        // setLegacy exists only from API 26, so older devices use the platform default.
        if (target != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setLegacy(target.isLegacy());
        }
        return builder.build();
    }

    private static final class Session extends android.bluetooth.le.ScanCallback {
        final String tag;
        final int limit;
        final long reportDelay;
        final List<BleDevice> pending = new ArrayList<>();
        final ScanCallback callback;
        final BleScanner scanner;
        /**
         * Keyed by address in insertion order. Removing before put moves a device seen again to
         * the end, so the first key is always the one not seen for longest.
         */
        final Map<String, BleDevice> devices = new LinkedHashMap<>();
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                stopScan(tag);
            }
        };
        final Runnable batch = new Runnable() {
            @Override
            public void run() {
                deliverPending();
            }
        };

        Session(ScanSetting setting, ScanCallback callback, BleScanner scanner) {
            this.tag = setting.getTag();
            // A limit of 0 or less means no limit, because every trim checks limit > 0.
            this.limit = setting.getParams().getLimit();
            this.reportDelay = setting.getTarget() == null ? 0 : setting.getTarget().getReportDelay();
            this.callback = callback;
            this.scanner = scanner;
        }

        void finish() {
            // Runnables are cancelled first, so neither a timeout nor a delayed batch can fire
            // after this session has reported onFinish.
            MAIN.removeCallbacks(timeout);
            MAIN.removeCallbacks(batch);
            scanner.stopScan(this);
            // Flushing before onFinish sends the last batch ahead of the final list.
            deliverPending();
            List<BleDevice> all;
            synchronized (devices) {
                all = new ArrayList<>(devices.values());
            }
            callback.onFinish(all);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Single results take the batch path, so both kinds are recorded and reported the same
            // way.
            onBatchScanResults(Collections.singletonList(result));
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            List<BleDevice> batch = new ArrayList<>();
            synchronized (devices) {
                for (ScanResult result : results) {
                    BleDevice device = new BleDevice(result.getDevice(), result.getRssi(),
                            result.getScanRecord() == null ? null : result.getScanRecord().getBytes(),
                            SystemClock.elapsedRealtime());
                    batch.add(device);
                    // Results without a device share the key "", so they count as one entry.
                    String address = result.getDevice() == null ? "" : result.getDevice().getAddress();
                    devices.remove(address);
                    devices.put(address, device);
                    // Trims the oldest entries. For example, with limit 2, A and B seen, then A
                    // again gives B, A; then C removes B and leaves A, C.
                    while (limit > 0 && devices.size() > limit) {
                        devices.remove(devices.keySet().iterator().next());
                    }
                }
            }
            boolean first;
            synchronized (pending) {
                // Only the first sighting after a flush posts the delayed flush. With a delay of
                // 1000 ms, sightings at 0, 300 and 800 ms are delivered together at 1000 ms.
                first = pending.isEmpty();
                pending.addAll(batch);
            }
            if (reportDelay <= 0) {
                deliverPending();
            } else if (first) {
                MAIN.postDelayed(this.batch, reportDelay);
            }
        }

        /** Hands on the devices heard since the last batch (the last ones, at most the limit). */
        void deliverPending() {
            List<BleDevice> batch;
            synchronized (pending) {
                if (pending.isEmpty()) {
                    return;
                }
                batch = new ArrayList<>(pending);
                pending.clear();
            }
            // Pending can hold the same device more than once. Of 5 pending with limit 3, the last
            // three are kept.
            if (limit > 0 && batch.size() > limit) {
                batch = batch.subList(batch.size() - limit, batch.size());
            }
            callback.onBatchScanResult(batch);
        }

        @Override
        public void onScanFailed(int errorCode) {
            synchronized (SESSIONS) {
                // The session is removed only if it is still the tag's current one, so a newer
                // scan under the same tag is left running.
                if (SESSIONS.get(tag) == this) {
                    SESSIONS.remove(tag);
                }
            }
            MAIN.removeCallbacks(timeout);
            MAIN.removeCallbacks(batch);
            callback.onFailed(new IllegalStateException("Bluetooth LE scan failed: " + errorCode));
        }
    }
}
