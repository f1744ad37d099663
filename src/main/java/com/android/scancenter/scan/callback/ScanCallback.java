package com.android.scancenter.scan.callback;

import com.android.scancenter.scan.data.BleDevice;

import java.util.List;

/**
 * What a scan started through {@link com.android.scancenter.ScanCenter} reports: whether it started,
 * each batch of devices seen, the devices of the whole scan when its time is up, and a failure.
 */
public abstract class ScanCallback {
    public void onStart(boolean success) {
    }

    public void onBatchScanResult(List<BleDevice> bleDevices) {
    }

    public void onFinish(List<BleDevice> bleDevices) {
    }

    public void onFailed(Exception e) {
    }
}
