/*
 * Scans for nearby Bluetooth LE iBeacons through ScanCenter and keeps a short list of recently
 * seen beacons for location requests. A shared-preferences JSON config decides whether scanning is
 * enabled and sets its timing, so the constructor and onCollectConfigChange parse the config
 * first, then rebuild the scan setting, then adjust the timer. start() arms a TimerJob whose
 * runnable launches each scan. Batch results go through the callback to onReceiveBLEInfo,
 * parseBeaconInfo and addOrUpdateBeacon, and the trimmed beaconList is handed to BleScanManager.
 * addBeaconInfoForLocate later reads the same list under the same lock.
 */
package com.meituan.android.common.locate.provider;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.android.scancenter.ScanCenter;
import com.android.scancenter.scan.callback.ScanCallback;
import com.android.scancenter.scan.data.BleDevice;
import com.android.scancenter.scan.setting.ScanSetting;
import com.android.scancenter.scan.setting.ScanTarget;
import com.meituan.android.common.locate.ble.BleScanManager;
import com.meituan.android.common.locate.lifecycle.LocateLifecycleManager;
import com.meituan.android.common.locate.platform.sniffer.SnifferPreProcessReport;
import com.meituan.android.common.locate.platform.sniffer.SnifferReporter;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.TimerJob;
import com.sankuai.meituan.location.core.provider.ScanRecordUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Ble 设备扫描提供类，使用 ScanCenter 进行信号扫描。在扫描到设备后，将设备信息转化为 Beacon 并进行维护
 *
 */
public class BLEInfoProvider implements ConfigCenter.ConfigChangeListener {
    public static final String TAG = "BLEInfoProvider ";
    public static final String BLE_SCAN_TAG = "marslocate";

    /**
     * Written by the ScanCenter callback (onStart, onFinish, onFailed) and read by start() and
     * stop(), so it reflects what ScanCenter last reported rather than whether the timer is armed.
     */
    public volatile boolean bleScanStarted;

    //Ble 扫描模块是否启用的标志
    public boolean bleScanEnabled;
    //Ble 扫频的间隔
    public long bleScanInterval;
    // Ble 扫描的时长
    public long bleScanTimeOut;
    //Ble 扫描输出的时间间隔
    public long bleScanOutputInterval;
    //Ble 扫描容量
    public int bleCapacity;

    public static final String CALLBACK_CAPACITY = "callback_list_capacity";
    public static final String SCAN_INTERVAL = "scan_interval";
    public static final String SCAN_TIMEOUT = "scan_timeout";
    public static final String SCAN_OUT_PUT_INTERVAL = "scan_output_interval";
    public static final String SCAN_RESULT_LIST_SIZE = "scan_result_list_size";
    public static final String SCAN_FIRST_DELAY = "scan_fist_delay";
    public static final String SCAN_STRATEGY = "scan_strategy";
    public static final String REPORT_TIMEOUT = "report_timeout";

    //扫描结果列表的大小
    public int bleScanListSize;
    public Context mContext;
    public ScanSetting mSetting;
    public int scanFirstDelay;
    //上次输出扫描结果的时间
    public long lastScanTime = 0L;
    //使用的工作模式
    public int scanStrategy;


    //存放动态下发配置的 SharePreference
    public SharedPreferences sp;
    public String currBleConfig;

    //beacon 列表,存储扫描到的信号
    public LinkedList<BeaconInfo> beaconList = new LinkedList<>();
    /**
     * Lets only the first start() wait scanFirstDelay; each later start() waits 2 seconds.
     */
    public boolean isStartedBefore = false;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile BLEInfoProvider mInstance;
    public ScanCallback bleScanCallback;

    //定时任务扫描
    public TimerJob bleScanJob;

