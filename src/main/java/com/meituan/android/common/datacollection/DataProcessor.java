/*
 * Builds one text record that describes the device, then hands it to native code to be packed into
 * bytes. collectData creates a fresh instance and calls startCollection. startCollection registers
 * a battery receiver, appends a version and eight sections from the get methods, then unregisters
 * the receiver. Sections are joined by "}}" and the fields inside a section by '|'. The battery
 * fields are state shared between BatteryReceiver, which writes them, and getUserAction, which
 * reads them, so the receiver must be registered before that section is built. Each method with a
 * PatchProxy check first asks whether to dispatch; if so, it returns the dispatched result and
 * skips its own body.
 */
package com.meituan.android.common.datacollection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.android.common.emulatordetection.EmulatorDetectionProcessor;
import com.meituan.android.common.rootdetection.RootDetectionProcessor;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.android.common.utils.mtguard.Permissions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class DataProcessor {
    /**
     * Placeholder written when a value can't be read. startCollection later rewrites every "null"
     * in the record to "-", so it never reaches the packed data as-is.
     */
    public static final String UNKNOW = "null";
    /**
     * Same text that getPlatformInfo appends as its first field.
     */
    public static final String os = "Android";
    /**
     * The four battery fields are written through the setters by BatteryReceiver and read by
     * getUserAction. Until a battery intent arrives, they hold the constructor defaults.
     */
    public int batteryLevel;
    public int batteryScale;
    public int batteryStatus;
    public int batteryPlugged;
    /**
     * Static hook given to every PatchProxy call in this class. When PatchProxy.isSupport reports
     * true for a call, the method body below that check does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Listens for battery-change intents. It copies level and scale to a DataProcessor as they are
     * and reduces status and plugged to 0/1 flags.
     */
    class BatteryReceiver extends BroadcastReceiver
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Raw extras from the last battery intent. Their starting values match the fallbacks that
         * onReceive passes to getIntExtra.
         */
        public int level;
        public int scale;
        public int status;
        public int plugged;
        /**
         * Object that receives the battery values. In startCollection, this is the same instance
         * as the enclosing DataProcessor.this.
         */
        public DataProcessor dataProcessor;

        public BatteryReceiver(DataProcessor tempDataProcessor)
        {
            // On dispatch the constructor returns before any assignment. The fields then keep Java
            // defaults (null target, scale 0) instead of the values below.
            if (PatchProxy.isSupport(new Object[]{DataProcessor.this, tempDataProcessor}, this, changeQuickRedirect, false, "b888a96560bd3ff8d6944b2289a582a7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{DataProcessor.this, tempDataProcessor}, this, changeQuickRedirect, false, "b888a96560bd3ff8d6944b2289a582a7");
                return;
            }
            // Resets to the same fallbacks used by getIntExtra in onReceive, then stores the
            // target.
            dataProcessor = null;
            level = 0;
            scale = 100;
            status = -1;
            plugged = 0;
            dataProcessor = tempDataProcessor;
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A null intent is ignored. Any exception is swallowed, so a malformed intent can't
            // escape into registerBroadCast, which calls this method directly.
            if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "aed1fbfcb16e44fa04e5c7484058622c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "aed1fbfcb16e44fa04e5c7484058622c");
            } else if (intent == null) {
            } else {
                try {
                    // Only the battery-changed action updates state; any other action leaves the
                    // target untouched.
                    if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                        level = intent.getIntExtra("level", 0);
                        scale = intent.getIntExtra("scale", 100);
                        status = intent.getIntExtra("status", -1);
                        plugged = intent.getIntExtra("plugged", 0);
                        dataProcessor.setLevel(level);
                        dataProcessor.setScale(scale);
                        // Status flag is 1 only when the battery is charging and the source is
                        // USB. For example, charging on AC gives 0, and USB with a full battery
                        // gives 0.
                        if (status == BatteryManager.BATTERY_STATUS_CHARGING && plugged == BatteryManager.BATTERY_PLUGGED_USB) {
                            dataProcessor.setStatus(1);
                        } else {
                            dataProcessor.setStatus(0);
                        }
                        // Plugged flag is 1 only for USB; AC, wireless or unplugged all give 0.
                        if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
                            dataProcessor.setPlugged(1);
                        } else {
                            dataProcessor.setPlugged(0);
                        }
                    }
                } catch (Exception localException) {

                }
            }
        }
    }

    /**
     * Scale defaults to 100, so with no battery intent getUserAction computes 0 * 100 / 100 = 0
     * instead of dividing by zero.
     */
    public DataProcessor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a16b1ac363bd23e5b61c5ae1867df9b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a16b1ac363bd23e5b61c5ae1867df9b2");
            return;
        }
        batteryLevel = 0;
        batteryScale = 100;
        batteryStatus = 0;
        batteryPlugged = 0;
    }

    /**
     * For battery changes, registerReceiver returns the current sticky intent. Passing it straight
     * to onReceive fills the battery fields at once instead of waiting for a delivery that could
     * come after getUserAction has read them.
     */
    private static void registerBroadCast(Context context, BroadcastReceiver broadcastreceiver, IntentFilter intentfilter) {
        if (PatchProxy.isSupport(new Object[]{context, broadcastreceiver, intentfilter}, null, changeQuickRedirect, true, "6a0c19ac19bf9348c9296f71e3c86e0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, broadcastreceiver, intentfilter}, null, changeQuickRedirect, true, "6a0c19ac19bf9348c9296f71e3c86e0b");
            return;
        }
        // Does nothing for a null context or receiver, and any registration failure is swallowed.
        // The battery fields then keep their defaults.
        if (context != null && broadcastreceiver != null) {
            try {
                Intent sticky = context.registerReceiver(broadcastreceiver, intentfilter);
                if (sticky != null) {
                    broadcastreceiver.onReceive(context, sticky);
                }
            } catch (Exception localException) {
            }
        }
    }

    /**
     * Swallows exceptions, for example the IllegalArgumentException raised when the receiver was
     * never registered because registration failed.
     */
    private static void unregisterBroadCast(Context context, BroadcastReceiver broadcastreceiver) {
        if (PatchProxy.isSupport(new Object[]{context, broadcastreceiver}, null, changeQuickRedirect, true, "253a1edffcd6b6df6c11aae800974bc3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, broadcastreceiver}, null, changeQuickRedirect, true, "253a1edffcd6b6df6c11aae800974bc3");
            return;
        }
        if (context != null && broadcastreceiver != null) {
            try {
                context.unregisterReceiver(broadcastreceiver);
            } catch (Exception localException) {
            }
        }
    }

    /**
     * Public entry point. It returns the native-packed bytes, or null if collection or packing
     * throws (the error is logged). The string is encoded with the platform default charset, and
     * its byte length is passed separately.
     */
    public static byte[] collectData(Context context) {

        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "bfefefb83dffb6573687316c6aa5608b", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "bfefefb83dffb6573687316c6aa5608b");
        }
        byte[] packedData = null;
        DataProcessor dataProcessorInstance = new DataProcessor();
        try {
            String data = dataProcessorInstance.startCollection(dataProcessorInstance, context);
            packedData = DataCollectionJni.packData(context, data.getBytes(), data.getBytes().length);
        } catch (Throwable e) {
            MTGuardLog.error(e);
        }
        return packedData;
    }

    /**
     * Order matters here. Registering first lets the sticky battery intent fill the fields before
     * getUserAction runs, and unregistering comes after the try, so it still runs when a section
     * throws.
     */
    private String startCollection(DataProcessor dataProcessor, Context context) {
        if (PatchProxy.isSupport(new Object[]{dataProcessor, context}, this, changeQuickRedirect, false, "88a2634cdb2a969fc3462cba21c3cf20", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{dataProcessor, context}, this, changeQuickRedirect, false, "88a2634cdb2a969fc3462cba21c3cf20");
        }
        BatteryReceiver batteryReceiver = new BatteryReceiver(dataProcessor);
        DataProcessor.registerBroadCast(context, batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        StringBuilder sbData = new StringBuilder();

        // Version field, which comes first and is followed by "}}" like every section, including
        // the last one.
        sbData.append("1.0}}"); //Version

        // If a section throws, the catch stops further appends. The record then ends after the
        // last section that was completed.
        try {
            sbData.append(getHWProperty(context));
            sbData.append("}}");
            sbData.append(getHWStatus(context));
            sbData.append("}}");
            sbData.append(getHWEquipmentInfo(context));
            sbData.append("}}");
            sbData.append(getExternalEquipmentInfo(context));
            sbData.append("}}");
            sbData.append(getUserAction(context));
            sbData.append("}}");
            sbData.append(getEnvironmentInfo());
            sbData.append("}}");
            sbData.append(getPlatformInfo(context));
            sbData.append("}}");
            sbData.append(getLocationInfo(context));
            sbData.append("}}");
        } catch (Exception e) {

        }
        DataProcessor.unregisterBroadCast(context, batteryReceiver);
        // Replaces every occurrence of the text "null" with "-". That covers UNKNOW, the literal
        // "null|" placeholders, and the "null" that StringBuilder writes for null references.
        return sbData.toString().replaceAll("null", "-");
    }

    /**
     * Sixteen build and locale values, each followed by '|', then the native value for index 0
     * with no trailing separator, giving seventeen fields.
     */
    private String getHWProperty(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "52ce01b0491a5e9236d3a6637e63bec8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "52ce01b0491a5e9236d3a6637e63bec8");
        }
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(Build.BOARD).append('|');
        sBuilder.append(Build.BRAND).append('|');
        sBuilder.append(Build.PRODUCT).append('|');
        sBuilder.append(Build.DEVICE).append('|');
        sBuilder.append(Build.ID).append('|');
        // Language and country come from the resources' configuration locale, not from
        // Locale.getDefault.
        sBuilder.append(context.getResources().getConfiguration().locale.getLanguage()).append('|');
        sBuilder.append(context.getResources().getConfiguration().locale.getCountry()).append('|');
        sBuilder.append(Build.MANUFACTURER).append('|');
        sBuilder.append(Build.MODEL).append('|');
        sBuilder.append(Build.VERSION.RELEASE).append('|');
        sBuilder.append(Build.VERSION.SDK_INT).append('|');
        sBuilder.append(Build.TAGS).append('|');
        sBuilder.append(Build.FINGERPRINT).append('|');
        sBuilder.append(Build.HARDWARE).append('|');
        sBuilder.append(Build.HOST).append('|');
        sBuilder.append(Build.TYPE).append('|');
        sBuilder.append(DataCollectionJni.getHWProperty(0));
        return sBuilder.toString();
    }

    /**
     * The native value for index 1 is written first and is directly followed by the first feature
     * flag, with no '|' added between them. Each flag is 1 or 0 through boolean2Integer.
     */
    private String getHWStatus(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "97d22c2ccd65539f3b80bf4c3eb983bb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "97d22c2ccd65539f3b80bf4c3eb983bb");
        }
        StringBuilder sBuilder = new StringBuilder();
        PackageManager pManager = context.getPackageManager();
        sBuilder.append(DataCollectionJni.getHWProperty(1));
        sBuilder.append(boolean2Integer(pManager.hasSystemFeature(PackageManager.FEATURE_WIFI))).append('|');
        sBuilder.append(boolean2Integer(pManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH))).append('|');
        // The Bluetooth LE feature constant exists only from API 18. Below that, 0 is written so
        // the field count stays the same.
        if (Build.VERSION.SDK_INT < 18) {
            sBuilder.append(0).append('|');
        } else {
            sBuilder.append(boolean2Integer(pManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))).append('|');
        }
        sBuilder.append(boolean2Integer(pManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY))).append('|');
        sBuilder.append(boolean2Integer(pManager.hasSystemFeature(PackageManager.FEATURE_USB_ACCESSORY))).append('|');
        sBuilder.append(boolean2Integer(pManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS))).append('|');
        sBuilder.append(boolean2Integer(pManager.hasSystemFeature(PackageManager.FEATURE_NFC))).append('|');
        sBuilder.append(boolean2Integer(pManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER))).append('|');
        sBuilder.append(boolean2Integer(pManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER))).append('|');
        sBuilder.append(boolean2Integer(pManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)));
        return sBuilder.toString();
    }

    /**
     * Reads /proc/cpuinfo a second time, after getCpuInfoType. It counts lines starting with
     * lowercase "processor" as cores and collects CPU description lines chosen by the detected
     * type, then adds accelerometer and gravity sensor names and vendors.
     */
    private String getHWEquipmentInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "74486b091676577e136b170f2c12a83d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "74486b091676577e136b170f2c12a83d");
        }
        StringBuilder sBuilder = new StringBuilder();
        try {
            String cpuType = getCpuInfoType();
            BufferedReader cpuReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/cpuinfo")));
            String cpuLine = null;
            int cpuCoreNumber = 0;
            while ((cpuLine = cpuReader.readLine()) != null) {
                if (cpuLine.startsWith("processor")) {
                    cpuCoreNumber++;
                } else if (cpuType.compareToIgnoreCase("arm") == 0) {
                    if (cpuLine.startsWith("Processor") || cpuLine.startsWith("Hardware")) {
                        // Keeps the text two characters past the last ':', which skips the colon
                        // and one space. For example, "Hardware\t: ABC" becomes "ABC".
                        cpuLine = cpuLine.substring(cpuLine.lastIndexOf(':') + 2);
                        sBuilder.append(cpuLine).append('|');
                    }
                } else if (cpuType.compareToIgnoreCase("x86") == 0) {
                    // cpuCoreNumber is 1 only inside the first processor block. The second block's
                    // "processor" line raises it to 2, so model name and cpu MHz are taken from
                    // the first core only.
                    if ((cpuLine.startsWith("model name") || cpuLine.startsWith("cpu MHz")) && cpuCoreNumber == 1) {
                        cpuLine = cpuLine.substring(cpuLine.lastIndexOf(':') + 2);
                        sBuilder.append(cpuLine).append('|');
                    }
                }
            }
            // The core count comes after the CPU text fields. A file with four processor lines
            // writes "4|".
            sBuilder.append(cpuCoreNumber).append('|');
            cpuReader.close();
            SensorManager sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
            // Without a sensor service, four "-|" placeholders stand in for both sensors' name and
            // vendor, and the method returns early.
            if (sensorManager == null) {
                sBuilder.append("-|").append("-|").append("-|").append("-|");
                return sBuilder.toString();
            }
            Sensor s = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (s != null) {
                sBuilder.append(s.getName()).append('|');
                sBuilder.append(s.getVendor()).append('|');
            } else {
                sBuilder.append("-|").append("-|");
            }
            s = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            if (s != null) {
                sBuilder.append(s.getName()).append('|');
                sBuilder.append(s.getVendor());
            } else {
                sBuilder.append("-|").append("-|");
            }
        } catch (Throwable e) {
            MTGuardLog.error(e);
        }
        return sBuilder.toString();
    }

    /**
     * Fields in order: device id, subscriber id, '-', screen height*width, total internal size,
     * total external size, Wi-Fi MAC, SIM operator, network type. Identifiers are read only when
     * the matching permission is granted and the manager exists; otherwise "null" is written,
     * which becomes "-" later.
     */
    private String getExternalEquipmentInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f38a27098ae35644853923df8d9c1d3a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f38a27098ae35644853923df8d9c1d3a");
        }
        StringBuilder sBuilder = new StringBuilder();
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Size stays 0*0 when there is no window manager.
        int height = 0;
        int width = 0;
        WindowManager wManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (wManager != null) {
            Display display = wManager.getDefaultDisplay();
            height = display.getHeight();
            width = display.getWidth();
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (Permissions.isPermissionGranted("android.permission.READ_PHONE_STATE", context) && telephonyManager != null) {
            String temp = UNKNOW;
            // A throw from getDeviceId is caught and leaves "null" in the field.
            try {
                temp = telephonyManager.getDeviceId();
            } catch (Exception localException) {
            }
            sBuilder.append(temp).append('|');
            sBuilder.append(telephonyManager.getSubscriberId()).append('|');
        } else {
            sBuilder.append("null|");
            sBuilder.append("null|");
        }
        sBuilder.append('-').append('|');
        // Written as height first, for example "1920*1080".
        sBuilder.append(height).append('*').append(width).append('|');
        sBuilder.append(this.getTotalInternalMemorySize()).append('|');
        sBuilder.append(this.getTotalExternalMemorySize()).append('|');
        if (Permissions.isPermissionGranted("android.permission.ACCESS_WIFI_STATE", context) && wifiManager != null) {
            String temp = UNKNOW;
            try {
                temp = wifiManager.getConnectionInfo().getMacAddress();
            } catch (Exception localException) {
            }
            sBuilder.append(temp).append('|');
        } else {
            sBuilder.append("null|");
        }
        // A missing telephony manager writes "null", which keeps the field position.
        sBuilder.append(telephonyManager != null ? telephonyManager.getSimOperator() : "null").append('|');
        sBuilder.append(this.getAccessSubType(context));
        return sBuilder.toString();
    }

    /**
     * Fields in order: user ("-"), battery percent, constant 1, status flag, plugged flag, '-',
     * and a fresh random UUID per call. The percent uses integer division: level 7 with scale 9
     * gives 700 / 9 = 77, and level 45 with scale 100 gives 45.
     */
    private String getUserAction(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b090189603d61d5b8718855bba906fc8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b090189603d61d5b8718855bba906fc8");
        }
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(this.getUser(context)).append('|');
        sBuilder.append(this.getLevel() * 100 / this.getScale()).append('|');
        sBuilder.append("1").append('|');
        sBuilder.append(this.getStatus()).append('|');
        sBuilder.append(this.getPlugged()).append('|');
        sBuilder.append('-').append('|');
        sBuilder.append(UUID.randomUUID().toString());
        return sBuilder.toString();
    }

    /**
     * Root, malware and emulator results come from the root and emulator detection processors'
     * static getters; no context is needed.
     */
    private String getEnvironmentInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "271545ff99bc345f39912392133868ae", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "271545ff99bc345f39912392133868ae");
        }
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append(RootDetectionProcessor.getIsRoot()).append('|');
        sBuilder.append(RootDetectionProcessor.getHasMalWare()).append('|');
        sBuilder.append(EmulatorDetectionProcessor.getIsEmulator()).append('|');
        sBuilder.append(EmulatorDetectionProcessor.getEmulatorInfo());
        return sBuilder.toString();
    }

    /**
     * Fields in order: "Android", package name, versionName, the string SDK value, '-', and the
     * current time as year-month-day hour:minute:second:millisecond. If getPackageInfo throws, the
     * error is logged and only the package name and the text before it are returned.
     */
    private String getPlatformInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "986a55843a7aab1ba7f8d874a15705b8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "986a55843a7aab1ba7f8d874a15705b8");
        }
        StringBuilder sBuilder = new StringBuilder();
        PackageManager packageManager = context.getPackageManager();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
        try {
            sBuilder.append("Android").append('|');//os
            sBuilder.append(context.getPackageName()).append('|');//packname
            sBuilder.append(packageManager.getPackageInfo(context.getPackageName(), 0).versionName).append('|');//version
            sBuilder.append(android.os.Build.VERSION.SDK).append('|');//sdk
            sBuilder.append('-').append('|');
            sBuilder.append(sdf.format(new Date()));
        } catch (Exception e) {
            MTGuardLog.error(e);
        }
        return sBuilder.toString();
    }

    /**
     * Longitude and latitude come from stubs that return 0.0. Next come four Wi-Fi fields (SSID,
     * BSSID, connected flag, RSSI), then the network operator split in two, then a final "-|".
     * When Wi-Fi data is not used, "-|-|0|-|" keeps the four positions, with a 0 flag.
     */
    private String getLocationInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2abd19b9c73cb95793074fc3548f4780", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2abd19b9c73cb95793074fc3548f4780");
        }
        StringBuilder sBuilder = new StringBuilder();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        sBuilder.append(getLongitude()).append('|');
        sBuilder.append(getLatitude()).append('|');
        if (Permissions.isPermissionGranted("android.permission.ACCESS_WIFI_STATE", context) && wifiManager != null) {
            WifiInfo winfo = wifiManager.getConnectionInfo();
            if (winfo == null) {
                sBuilder.append("-|-|0|-|");
            } else {
                String ssid = winfo.getSSID();
                // Wi-Fi details are written only when getAccessSubType reports "wifi" and the SSID
                // is not empty; otherwise the placeholder is used.
                if (!getAccessSubType(context).equalsIgnoreCase("wifi") || ssid.isEmpty()) {
                    sBuilder.append("-|-|0|-|");
                } else {
                    // Strips one pair of surrounding quotes: "\"Home\"" becomes Home. A
                    // one-character SSID is kept as-is because the length must exceed 1.
                    sBuilder.append(ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1, ssid.length() - 1) : ssid).append('|');
                    sBuilder.append(winfo.getBSSID()).append('|');
                    sBuilder.append(1).append('|');
                    sBuilder.append(winfo.getRssi()).append('|');
                }
            }
        } else {
            sBuilder.append("-|-|0|-|");
        }
        if (telephonyManager != null) {
            String networkOperator = telephonyManager.getNetworkOperator();
            // The operator string is split after its first three characters. For example, "12345"
            // becomes "123|45".
            if (networkOperator == null || networkOperator.isEmpty()) {
                sBuilder.append("-|-|");
            } else {
                sBuilder.append(networkOperator.substring(0, 3)).append('|');
                sBuilder.append(networkOperator.substring(3)).append('|');
            }
        } else {
            sBuilder.append("-|-|");
        }
        sBuilder.append("-|");
        return sBuilder.toString();
    }

    private int getLevel() {
        return batteryLevel;
    }

    private int getScale() {
        return batteryScale;
    }

    private int getStatus() {
        return batteryStatus;
    }

    private int getPlugged() {
        return batteryPlugged;
    }

    /**
     * The setters are called only from BatteryReceiver.onReceive.
     */
    private void setLevel(int level) {
        batteryLevel = level;
    }

    private void setScale(int scale) {
        batteryScale = scale;
    }

    private void setStatus(int status) {
        batteryStatus = status;
    }

    private void setPlugged(int plugged) {
        batteryPlugged = plugged;
    }

    /**
     * Total size of the data partition, computed as block count times block size in long
     * arithmetic and formatted by fileSize. Returns "" when the directory can't be read.
     */
    private String getTotalInternalMemorySize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c27a5835fb4d7a147bae3221f9c2b3b2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c27a5835fb4d7a147bae3221f9c2b3b2");
        }
        File path = Environment.getDataDirectory();
        if (!path.canRead()) {
            return "";
        }
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return fileSize(totalBlocks * blockSize);
    }

    /**
     * Same calculation as the internal size, but only when external storage is mounted and
     * readable; otherwise returns "".
     */
    private String getTotalExternalMemorySize() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd3c90b8e662c6d8b2636c497967eb8a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd3c90b8e662c6d8b2636c497967eb8a");
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStorageDirectory();
            if (!path.canRead()) {
                return "";
            }
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return fileSize(totalBlocks * blockSize);
        } else {
            return "";
        }
    }

    /**
     * Returns "arm" for the first line starting with capital "Processor", and "x86" for the first
     * line starting with "model name". Whichever comes first wins. It returns "" when neither is
     * found or reading fails. The match is case-sensitive, so lowercase "processor" lines never
     * decide the type.
     */
    private String getCpuInfoType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a859a8988498672d066732516f398708", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a859a8988498672d066732516f398708");
        }
        String cpuType = "";
        try {
            String cpuLineType = null;
            BufferedReader cpuReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/cpuinfo")));
            while ((cpuLineType = cpuReader.readLine()) != null) {
                if (cpuLineType.startsWith("Processor")) {
                    cpuType = "arm";
                    break;
                } else if (cpuLineType.startsWith("model name")) {
                    cpuType = "x86";
                    break;
                }
            }
            cpuReader.close();
        } catch (Exception e) {
            MTGuardLog.error(e);
        }
        return cpuType;
    }

    /**
     * Divides by 1024 up to three times with truncation and appends the last unit reached. For
     * example, 64,000,000,000 becomes 62,500,000 KB, then 61,035 MB, then "59GB". Values under
     * 1024 have no unit ("512"), and anything past GB stays in GB ("2048GB").
     */
    private String fileSize(long size) {
        if (PatchProxy.isSupport(new Object[]{size}, this, changeQuickRedirect, false, "b760ef3be3045394ff4eb278e77f5336", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{size}, this, changeQuickRedirect, false, "b760ef3be3045394ff4eb278e77f5336");
        }
        StringBuilder sb = new StringBuilder();
        String unit = "";
        if (size >= 1024) {
            size /= 1024;
            unit = "KB";
            if (size >= 1024) {
                size /= 1024;
                unit = "MB";
                if (size >= 1024) {
                    size /= 1024;
                    unit = "GB";
                }
            }
        }
        sb.append(size);
        sb.append(unit);
        return sb.toString();
    }

    /**
     * Returns "wifi"; "2G", "3G" or "4G" for the listed mobile subtypes; "" for other mobile
     * subtypes and other network types; and "null" when the permission is missing, there is no
     * connectivity manager, or there is no active network.
     */
    private String getAccessSubType(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0681a0d7f14cce674f5efc1d30063ef5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0681a0d7f14cce674f5efc1d30063ef5");
        }
        String ret = UNKNOW;
        if (Permissions.isPermissionGranted("android.permission.ACCESS_NETWORK_STATE", context) && context != null) {
            ConnectivityManager cManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cManager == null) {
                return ret;
            }
            NetworkInfo networkInfo = cManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    ret = "wifi";
                } else {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        int subType = networkInfo.getSubtype();
                        if (subType == TelephonyManager.NETWORK_TYPE_CDMA || subType == TelephonyManager.NETWORK_TYPE_GPRS || subType == TelephonyManager.NETWORK_TYPE_EDGE) {
                            return "2G";
                        } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS || subType == TelephonyManager.NETWORK_TYPE_HSDPA || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
                                || subType == TelephonyManager.NETWORK_TYPE_HSUPA || subType == TelephonyManager.NETWORK_TYPE_HSPA || subType == TelephonyManager.NETWORK_TYPE_HSPAP
                                || subType == TelephonyManager.NETWORK_TYPE_EVDO_0 || subType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
                            return "3G";
                        } else if (subType == TelephonyManager.NETWORK_TYPE_LTE) {
                            return "4G";
                        }
                    }
                    // Reached for mobile subtypes outside the three lists and for any type other
                    // than Wi-Fi or mobile.
                    ret = "";
                }
            }
        }
        return ret;
    }

    /**
     * For the patch check, the boolean is passed as a Byte of 1 or 0, and the dispatched result is
     * unboxed from an Integer.
     */
    private int boolean2Integer(boolean b) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "deea9e456c9b76c0ac2665ef3f5afb9a", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "deea9e456c9b76c0ac2665ef3f5afb9a")).intValue();
        }
        return b ? 1 : 0;
    }

    /**
     * Both coordinate getters return 0.0.
     */
    private double getLatitude() {
        return 0.0d;
    }

    private double getLongitude() {
        return 0.0d;
    }

    /**
     * Returns "-" unless a patch dispatch supplies another value.
     */
    private String getUser(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5e53b638c06fd35982d9cea7f4e9fc21", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5e53b638c06fd35982d9cea7f4e9fc21");
        }
        return "-";
    }
}
