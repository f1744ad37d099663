/*
 * Runs classic Bluetooth discovery on its own looper thread and passes each device it finds to
 * native code as a BeaconInfo through nativeOnBluetoothScanResult. startScan posts a task that
 * registers receiver for ACTION_FOUND and starts discovery. receiver posts each intent back to
 * that thread, where parseBluetoothInfo filters and converts it. stopScan schedules the teardown
 * under stopToken after a configured delay. The running flag is set and cleared only by tasks on
 * the looper thread, and it decides whether a start or a stop goes ahead.
 */
package com.sankuai.meituan.location.core.provider;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import com.meituan.android.privacy.interfaces.Privacy;
import com.sankuai.meituan.location.core.ContextProvider;
import com.sankuai.meituan.location.core.PermissionManager;
import com.sankuai.meituan.location.core.config.CommonConfig;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.report.MTLocationReport;
import com.sankuai.meituan.location.core.utils.NativeChecker;
import com.sankuai.meituan.mapfoundation.thread.NamedLooperThread;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class BluetoothProvider {
    public static final String TAG = "BluetoothProvider";
    /**
     * 蓝牙消息类型
     */
    public static final int Type_BLUETOOTH = 2;

    public Context context;
    public NamedLooperThread mBluetoothThread;
    public Handler mBluetoothHandler;
    public MtBluetoothAdapter mBluetoothAdapter;
    public AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Token used only for the delayed stop, so that removeCallbacksAndMessages(stopToken) cancels
     * a pending stop without dropping parse tasks, which are posted without a token.
     */
    private final Object stopToken = new Object();

    public long nativePtr = 0;

    public BluetoothProvider(long nativePtr) {
        this.nativePtr = nativePtr;
        context = ContextProvider.getContext();
        // Without a context the constructor returns early and leaves the adapter, thread and
        // handler null; startScan then returns at its context check before it touches the thread.
        if (context == null) {
            return;
        }
        mBluetoothAdapter = Privacy.createBluetoothAdapter("pt-c140c5921e4d3392");
        if (mBluetoothThread == null) {
            mBluetoothThread = new NamedLooperThread("loc_bluetooth_scan_thread");
        }
        if (!mBluetoothThread.isAlive()) {
            mBluetoothThread.start();
            if (mBluetoothHandler == null) {
                mBluetoothHandler = new Handler(mBluetoothThread.getLooper());
            }
        }
    }

    private void destroy() {
        nativePtr = 0;
    }

    public void startScan() {
        if (mBluetoothHandler != null) {
            // Runs before the running check: when discovery is still running and a stop is
            // pending, removing that stop is the only effect of the call.
            mBluetoothHandler.removeCallbacksAndMessages(stopToken);
        }
        if (running.get()) {
            return;
        }

        if (context == null) {
            return;
        }

        // 蓝牙不可用或未开启时不扫描
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            return;
        }
        if (!mBluetoothThread.isAlive()) {
            mBluetoothThread.start();
            if (mBluetoothHandler == null) {
                mBluetoothHandler = new Handler(mBluetoothThread.getLooper());
            }
        }
        mBluetoothHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again on the looper thread because two startScan calls can both post
                // before either task sets running.
                if (!running.get()) {
                    if (context == null || mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
                        running.set(false);
                        return;
                    }
                    String msg = "none";
                    boolean hasPer = false;
                    try {
                        hasPer = PermissionManager.hasBlueScanPermission();
                        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
                        context.registerReceiver(receiver, intentFilter);
                        mBluetoothAdapter.startDiscovery();
                        // Becomes true only if registering and starting discovery threw nothing;
                        // after an exception, msg holds its text for the report and the next
                        // startScan tries again.
                        running.set(true);
                    } catch (Exception e) {
                        msg = String.valueOf(e.getLocalizedMessage());
                    }
                    // While the config flag is on, every attempt is reported with the permission
                    // result and either "none" or the exception message.
                    if (CommonConfig.getInstance().isBluetoothReportException()) {
                        LocateLog.log(android.util.Log.WARN, "Bluetooth-java-startScan()：云控开启了异常上报");
                        ConcurrentHashMap<String, String> data = new ConcurrentHashMap<>();
                        data.put("hasPer", String.valueOf(hasPer));
                        data.put("exceptionInfo", msg);
                        data.put("logType", "blueScan");
                        MTLocationReport.reportToBabelRT("maplocatesdksnapshot", "maplocatesdksnapshot", data);
                    }
                }
            }
        });
    }

    public void stopScan() {

        if (!running.get()) {
            return;
        }

        // Stopping is delayed by the configured time. A startScan during that delay cancels the
        // pending stop, so scanning continues.
        mBluetoothHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                if (running.get()) {
                    LocateLog.log(android.util.Log.WARN, "Bluetooth-java-stopScan()-postDelayed：延迟关闭时间：" + CommonConfig.getInstance().getDelayCloseBlueTime());
                    try {
                        // A failed unregister is only logged, so teardown continues: discovery is
                        // still cancelled and running is cleared.
                        context.unregisterReceiver(receiver);
                    } catch (Exception e) {
                        LocateLog.log(android.util.Log.WARN, "unregister blue Receiver e:" + e.getLocalizedMessage());
                    }
                    mBluetoothAdapter.cancelDiscovery();
                    running.set(false);
                }
            }
        }, stopToken, SystemClock.uptimeMillis() + CommonConfig.getInstance().getDelayCloseBlueTime());
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Posts each ACTION_FOUND intent to the Bluetooth thread so parsing runs there and not
            // on the thread that delivers broadcasts. Other actions are ignored, and intents are
            // dropped while the handler is null.
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                if (mBluetoothHandler != null) {
                    mBluetoothHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            parseBluetoothInfo(intent);
                        }
                    });
                }
            }
        }
    };

    private void parseBluetoothInfo(Intent intent) {
        try {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null) {
                return;
            }
            // A missing RSSI reads as Short.MIN_VALUE and is kept; any positive value, such as 5,
            // drops the device.
            short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI,Short.MIN_VALUE);
            if (rssi > 0) {
                return;
            }
            String macAddress = device.getAddress();
            String name;
            // If getName throws, the error is logged and the name counts as empty, so the next
            // check drops the device, just as it drops one with no name.
            try {
                name = device.getName();
            } catch (Throwable t) {
                name = "";
                LocateLog.log(android.util.Log.ERROR, android.util.Log.getStackTraceString(t));
            }
            if (TextUtils.isEmpty(name)) {
                return;
            }
            BluetoothClass bluetoothClass = device.getBluetoothClass();
            // 0x1f00 is passed when the device reports no BluetoothClass; otherwise the value from
            // getMajorDeviceClass is passed.
            int majorDeviceClass = 0x1f00;
            if (bluetoothClass != null) {
                majorDeviceClass = bluetoothClass.getMajorDeviceClass();
            }

            BeaconInfo beaconInfo;
            try {
                // Unlike the BLE path, the last slot carries the device class, and the UUID and
                // advertised name are empty.
                beaconInfo = new BeaconInfo(macAddress, "", name, "",
                        -1, -1, -1, rssi, false, Type_BLUETOOTH, majorDeviceClass);
            } catch (Throwable t) {
                LocateLog.log(android.util.Log.ERROR, "Bluetooth-new BeaconInfo 出错: " + android.util.Log.getStackTraceString(t));
                return;
            }

            // 获取之前验证私有变量
            if (!NativeChecker.check(nativePtr, "BluetoothProvider#parseBluetoothInfo")) {
                return;
            }
            nativeOnBluetoothScanResult(beaconInfo.getNativePtr());
        } catch (Exception e) {
            // Exceptions are caught and logged so that they do not escape the task running on the
            // looper thread.
            LocateLog.log(android.util.Log.ERROR, "parseBluetoothInfo exception:" + e.getLocalizedMessage(), true);
        }
    }

    /**
     * Receives the native pointer of the BeaconInfo built in parseBluetoothInfo.
     */
    private native void nativeOnBluetoothScanResult(long beAddr);
}