    /**
     * A null context returns null instead of an instance; once the instance exists, the context
     * passed to later calls is ignored.
     */
    public static BLEInfoProvider getInstance(Context context) {
        if (context == null) {
            return null;
        }

        if (mInstance == null) {
            synchronized (BLEInfoProvider.class) {
                if (mInstance == null) {
                    mInstance = new BLEInfoProvider(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * The defaults leave scanning disabled, since strategy 7 is outside 1–3; they only matter for
     * fields the config fails to overwrite.
     */
    public BLEInfoProvider(Context context) {
        bleScanEnabled = false;
        bleScanInterval = 60 * 1000;
        bleScanTimeOut = 59 * 1000;
        bleScanOutputInterval = 1000;
        bleCapacity = 10;
        bleScanListSize = 50;
        scanFirstDelay = 5 * 1000;
        scanStrategy = 7;
        mContext = context.getApplicationContext();
        sp = ConfigCenter.getSharePreference();
        currBleConfig = sp.getString("ble_scan_config_new", "");
        bleScanCallback = new BleScanCallbackImpl();
        // The config must be parsed before initSetting, because the setting reads bleScanTimeOut,
        // bleScanListSize and scanStrategy.
        configBleScan(currBleConfig);
        initSetting();
        // The timer must exist before createBleInfoCallBack, which stops it or sets its interval.
        initTimeJob();
        createBleInfoCallBack();
        ConfigCenter.addConfigChangeListener(this);
        LogUtils.d(TAG + "ble scan config is : " + currBleConfig);
    }


    /**
     * 解析并配置当前的 Ble 扫描参数
     *
     * @param bleScanConfig 动态下发的扫描设置
     */
    private void configBleScan(String bleScanConfig) {
        // An empty config disables scanning and keeps every default.
        if (TextUtils.isEmpty(bleScanConfig)) {
            bleScanEnabled = false;
            return;
        }
        try {
            // Keys are read one by one with the throwing getters, so a missing or mistyped key
            // ends parsing midway: fields assigned before it keep their new values, the
            // BleScanManager statics are not touched, and scanning is disabled by the catch.
            JSONObject jsonObject = new JSONObject(bleScanConfig);
            bleScanInterval = jsonObject.getLong(SCAN_INTERVAL);
            bleScanOutputInterval = jsonObject.getLong(SCAN_OUT_PUT_INTERVAL);
            bleScanTimeOut = jsonObject.getLong(SCAN_TIMEOUT);
            scanStrategy = jsonObject.getInt(SCAN_STRATEGY);
            bleCapacity = jsonObject.getInt(CALLBACK_CAPACITY);
            bleScanListSize = jsonObject.getInt(SCAN_RESULT_LIST_SIZE);
            scanFirstDelay = jsonObject.getInt(SCAN_FIRST_DELAY);
            // Enabling depends only on the strategy; for example strategy 2 enables scanning,
            // while 0 or 7 disables it even if every other key parsed.
            bleScanEnabled = isScanStrategyValid(scanStrategy);
            long reportTimeout = jsonObject.getLong(REPORT_TIMEOUT);
            BleScanManager.BLE_CAPACITY = bleCapacity;
            BleScanManager.BLE_REPORT_INTERVAL = reportTimeout;
            BleScanManager.SCAN_STRATEGY = scanStrategy;
        } catch (Exception e) {
            LogUtils.d("configBleScan error:" + e.toString());
            bleScanEnabled = false;
        }
    }

    /**
     * 只有扫描策略为 1、2、3 时启用蓝牙扫描
     *
     * @param scanStrategy 扫描策略配置
     */
    private boolean isScanStrategyValid(int scanStrategy) {
        // Any value other than 1, 2 or 3, including the default 7, returns false.
        return scanStrategy == 2 || scanStrategy == 1 || scanStrategy == 3;
    }

    /**
     * 初始化 ScanCenter 扫描模块的基本设置
     */
    private void initSetting() {
        // The scan timeout comes from the config, while the 5000 ms report delay is fixed here.
        ScanTarget settings = new ScanTarget.Builder()
                .setTimeout(bleScanTimeOut)
                .setLegacy(false)
                .setReportDelay(5000L)
                .build();
        ScanSetting.ScanParams scanListCount =
                ScanSetting.ScanParams.create(true, bleScanListSize);
        ScanSetting.Builder settingBuilder = new
                ScanSetting.Builder(settings);
        settingBuilder.setParams(scanListCount);
        settingBuilder.setTag(BLE_SCAN_TAG);
        // Mode 3 is the fallback; strategies 1, 2 and 3 pick the mode with the same number, and
        // any other strategy keeps 3.
        settingBuilder.setMode(3);
        switch (scanStrategy) {
            case 1:
                settingBuilder.setMode(1);
                break;
            case 2:
                settingBuilder.setMode(2);
                break;
            case 3:
                settingBuilder.setMode(3);
        }
        // Replaces the setting used by the next timer run; a scan already running keeps the
        // setting it was started with.
        mSetting = settingBuilder.build();
    }

    /**
     * 在 Config 变化时对 Scan 的回调进行更新
     */
    private void createBleInfoCallBack() {
        //如果不可用
        if (!bleScanEnabled && bleScanStarted) {
            // Disabled while ScanCenter reports a scan running: stop() halts both the timer and
            // the scan.
            LogUtils.d(TAG + " ble scan stop");
            stop();
            return;
        }
        //不可用且扫描未开始时停止定时器
        if (!bleScanEnabled && (null != bleScanJob)) {
            // Disabled with no scan running, so only the timer needs halting.
            bleScanJob.stop();
            return;
        }
        // Enabled: only the interval is refreshed; this never arms the timer, which still needs
        // start().
        if (null != bleScanJob) {
            bleScanJob.setInterval(bleScanInterval);
        }

    }

    /**
     * 扫描定时任务的创建
     */
    private void initTimeJob() {
        bleScanJob = new TimerJob().setInterval(bleScanInterval)
                .setRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // In the background the job stops itself rather than skipping one run, so
                        // scanning resumes only after another start().
                        if (LocateLifecycleManager.getInstance().isBackground()) {
                            bleScanJob.stop();
                            return;
                        }
                        if (mSetting == null) {
                            // Rebuilds the setting if it was never built, so a run never passes a
                            // null setting to ScanCenter.
                            initSetting();
                        }
                        if (mSetting != null && mContext != null) {
                            try {
                                // 开启扫描
                                ScanCenter.startScan(
                                        mContext,
                                        mSetting,
                                        bleScanCallback,
                                        "bluetooth_token");
                            } catch (Exception e) {
                                //开启扫描失败
                                SnifferPreProcessReport.snifferSuccess(
                                        new SnifferReporter.SnifferModel("ble_scan_module"
                                                , "type_scan_error"
                                                , ""
                                                , ""));
                            }
                        }
                    }
                });
    }

    /**
     * 启动蓝牙扫描
     *
     * @return 蓝牙扫描开启的状态
     */
    public boolean start() {
        // Below API 21 nothing is reported or armed.
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        //开始扫面
        SnifferPreProcessReport.snifferSuccess(new SnifferReporter.SnifferModel("ble_scan_module"
                , "type_scan_start"
                , ""
                , ""));
        LogUtils.d("Beacon " + TAG + "start...");
        // Arms the timer only when enabled and no scan is reported running; a second start() while
        // the timer is armed but no scan has begun still passes this check.
        if (!bleScanStarted && bleScanEnabled && null != bleScanJob) {
            if (!isStartedBefore) {
                isStartedBefore = true;
                // The first delay comes from the config (5000 ms by default), so the first scan
                // waits longer than later restarts.
                bleScanJob.startAtNextInterval(scanFirstDelay);
            } else {
                bleScanJob.startAtNextInterval(2 * 1000L);
            }
            return true;
        }
        LogUtils.d("Beacon ble start failed : bleScanStarted is " + bleScanStarted + " bleScanEnabled is " + bleScanEnabled);
        return false;
    }

    /**
     * 停止蓝牙扫描
     *
     * @return 蓝牙扫描关闭的状态
     */
    public boolean stop() {
        LogUtils.d("Beacon " + TAG + "stop...");
        // The timer is stopped even when no scan is running, so stop() also cancels a pending
        // start.
        if (null != bleScanJob) {
            bleScanJob.stop();
        }
        // Returns false, and neither reports nor calls stopScan, when ScanCenter has not reported
        // a running scan.
        if (!bleScanStarted) {
            return false;
        }
        //停止扫描
        SnifferPreProcessReport.snifferSuccess(new SnifferReporter.SnifferModel("ble_scan_module"
                , "type_scan_stop"
                , ""
                , ""));
        // Stops by the same tag that initSetting put on the setting.
        ScanCenter.stopScan(BLE_SCAN_TAG);
        return true;
    }

    /**
     * 将接收到的 BLE 信号转换为 Beacon 信号 - 整体转换的入口函数，执行判断并且调用各个子函数来进行 Beacon 的生成和维护
     *
     * @param device Ble 设备
     * @param rssi   Ble 信号强度
     * @param bytes  蓝牙信号中的 ScanRecord
     */
    private void onReceiveBLEInfo(BluetoothDevice device, int rssi, byte[] bytes) {
        try {
            // Tries offsets 2 through 5 as the start of the iBeacon prefix; the loop leaves
            // startByte at the first offset whose bytes +2 and +3 match the two marker bytes the
            // code checks.
            int startByte = 2;
            //Apple beacon
            boolean patternFound = false;
            while (startByte <= 5) {
                // The length check keeps the two reads in range; for a 4-byte record, offset 2
                // fails because 5 is not below 4, so nothing is parsed.
                if (startByte + 3 < bytes.length &&
                        ((int) bytes[startByte + 2] & 0xff) == 0x02
                        && ((int) bytes[startByte + 3] & 0xff) == 0x15) {

                    // yes, this is an iBeacon
                    //This is an beacon service
                    patternFound = true;
                    break;
                }
                startByte++;
            }
            // Records without the marker are ignored, so only iBeacon-style devices reach the
            // list.
            if (patternFound) {
                parseBeaconInfo(device, rssi, bytes, startByte);
            }
        } catch (Throwable e) {
            // This catch also covers parseBeaconInfo, so a null record or one too short for its
            // fixed offsets drops that device and the loop over the batch continues.
            LogUtils.log(e);
        }
    }

    /**
     * 将 Ble 信号转化为 Beacon 信号
     *
     * @param device    设备
     * @param rssi      信号强度
     * @param bytes     蓝牙信号中的 ScanRecord
     * @param startByte 从 byte 数组中的那个位置开始读取
     */
    private void parseBeaconInfo(BluetoothDevice device, int rssi, byte[] bytes, int startByte) {
        //TAG check
        if (startByte + 24 >= bytes.length) {
            byte[] bytes2 = new byte[31];
            System.arraycopy(bytes, 0, bytes2, 0, bytes.length);
            for (int i = bytes.length; i < 31; i++) {
                bytes2[i] = 0;
            }
        }
        //uuid
        byte[] proximityUuidBytes = new byte[16];
        // The offsets are relative to the matched prefix: with startByte 2, the UUID is bytes
        // 6–21, major is 22–23, minor is 24–25 and txPower is byte 26, so the record needs at
        // least 27 bytes.
        System.arraycopy(bytes, startByte + 4, proximityUuidBytes, 0, 16);
        String hexString = ScanRecordUtil.bytesToHex(proximityUuidBytes);
        StringBuilder sb = new StringBuilder();
        // Splits the hex into 8-4-4-4-12 groups, so 32 hex digits become the 36-character dashed
        // UUID form; this expects two hex digits per byte.
        sb.append(hexString.substring(0, 8));
        sb.append("-");
        sb.append(hexString.substring(8, 12));
        sb.append("-");
        sb.append(hexString.substring(12, 16));
        sb.append("-");
        sb.append(hexString.substring(16, 20));
        sb.append("-");
        sb.append(hexString.substring(20, 32));
        String uuid = sb.toString();

        //major
        int major = ScanRecordUtil.buildUnit16(bytes[startByte + 20], bytes[startByte + 21]);

        //minor
        int minor = ScanRecordUtil.buildUnit16(bytes[startByte + 22], bytes[startByte + 23]);

        //mac
        String macAddr = device.getAddress();

        //txPower
        int txPower = bytes[startByte + 24];

        ScanRecordUtil scanRecord = ScanRecordUtil.parseFromBytes(bytes);

        //mOriginalData companyCode
        String mOriginalDataCompanyCode = "";
        //deviceName
        String deviceName = "";
        //scanRecord iRuby
        String iRuby = "";
        //localName
        String localName = "";
        //mScanRecords
        String mScanRecords = "";
        //ServiceUuids
        String iScanServiceUuids = "";
        // 任一步骤失败时，其后的字段保持为空
        try {
            mOriginalDataCompanyCode = scanRecord.getmOriginalDataCompanyCode();

            deviceName = scanRecord.getDeviceName();

            // Builds key'hex pairs joined by ':' for each byte[] service-data value; two entries
            // give "k1'h1:k2'h2" once the trailing colon is removed, and non-byte[] values are
            // skipped.
            StringBuilder sb_iRuby = new StringBuilder();
            if (scanRecord.getServiceData() != null) {
                for (Map.Entry<?, ?> c : scanRecord.getServiceData().entrySet()) {
                    Object value = c.getValue();
                    if (value instanceof byte[]) {
                        String temp1 = ScanRecordUtil.printForLocateAlgorithm((byte[]) value);
                        sb_iRuby.append(c.getKey() + "'" + temp1 + ":");
                    }
                }
                if (sb_iRuby.toString().endsWith(":")) {
                    sb_iRuby.deleteCharAt(sb_iRuby.length() - 1);
                }
            }
            iRuby = sb_iRuby.toString();
            LogUtils.d(TAG + "parseBeaconInfo is " + iRuby);

            localName = device.getName();

            mScanRecords = ScanRecordUtil.bytesToHexString(bytes, 0, bytes.length);

            // String concatenation turns a null service UUID list into the text "null" instead of
            // throwing.
            iScanServiceUuids = "" + scanRecord.getServiceUuids();
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        addOrUpdateBeacon(macAddr, uuid, major, minor, txPower, rssi, mOriginalDataCompanyCode, localName, deviceName, iRuby, mScanRecords, iScanServiceUuids);
    }

    /**
     * 对 Beacon 列表维护的子函数 - 必要时增加新的 Beacon，并在超出容量时删除最早的 beacon
     *
     * @param macAddr               蓝牙设备 Mac 地址
     * @param uuid                  Proximity UUID
     * @param major                 主设备号
     * @param minor                 从设备号
     * @param txPower               发射功率
     * @param rssi                  信号强度
     * @param mOriginalData         原始数据中的厂商代码
     * @param name                  蓝牙名称
     * @param mOriginalDataUuids    广播中的设备名称
     * @param mOriginalDataUnionIds 广播中的服务数据
     * @param rawData               原始扫描记录的十六进制字符串
     * @param mOriginalDataString   广播中的服务 UUID
     */
    private void addOrUpdateBeacon(String macAddr, String uuid, int major, int minor
            , int txPower, int rssi, String mOriginalData, String name, String mOriginalDataUuids, String mOriginalDataUnionIds, String rawData, String mOriginalDataString) {
        BeaconInfo find = null;
        // add or update
        boolean contain = false;
        // One timestamp is used for both update and insert, and addBeaconInfoForLocate later
        // measures age against it.
        long updateTime = System.currentTimeMillis();

        //获取beacon 锁并更新列表中的beacon, id 等属性
        synchronized (beaconList) {
            for (BeaconInfo beacon : beaconList) {
                // Beacons are matched by UUID, major and minor, not by MAC address; a match
                // refreshes only time, RSSI and txPower and keeps its other fields from first
                // sight.
                if (beacon.isSameBeacon(uuid, major, minor)) {
                    find = beacon;
                    find.updateTime = updateTime;
                    find.rssi = rssi;
                    find.txPower = txPower;
                    contain = true;
                    break;
                }
            }

            if (!contain) {
                // New beacons go to the tail, so the head holds the earliest-added entry; updating
                // an entry does not move it.
                beaconList.add(new BeaconInfo(updateTime, macAddr, uuid, major, minor, txPower, rssi, mOriginalData, name, mOriginalDataUuids, mOriginalDataUnionIds, rawData, mOriginalDataString));
            }

            //maintenance data size
            int beaconCount = beaconList.size();

            // Removes the surplus from the head; for example 12 entries with capacity 10 remove
            // the two earliest-added, even if they were just updated.
            while (beaconCount-- > bleCapacity) {
                if (beaconList.size() > 0) {
                    beaconList.removeFirst();
                }
            }
        }
    }

    /**
     * 扫描的结果回调
     */
    class BleScanCallbackImpl extends ScanCallback {

        private BleScanCallbackImpl() {
        }

        //扫描失败
        @Override
        public void onFailed(Exception e) {
            //扫描失败
            SnifferPreProcessReport.snifferSuccess(new SnifferReporter.SnifferModel("ble_scan_module"
                    , "type_scan_failed"
                    , ""
                    , ""));
            // The flag is cleared before stop(), so that stop() only halts the timer and skips the
            // stop report and stopScan.
            bleScanStarted = false;
            stop();
        }

        // 扫描结束
        @Override
        public void onFinish(List<BleDevice> bleDevices) {
            // A finished scan clears the flag, which lets a later start() arm the timer again.
            bleScanStarted = false;
        }

        //扫描开始
        @Override
        public void onStart(boolean success) {
            // A failed start leaves the flag false, so stop() will not call stopScan for it.
            bleScanStarted = success;
        }

        // 批量扫描结果
        @Override
        public void onBatchScanResult(List<BleDevice> bleDevices) {
            //如果非可用状态
            if (!bleScanEnabled) {
                return;
            }

            //扫描最新返回结果
            if (bleDevices == null || bleDevices.size() == 0) {
                LogUtils.d("Beacon scan result: bleDevices == null || bleDevices.size() == 0");
                return;
            }

            LogUtils.d("Beacon scan result: size:" + bleDevices.size());

            //判断是否超过最近一次的时间间隔
            if ((System.currentTimeMillis() - lastScanTime) > bleScanOutputInterval) {
                lastScanTime = System.currentTimeMillis();
            } else {
                return;
            }

            // The class-level lock keeps batches from processing concurrently, while each list
            // change takes the beaconList lock inside addOrUpdateBeacon.
            synchronized (BLEInfoProvider.class) {
                if (bleDevices != null) {
                    for (BleDevice bleDevice : bleDevices) {
                        onReceiveBLEInfo(bleDevice.getDevice(), bleDevice.getRssi(),
                                bleDevice.getScanRecord());
                    }

                    /**
                     * Update beacon list to BleScanManager
                     */
                    //更新beacon 列表
                    BleScanManager.getInstance().updateBeaconList(BLEInfoProvider.this.beaconList);
                }
            }
        }
    }

    /**
     * Puts the beacons of the list as the locate request's "beacons" (uuid, major, minor, distance,
     * signal, transmit power and age in ms), leaving out those older than the report timeout when
     * one is set; answers whether there was one.
     */
    public boolean addBeaconInfoForLocate(JSONObject json) {
        JSONArray array = new JSONArray();
        long now = System.currentTimeMillis();
        // Locks the same list as addOrUpdateBeacon, so a batch merge cannot change it during the
        // walk.
        synchronized (beaconList) {
            for (BeaconInfo beacon : beaconList) {
                long age = now - beacon.updateTime;
                // A report timeout of zero or less turns the age filter off; with 30000 ms, a
                // beacon last seen 45000 ms ago is skipped.
                if (BleScanManager.BLE_REPORT_INTERVAL > 0 && age > BleScanManager.BLE_REPORT_INTERVAL) {
                    continue;
                }
                // A beacon that fails to serialize is logged and skipped, and the others are still
                // added.
                try {
                    JSONObject jsonBeacon = new JSONObject();
                    jsonBeacon.put("uuid", beacon.uuid);
                    jsonBeacon.put("major", beacon.major);
                    jsonBeacon.put("minor", beacon.minor);
                    jsonBeacon.put("dist", beacon.distance);
                    jsonBeacon.put("rssi", beacon.rssi);
                    jsonBeacon.put("txpower", beacon.txPower);
                    jsonBeacon.put("age", age);
                    array.put(jsonBeacon);
                } catch (Exception e) {
                    LogUtils.log(e);
                }
            }
        }
        // With no fresh beacons the request is left without a "beacons" key and false is returned.
        if (array.length() == 0) {
            return false;
        }
        try {
            json.put("beacons", array);
        } catch (Exception e) {
            LogUtils.log(e);
            return false;
        }
        return true;
    }

    @Override
    public void onCollectConfigChange() {
        // An empty config is ignored here, so clearing the stored config does not disable
        // scanning; an identical string is ignored as well.
        String bleScanConfig = sp.getString("ble_scan_config_new", "");
        if (!TextUtils.isEmpty(bleScanConfig) && !bleScanConfig.equals(currBleConfig)) {
            LogUtils.d(TAG + "ble config changed is : " + bleScanConfig);
            currBleConfig = bleScanConfig;
            // Same order as the constructor: parse, rebuild the setting from the new values, then
            // stop or retime the timer.
            configBleScan(bleScanConfig);
            initSetting();
            createBleInfoCallBack();
        }
    }

    /**
     * Track config changes do not affect scanning.
     */
    @Override
    public void onTrackConfigChange() {

    }

    /**
     * Locate config changes do not affect scanning.
     */
    @Override
    public void onLocateConfigChange() {

    }
}
