/*
 * Runs a Bluetooth LE scan on its own looper thread and turns each scan result into a BeaconInfo,
 * which it hands to native code through nativeOnBleScanResult. startScan builds the adapter,
 * scanner and settings when needed, starts the thread and posts BLEScanRunnable. That runnable
 * calls the scanner with this object as the callback, and after a failure that is not a
 * SecurityException it tries again 3000 ms later. Results arrive in onScanResult, which keeps
 * parsing off the main thread, and onReceiveBLEInfo sends each record to parseBeaconInfo or
 * parseBleInfo. mCurrentState, isScanning and the handler fields are shared by the synchronized
 * start and stop methods, the runnable and the scan callbacks.
 */
package com.sankuai.meituan.location.core.provider;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.BleScanner;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.utils.NativeChecker;
import com.sankuai.meituan.mapfoundation.thread.NamedLooperThread;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class BleInfoProvider extends ScanCallback {
    public static final String TAG = "MtBLEInfoProvider";
    /**
     * 扫描失败后重试的延迟时间 3秒
     */
    public static final long BEACON_SCAN_FAIL_RESET_TIME = 3000;
    /**
     * beacon消息类型
     */
    public static final int Type_BEACON = 0;
    /**
     * ble消息类型
     */
    public static final int Type_BLE = 1;

    public static final int STATE_IDLE = 0;
    public static final int STATE_STARTED = 1;
    /**
     * Changes between STATE_IDLE and STATE_STARTED only inside the synchronized startScan and
     * stopScan. A second startScan while started therefore posts nothing, and stopScan does
     * nothing while idle.
     */
    public volatile AtomicInteger mCurrentState = new AtomicInteger(STATE_IDLE);

    /**
     * Set true by BLEScanRunnable after it calls startScan on the scanner, and cleared by
     * stopScan; startScan returns at once while it is true.
     */
    public volatile AtomicBoolean isScanning = new AtomicBoolean();
    // 是否是上传ble扫描结果
    public boolean isOpenBleUpload = true;

    /**
     * Static, and holding only a weak reference, so a runnable still queued on the handler does
     * not keep the provider reachable; once the provider is collected, run does nothing.
     */
    static class BLEScanRunnable implements Runnable {

        public static final long BEACON_SCAN_FAIL_RESET_TIME = 3000;

        public WeakReference<BleInfoProvider> mWRBLEInfoProvider;

        public BLEScanRunnable(WeakReference<BleInfoProvider> mWRBLEInfoProvider) {
            this.mWRBLEInfoProvider = mWRBLEInfoProvider;
        }

        public void run() {
            if (mWRBLEInfoProvider == null) {
                return;
            }
            final BleInfoProvider provider = mWRBLEInfoProvider.get();
            if (provider == null) {
                return;
            }
            // Skips the scanner call when a scan is already marked as running, so a repost or a
            // repeated post does not start a second scan.
            if (!provider.isScanning.get()) {
                try {
                    if (provider.mBLeScanner != null) {
                        provider.mBLeScanner.startScan(null, provider.mScanSettings, provider);
                    }
                    provider.isScanning.set(true);
                } catch (Exception e) {
                    // A SecurityException ends the attempt: no retry is scheduled, nothing is
                    // reported, and isScanning stays false.
                    if (e instanceof SecurityException) {
                        return;
                    }
                    Handler handler = provider.mBLEHandler;
                    NamedLooperThread looperThread = provider.mBLEHandlerThread;
                    if (handler != null && looperThread != null && looperThread.isAlive()) {
                        // Clears the queue before reposting so that at most one retry is pending;
                        // the same runnable instance runs again after 3000 ms.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(
                                provider.mBLEScanRunable, BEACON_SCAN_FAIL_RESET_TIME);
                    }
                    LocateLog.reportException(getClass().getName(), e);
                }
            }
        }
    }

    public BleScanner mBLeScanner;
    public MtBluetoothAdapter mBluetoothAdapter;
    public NamedLooperThread mBLEHandlerThread;
    public Handler mBLEHandler;

    public Runnable mBLEScanRunable;
    public ScanSettings mScanSettings;

    public long nativePtr = 0;

    public BleInfoProvider(long nativePtr) {
        this.nativePtr = nativePtr;
        // The runnable is created once here and reused by startScan, onScanFailed and its own
        // retry path.
        this.mBLEScanRunable = new BLEScanRunnable(new WeakReference<>(this));
    }

    private void destroy() {
        // After this, later parses pass 0 to NativeChecker.check before any call to
        // nativeOnBleScanResult.
        nativePtr = 0;
    }

    private void initSetting() {
        ScanSettings.Builder builder = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 扫描结果同时包含扩展广播（非legacy广播）
            builder.setLegacy(false);
        }
        mScanSettings = builder.build();
    }

    private void initBle() {
        // A non-null adapter means the settings and scanner were already built. startScan clears
        // the adapter when Bluetooth is off, so the next start builds them again.
        if (mBluetoothAdapter != null) {
            return;
        }
        mBluetoothAdapter = Privacy.createBluetoothAdapter("pt-c140c5921e4d3392");
        if (mBluetoothAdapter == null) {
            return;
        }
        initSetting();
        mBLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
    }

    private synchronized void startScan() {
        if (isScanning.get()) {
            return;
        }
        initBle();
        // Clearing both fields when the adapter is missing or disabled makes initBle fetch a new
        // adapter and scanner on the next startScan instead of returning early.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter = null;
            mBLeScanner = null;
            return;
        }
        if (mCurrentState.get() == STATE_IDLE) {
            mCurrentState.set(STATE_STARTED);
            // The thread and handler are created only when needed. stopScan quits the thread and
            // sets both fields to null, so after a stop a new thread is built here, because a
            // finished Thread cannot be started again.
            if (mBLEHandlerThread == null) {
                mBLEHandlerThread = new NamedLooperThread("ble_info_thread");
            }
            if (!mBLEHandlerThread.isAlive()) {
                mBLEHandlerThread.start();
                if (mBLEHandler == null) {
                    mBLEHandler = new Handler(mBLEHandlerThread.getLooper());
                }
            }
            if (mBLEHandler != null) {
                // Drops any queued retry or parse tasks before posting, so only this new scan
                // attempt is pending.
                mBLEHandler.removeCallbacksAndMessages(null);
                mBLEHandler.post(mBLEScanRunable);
            }
        }
    }

    /**
     * Acts only in STATE_STARTED: it resets both flags, stops the scanner while the adapter is
     * enabled, then clears the queue and quits the looper thread. Any Throwable is reported here
     * and not passed to the caller.
     */
    private synchronized void stopScan() {
        try {
            if (mCurrentState.get() == STATE_STARTED) {
                mCurrentState.set(STATE_IDLE);
                isScanning.set(false);
                if (mBLEHandlerThread.isAlive()) {
                    if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() && mBLeScanner != null) {
                        mBLeScanner.stopScan(this);
                    }
                    mBLEHandler.removeCallbacksAndMessages(null);
                    mBLEHandlerThread.quit();
                    mBLEHandler = null;
                    mBLEHandlerThread = null;
                }
            }
        } catch (Throwable e) {
            LocateLog.reportException(this.getClass().getName(), e);
        }
    }

    private void onReceiveBLEInfo(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (scanRecord == null) {
            return;
        }
        boolean isBeacon = false;
        int j = 0;
        try {
            // Checks the byte pairs at i+2 and i+3 for i from 2 to 5, which covers the pairs (4,5)
            // through (7,8). Example: a record whose bytes 4 and 5 are 2 and 21 gives j = 2, while
            // a record of 5 bytes or fewer stops at the first check and is treated as plain BLE.
            for (int i = 2; i <= 5; i++) { // beacon数据里面
                if ((i + 3) >= scanRecord.length) {
                    break;
                }
                int length = scanRecord[i + 2] & 0xFF;
                int type = scanRecord[i + 3] & 0xFF;
                if (length == 2 && type == 21) { // beacon数据标志
                    isBeacon = true;
                    j = i;
                    break;
                }
            }

            // Beacon records are always parsed; other records are parsed only while
            // isOpenBleUpload is true and are dropped otherwise.
            if (isBeacon) {
                parseBeaconInfo(device, rssi, scanRecord, j);
            } else {
                if (isOpenBleUpload) {
                    parseBleInfo(device, rssi, scanRecord);
                }
            }
        } catch (Exception e) {
            LocateLog.reportException(this.getClass().getName(), e);
        }
    }

    private void parseBleInfo(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Keeps only the address, device name, advertised name and rssi. The empty UUID and the -1
        // values fill the slots that parseBeaconInfo uses for UUID, major, minor and transmit
        // power. Records with no address, or that ScanRecordUtil cannot parse, are dropped.
        String macAddress = device.getAddress();
        if (macAddress == null) {
            return;
        }

        try {
            ScanRecordUtil scanRecordUtil = ScanRecordUtil.parseFromBytes(scanRecord);
            if (scanRecordUtil == null) {
                return;
            }
            String sdName = scanRecordUtil.getDeviceName() == null ? "" : scanRecordUtil.getDeviceName();
            String name = device.getName() == null ? "" : device.getName();

            BeaconInfo beaconInfo = new BeaconInfo(macAddress, "", name, sdName,
                    -1, -1, -1, rssi, false, Type_BLE, -1);
            // 获取之前验证私有变量
            if (!NativeChecker.check(nativePtr, "BleInfoProvider#parseBleInfo")) {
                return;
            }
            nativeOnBleScanResult(beaconInfo.getNativePtr());
        } catch (Exception e) {
            // Failures here are only logged, whereas parseBeaconInfo also reports them.
            LocateLog.log(android.util.Log.ERROR, "parseBleInfo exception:" + e.getLocalizedMessage(), true);
        }
    }

    private void parseBeaconInfo(BluetoothDevice device, int rssi, byte[] scanRecord, int j) {
        if (scanRecord == null) {
            return;
        }
        // A record shorter than j+25 bytes is ignored. The UUID copy reads bytes j+4 through j+19,
        // and major, minor and transmit power read up to byte j+24.
        if (scanRecord.length < j + 25) {
            return;
        }

        try {
            byte[] proximityUuidBytes = new byte[16];
            // beacon标志之后第4个字节起为16字节的UUID
            System.arraycopy(scanRecord, j + 4, proximityUuidBytes, 0, 16);
            // With j = 2, the UUID comes from bytes 6 to 21. Its hex string is cut at characters
            // 8, 12, 16 and 20 into five groups of 8, 4, 4, 4 and 12, joined by dashes.
            String hexString = ScanRecordUtil.bytesToHex(proximityUuidBytes);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(hexString.substring(0, 8))
                    .append("-")
                    .append(hexString.substring(8, 12))
                    .append("-")
                    .append(hexString.substring(12, 16))
                    .append("-")
                    .append(hexString.substring(16, 20))
                    .append("-")
                    .append(hexString.substring(20, 32));
            String proximityUuid = stringBuilder.toString();

            // With j = 2, major is built from bytes 22 and 23 and minor from bytes 24 and 25, each
            // pair passed to buildUnit16 in that order.
            int major = ScanRecordUtil.buildUnit16(scanRecord[j + 20], scanRecord[j + 21]);
            int minor = ScanRecordUtil.buildUnit16(scanRecord[j + 22], scanRecord[j + 23]);

            String macAddress = device.getAddress();
            if (macAddress == null) {
                return;
            }

            // Kept as a signed Java byte, so a raw 0xC5 arrives as -59.
            byte txPower = scanRecord[j + 24];

            ScanRecordUtil scanRecordUtil = ScanRecordUtil.parseFromBytes(scanRecord);
            if (scanRecordUtil == null) {
                return;
            }
            String sdName = scanRecordUtil.getDeviceName() == null ? "" : scanRecordUtil.getDeviceName();
            String name = device.getName() == null ? "" : device.getName();

            BeaconInfo beaconInfo = new BeaconInfo(macAddress, proximityUuid, name, sdName,
                    major, minor, txPower, rssi, true, Type_BEACON, -1);

            // 获取之前验证私有变量
            if (!NativeChecker.check(nativePtr, "BleInfoProvider#parseBeaconInfo")) {
                return;
            }
            nativeOnBleScanResult(beaconInfo.getNativePtr());
        } catch (Exception e) {
            LocateLog.log(android.util.Log.ERROR, "parseBeaconInfo exception:" + e.getLocalizedMessage(), true);
            LocateLog.reportException(this.getClass().getName(), e);
        }
    }

    @Override
    public void onScanResult(int callbackType, final ScanResult scanResult) {
        // Detects the main thread by comparing thread names. Off the main thread the record is
        // parsed inline; on the main thread the work is posted to the BLE looper thread.
        if (!Thread.currentThread().getName().equals(Looper.getMainLooper().getThread().getName())) {
            // 当前是子线程
            onReceiveBLEInfo(scanResult.getDevice(),
                    scanResult.getRssi(),
                    scanResult.getScanRecord() == null ? null : scanResult.getScanRecord().getBytes());
        } else {
            // 当前是UI主线程
            try {
                // If the BLE thread is missing or no longer alive, the result is dropped instead
                // of being parsed on the main thread.
                if (mBLEHandler != null && mBLEHandlerThread != null && mBLEHandlerThread.isAlive()) {
                    mBLEHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onReceiveBLEInfo(scanResult.getDevice(),
                                    scanResult.getRssi(),
                                    scanResult.getScanRecord() == null ? null : scanResult.getScanRecord().getBytes());
                        }
                    });
                }
            } catch (Exception e) {
                LocateLog.reportException(this.getClass().getName(), e);
            }

        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        // Only SCAN_FAILED_INTERNAL_ERROR schedules a retry; other error codes are ignored.
        if (errorCode == SCAN_FAILED_INTERNAL_ERROR) {
            // 内部错误时延迟重新扫描
            if (mBLEHandler != null && mBLEHandlerThread != null && mBLEHandlerThread.isAlive()) {
                mBLEHandler.removeCallbacksAndMessages(null);
                mBLEHandler.postDelayed(mBLEScanRunable, BEACON_SCAN_FAIL_RESET_TIME);
            }
        }
    }

    /**
     * Receives the native pointer of a BeaconInfo built by either parse method.
     */
    private native void nativeOnBleScanResult(long beAddr);
}
