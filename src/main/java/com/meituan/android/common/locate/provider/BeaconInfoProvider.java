/*
 * Collects iBeacon advertisements from Bluetooth LE scans and adds the recent ones to location
 * requests as JSON. start() starts the platform scan on the shared LocateThreadPool. On API 21+
 * the platform delivers batched results to the ScanCallback, and every second batch is passed,
 * record by record, into the LeScanCallback; on API 18–20 the LeScanCallback gets scans directly.
 * Each record is parsed on the pool by onReceiveBLEInfo and merged into beaconList.
 * addOrUpdateBeacon, updateBeaconList and addBeaconInfoForLocate synchronize on this instance, so
 * reads by callers and writes from pool threads don't interleave, and entries not seen for 5000 ms
 * are pruned.
 */
package com.meituan.android.common.locate.provider;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.meituan.android.common.locate.util.LocateThreadPool;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeaconInfoProvider {
    /**
     * Static field read by every PatchProxy check in this class, including the checks inside its
     * anonymous callbacks and runnables.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private static final String TAG = "BeaconInfoProvider ";
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Elapsed-realtime value of the first parsed scan record. It is 0 until then and is only
     * assigned while still 0, so later records never move it.
     */
    private long firstGetTime;
    /**
     * 5000 ms, used in two places: as the batch report delay given to the scanner in start(), and
     * as the age after which a beacon is pruned or left out of a request.
     */
    private static final int BEACON_TIMEOUT = 1000 * 5;
    /**
     * Entries appended in order of first sighting and matched through isSameBeacon(uuid, major,
     * minor); only read or changed inside synchronized methods.
     */
    private LinkedList<BeaconInfo> beaconList;
    /**
     * On API 21+ this is still built, because batch results are passed through it; the batch path
     * returns early if it is null.
     */
    private BluetoothAdapter.LeScanCallback mLegacyCallback;//5.0以下的时候的扫描回调
    private ScanCallback mLollipopCallback;//5.0以上的时候的扫描回调

    public BeaconInfoProvider(Context context) {
        // When PatchProxy.isSupport returns true, the call goes to accessDispatch and the
        // constructor returns before any field is set, leaving beaconList null; every method here
        // begins with the same check.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5cf80565f5def7bae7c25cab27f03d53", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5cf80565f5def7bae7c25cab27f03d53", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.beaconList = new LinkedList<>();
        this.firstGetTime = 0;
        // Below API 18 neither the adapter nor any callback is created, so start() and stop() see
        // a null adapter and do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BluetoothManager mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            try {
                // If getAdapter throws, the error is only logged and mBluetoothAdapter stays null,
                // which start() and stop() treat as no scanning.
                mBluetoothAdapter = mBluetoothManager.getAdapter();
            } catch (Throwable e) {//不荧重处理
                LogUtils.log(getClass(), e);
            }
            try {
                mLegacyCallback = new BluetoothAdapter.LeScanCallback() {
                    @Override
                    public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                        if (PatchProxy.isSupport(new Object[]{device, rssi, scanRecord}, this, changeQuickRedirect, false, "6f3000b038ade3e6b35f3b4010f2c155", 4611686018427387904L, new Class[]{BluetoothDevice.class, Integer.TYPE, byte[].class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{device, rssi, scanRecord}, this, changeQuickRedirect, false, "6f3000b038ade3e6b35f3b4010f2c155", new Class[]{BluetoothDevice.class, Integer.TYPE, byte[].class}, Void.TYPE);
                            return;
                        }
                        // The callback only submits the record to the pool, so parsing and list
                        // updates run on a pool thread rather than the thread that delivered the
                        // scan.
                        LocateThreadPool.getInstance().submit(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2bf2be1e537e87e9e2e790b0a2b0d839", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2bf2be1e537e87e9e2e790b0a2b0d839", new Class[0], Void.TYPE);
                                    return;
                                }
                                onReceiveBLEInfo(device, rssi, scanRecord);
                            }
                        });
                    }
                };
            } catch (Throwable e) {//不荧重处理
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                mLollipopCallback = new ScanCallback() {
                    public int time = 0;

                    @Override
                    public void onBatchScanResults(final List<ScanResult> results) {
                        if (PatchProxy.isSupport(new Object[]{results}, this, changeQuickRedirect, false, "afae3e60a24853f4d4fb0f2acc3df43e", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{results}, this, changeQuickRedirect, false, "afae3e60a24853f4d4fb0f2acc3df43e", new Class[]{List.class}, Void.TYPE);
                            return;
                        }

                        //进行onBatchScanResults次数计算，每两次回调只处理其中一次
                        time = (time + 1) % 2;
                        // time starts at 0, so the first batch sets it to 1 and is processed, the
                        // second sets it to 0 and returns here, the third is processed again, and
                        // so on.
                        if (time == 0)
                            return;

                        LocateThreadPool.getInstance().submit(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2cfbda75ead9de36aff2241ce6606af4", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2cfbda75ead9de36aff2241ce6606af4", new Class[0], Void.TYPE);
                                    return;
                                }
                                // Each result goes through the legacy callback, so batch results
                                // reach onReceiveBLEInfo by the same path as direct scans, with
                                // one more pool submission per record.
                                if (mLegacyCallback == null)
                                    return;

                                if (results == null)
                                    return;

                                LogUtils.d(TAG + "onBatchScanResults" + results.size());

                                for (ScanResult result : results) {
                                    // A result without a scan record has no advertisement bytes to
                                    // parse, so it is skipped.
                                    if (result.getScanRecord() == null)
                                        continue;
                                    mLegacyCallback.onLeScan(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                                }
                            }
                        });
                    }
                };
            } catch (Throwable e) {//不荧重处理
            }
        }
    }

    /**
     * Parses one advertisement as iBeacon data and stores it on success. It runs on a pool thread
     * and is not synchronized itself; only the list methods it calls are.
     */
    private void onReceiveBLEInfo(BluetoothDevice device, final int rssi, byte[] scanRecord) {
        if (PatchProxy.isSupport(new Object[]{device, new Integer(rssi), scanRecord}, this, changeQuickRedirect, false, "13ce6c768f441b6d330dbe294e237eed", 4611686018427387904L, new Class[]{BluetoothDevice.class, Integer.TYPE, byte[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{device, new Integer(rssi), scanRecord}, this, changeQuickRedirect, false, "13ce6c768f441b6d330dbe294e237eed", new Class[]{BluetoothDevice.class, Integer.TYPE, byte[].class}, Void.TYPE);
            return;
        }
        if (firstGetTime == 0) {
            firstGetTime = SystemClock.elapsedRealtime();
            LogUtils.d(TAG + "firstGetTime : " + firstGetTime);
        }

        //ibeacon协议包，分析、提取并存储
        LogUtils.d(TAG + "scanRecord size" + scanRecord.length);

        boolean patternFound = false;
        // The prefix bytes 0x02, 0x15 are looked for at startByte+2 and startByte+3 for startByte
        // 2 through 5, so the pair may begin at record positions 4 to 7; the second loop condition
        // keeps both reads inside the array.
        int startByte = 2;
        while (startByte <= 5 && startByte + 3 < scanRecord.length) {
            if (((int) scanRecord[startByte + 2] & 0xff) == 0x02 && // Identifies an iBeacon
                    ((int) scanRecord[startByte + 3] & 0xff) == 0x15) { // Identifies correct data length
                patternFound = true;
                break;
            }
            startByte++;
        }
        // Without the prefix the method only logs; both branches below require patternFound, so
        // nothing is stored.
        if (!patternFound) {
            LogUtils.d(TAG + "beacon pattern not found");
        }

        //ibeacon 数据包，数据长度太短，不处理。
        if ((patternFound == true) && (startByte + 24 >= scanRecord.length)) {
            LogUtils.d(TAG + "beacon byte is too short," + "start" + startByte + "size" + scanRecord.length);
            return;
        }

        if ((patternFound == true) && (startByte + 24 < scanRecord.length)) {

            //UUID信息提取
            byte[] uuidBytes = new byte[16];
            // The UUID is the 16 bytes right after the two prefix bytes, positions startByte+4 to
            // startByte+19.
            System.arraycopy(scanRecord, startByte + 4, uuidBytes, 0, 16);
            String hex = bytesToHex(uuidBytes);

            // bytesToHex returns 32 uppercase hex characters, which are split 8-4-4-4-12 with
            // dashes into the usual UUID text form.
            String uuid = hex.substring(0, 8) + "-" +
                    hex.substring(8, 12) + "-" +
                    hex.substring(12, 16) + "-" +
                    hex.substring(16, 20) + "-" +
                    hex.substring(20, 32);

            //beacon major、minor信息提取
            int major = (scanRecord[startByte + 20] & 0xff) * 0x100 + (scanRecord[startByte + 21] & 0xff);
            // Major and minor are big-endian 16-bit values in 0 to 65535; for example, bytes 0x01
            // 0x2C give 1*256 + 44 = 300.
            int minor = (scanRecord[startByte + 22] & 0xff) * 0x100 + (scanRecord[startByte + 23] & 0xff);

            //beacon txpower信息提取
            int txPower = scanRecord[startByte + 24];

            // txPower was read as a signed byte, so 0xC5 becomes -59; the distance comes from it
            // and the rssi of this sighting.
            double beaconDist = calculateAccuracy(txPower, rssi);
            // Storing before pruning means the entry just written, with age 0, always survives
            // updateBeaconList.
            addOrUpdateBeacon(uuid, major, minor, txPower, rssi, beaconDist);
            updateBeaconList();
        }
    }

    /**
     * Submits the scan start to the pool and returns true at once, whether or not a scan later
     * starts; a missing adapter or scanner is not reported to the caller.
     */
    public boolean start() {
        //启动蓝牙扫描
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "32d6bbdb7bcad39d9378cde1f77195e5", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "32d6bbdb7bcad39d9378cde1f77195e5", new Class[0], Boolean.TYPE)).booleanValue();
        }
        LocateThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7cbef4343959d97dec154e50ff2aceb7", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7cbef4343959d97dec154e50ff2aceb7", new Class[0], Void.TYPE);
                    return;
                }
                if (mBluetoothAdapter == null)
                    return;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        // With a report delay, the platform collects results and delivers them in
                        // batches to onBatchScanResults instead of one by one; the null filter
                        // list means advertisements from all devices are reported.
                        ScanSettings settings = new ScanSettings.Builder()
                                .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                                .setReportDelay(BEACON_TIMEOUT) //非实时批量返回扫描结果
                                .build();

                        BluetoothLeScanner mLEScanner = mBluetoothAdapter.getBluetoothLeScanner();
                        // The adapter can return no scanner, for example while Bluetooth is off;
                        // the start is then skipped without any log.
                        if (mLEScanner != null) {
                            mLEScanner.startScan(null, settings, mLollipopCallback);
                        }
                    } catch (Throwable e) {//不要重处理
                        LogUtils.log(this.getClass(), e);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    try {
                        mBluetoothAdapter.startLeScan(mLegacyCallback);
                    } catch (Throwable e) {//不荧重处理
                        LogUtils.log(this.getClass(), e);
                    }
                }
            }
        });
        return true;
    }

    /**
     * Mirrors start() on the pool; the platform stops a scan only when given the same callback
     * object that started it, which is why both methods use the fields built in the constructor.
     */
    public void stop() {
        //停止蓝牙扫描
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "57c4e3b540943f41b78de693eb3ed7f7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "57c4e3b540943f41b78de693eb3ed7f7", new Class[0], Void.TYPE);
            return;
        }
        LocateThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "69adf630c96c8a0da06e26c610ba59b1", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "69adf630c96c8a0da06e26c610ba59b1", new Class[0], Void.TYPE);
                    return;
                }
                if (mBluetoothAdapter == null)
                    return;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        BluetoothLeScanner mLEScanner = mBluetoothAdapter.getBluetoothLeScanner();
                        if (mLEScanner != null) {
                            mLEScanner.stopScan(mLollipopCallback);
                        }
                    } catch (Throwable e) {//不荧重处理
                        LogUtils.log(this.getClass(), e);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    try {
                        mBluetoothAdapter.stopLeScan(mLegacyCallback);
                    } catch (Throwable e) {//不荧重处理
                        LogUtils.log(this.getClass(), e);
                    }
                }
            }
        });
    }

    /**
     * Estimates distance from the ratio rssi/txPower; both are normally negative dBm, so the ratio
     * is positive. Returns -1.0 when either input is 0, when the result is infinite, or when
     * formatting throws.
     */
    public static double calculateAccuracy(int txPower, double rssi) {
        //根据beacon的txpower,RSSI，计算beacon与手机的距离
        if (PatchProxy.isSupport(new Object[]{new Integer(txPower), new Double(rssi)}, null, changeQuickRedirect, true, "231003ef9a97e2c44db63a49706f9ee0", 4611686018427387904L, new Class[]{Integer.TYPE, Double.TYPE}, Double.TYPE)) {
            return ((Double) PatchProxy.accessDispatch(new Object[]{new Integer(txPower), new Double(rssi)}, null, changeQuickRedirect, true, "231003ef9a97e2c44db63a49706f9ee0", new Class[]{Integer.TYPE, Double.TYPE}, Double.TYPE)).doubleValue();
        }
        if (rssi == 0) {
            return -1.0;
        }
        if (txPower == 0) {
            return -1.0;
        }
        double ratio = rssi * 1.0 / txPower;
        double accuracy = 0;
        // Example: rssi -50 with txPower -59 gives a ratio of about 0.847, and 0.847^10 ≈ 0.19.
        // When rssi equals txPower the ratio is 1.0, which takes the else branch: 0.89976 + 0.111
        // = 1.01076.
        if (ratio < 1.0) {
            accuracy = Math.pow(ratio, 10);
        } else {
            accuracy = (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
        }

        double accurayTmp = -1.0;
        try {
            // Locale.US makes '.' the decimal separator so parseDouble can read the text back. The
            // pattern keeps at most six decimals, rounding half-even, and drops trailing zeros.
            DecimalFormat df = new DecimalFormat("#.######", new DecimalFormatSymbols(Locale.US)); //保留6位小数
            // An infinite result is never formatted, so accurayTmp stays -1.0.
            if (!Double.isInfinite(accuracy)) {
                accurayTmp = Double.parseDouble(df.format(accuracy));
            }
        } catch (Exception e) {
            LogUtils.d("calculateAccuray exception: " + e.getMessage());
        }
        return accurayTmp;
    }

    /**
     * 字节数组转换为十六进制字符串
     */
    private static String bytesToHex(byte[] bytes) {
        if (PatchProxy.isSupport(new Object[]{bytes}, null, changeQuickRedirect, true, "47e183300e52a5c6eccd0552e6605bca", 4611686018427387904L, new Class[]{byte[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bytes}, null, changeQuickRedirect, true, "47e183300e52a5c6eccd0552e6605bca", new Class[]{byte[].class}, String.class);
        }
        // Two characters per byte, high nibble first; for example, 0x3A becomes "3A", and an empty
        // array gives "".
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Uppercase hex digits indexed by nibble value 0 to 15.
     */
    public static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    //请求定位的时候，添加beaconinfo在定位请求信息中
    public synchronized boolean addBeaconInfoForLocate(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, "fdaf520bd32d89b6f454f7b1bcb55e5b", 4611686018427387904L, new Class[]{JSONObject.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, "fdaf520bd32d89b6f454f7b1bcb55e5b", new Class[]{JSONObject.class}, Boolean.TYPE)).booleanValue();
        }
        updateBeaconList();
        if (beaconList.size() == 0) {
            LogUtils.d(TAG + "beaconinfo is null");
            return false;
        }
        JSONArray array = new JSONArray();
        // One timestamp is taken for all entries, so every "age" is measured from the same moment.
        final long currTime = SystemClock.elapsedRealtime();
        try {
            for (BeaconInfo beacon : beaconList) {
                JSONObject jsonBeacon = new JSONObject();
                jsonBeacon.put("uuid", beacon.uuid);
                jsonBeacon.put("minor", beacon.minor);
                jsonBeacon.put("major", beacon.major);
                jsonBeacon.put("dist", beacon.distance);
                jsonBeacon.put("rssi", beacon.rssi);
                jsonBeacon.put("txpower", beacon.txPower);
                // Entries aged 5000 ms or more are skipped. Later fresh entries are still
                // added.
                if( (currTime - beacon.updateTime) >= BEACON_TIMEOUT)//跳过超时的beacon信息
                    continue;
                // Milliseconds since the last sighting; only values from 0 to 4999 reach this
                // line.
                jsonBeacon.put("age", currTime - beacon.updateTime);
                array.put(jsonBeacon);
            }
            // An exception before this line leaves json without a "beacons" key, yet the method
            // still returns true.
            json.put("beacons", array);
        } catch (Exception e) {
            LogUtils.d("addBeaconInfoForLocate exception: " + e.getMessage());
        }
        return true;
    }

    //不存在则添加或更新
    private synchronized void addOrUpdateBeacon(String uuid, int major, int minor, int txLevel, int rssi, double distance) {
        if (PatchProxy.isSupport(new Object[]{uuid, new Integer(major), new Integer(minor), new Integer(txLevel), new Integer(rssi), new Double(distance)}, this, changeQuickRedirect, false, "0143c869ff2c4147ebbce706d2b1d012", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Double.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uuid, new Integer(major), new Integer(minor), new Integer(txLevel), new Integer(rssi), new Double(distance)}, this, changeQuickRedirect, false, "0143c869ff2c4147ebbce706d2b1d012", new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Double.TYPE}, Void.TYPE);
            return;
        }

        boolean isExist = false;
        final long currTime = SystemClock.elapsedRealtime();
        for (BeaconInfo beacon : beaconList) {
            if (beacon.isSameBeacon(uuid, major, minor)) {
                isExist = true;
                // The time, distance and rssi are refreshed. txPower keeps the value from the
                // first sighting.
                beacon.updateTime = currTime;
                beacon.distance = distance;
                beacon.rssi = rssi;
            }
        }

        if (!isExist) {
            beaconList.add(new BeaconInfo(currTime, uuid, major, minor, txLevel, rssi, distance));
        }
        LogUtils.d(TAG + "addOrUpdateBeacon size: " + beaconList.size());
    }

    //每次操作都更新beacon list,删除超过5秒未更新的beacon信息
    private synchronized void updateBeaconList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d3df983887d6c896d83be15365974fc5", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d3df983887d6c896d83be15365974fc5", new Class[0], Void.TYPE);
            return;
        }

        final long currTime = SystemClock.elapsedRealtime();

        // Removal goes through the iterator, because removing from the LinkedList inside a
        // for-each loop would throw ConcurrentModificationException.
        Iterator iterator = beaconList.iterator();
        while (iterator.hasNext()) {
            BeaconInfo beacon = (BeaconInfo) iterator.next();
            if ((currTime - beacon.updateTime) > BEACON_TIMEOUT) {
                LogUtils.d(TAG + "updateBeaconlist currTime: " + currTime + "updateTime: " + beacon.updateTime);
                iterator.remove();
            }
        }
        LogUtils.d(TAG + "updateBeaconlist size: " + beaconList.size());
    }
}
