package com.dianping.titans.ble;

import android.annotation.TargetApi;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Build;
import android.os.ParcelUuid;

import com.dianping.titans.js.jshandler.BaseJsHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the BLE advertisings that pages start, one per service id, and answers the page's call
 * once the advertiser has started or refused.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class BleAdvertiser {

    private static final BleAdvertiser INSTANCE = new BleAdvertiser();

    /** The running advertisings' callbacks, by service id. */
    final Map<String, AdvertiseCallback> running = new ConcurrentHashMap<>();

    private BleAdvertiser() {
    }

    public static BleAdvertiser getInstance() {
        return INSTANCE;
    }

    /** Starts advertising the args' service and data; a running one of the same service is replaced. */
    public void startAdvertising(Context context, final AdvertisingArgs args, final BaseJsHandler handler) {
        BluetoothLeAdvertiser advertiser = BleUtils.getAdvertiser();
        if (advertiser == null) {
            handler.jsCallbackError(548, "bluetooth advertising not support");
            return;
        }
        stopAdvertising(context, args);
        ParcelUuid uuid = ParcelUuid.fromString(args.serviceId);
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setConnectable(false)
                .setTimeout(args.timeout)
                .build();
        AdvertiseData.Builder data = new AdvertiseData.Builder().addServiceUuid(uuid);
        byte[] bytes = args.getDataBytes();
        if (bytes.length > 0) {
            data.addServiceData(uuid, bytes);
        }
        AdvertiseCallback callback = new AdvertiseCallback() {
            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                handler.jsCallback();
            }

            @Override
            public void onStartFailure(int errorCode) {
                running.remove(args.serviceId, this);
                handler.jsCallbackErrorMsg("advertising failed: " + errorCode);
            }
        };
        running.put(args.serviceId, callback);
        advertiser.startAdvertising(settings, data.build(), callback);
    }

    /** Stops the advertising of the args' service, if one runs. */
    public void stopAdvertising(Context context, AdvertisingArgs args) {
        AdvertiseCallback callback = running.remove(args.serviceId);
        BluetoothLeAdvertiser advertiser = BleUtils.getAdvertiser();
        if (callback != null && advertiser != null) {
            advertiser.stopAdvertising(callback);
        }
    }
}
