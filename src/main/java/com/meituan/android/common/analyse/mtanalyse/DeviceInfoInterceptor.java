/*
 * Adds device details to an outgoing analytics map: a device id, the fixed client type android,
 * the model, the OS release, the screen size and the network type. process is the entry point and
 * calls each getter in turn, and every getter reads the Context given at construction. getDeviceId
 * prefers the telephony device id; otherwise it derives a 15-character hex id from a hash of build
 * and hardware values, and falls back to the constant DeviceId0 on failure. getOperator is a
 * separate helper that maps a SIM operator code to a name.
 */
package com.meituan.android.common.analyse.mtanalyse;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.meituan.android.common.analyse.mtanalyse.interfaces.AnalyseInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * 添加did等设备信息
 */
public class DeviceInfoInterceptor implements AnalyseInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used by every lookup; getDeviceId also goes through the application context to reach the
     * wifi service.
     */
    public Context mContext;

    public DeviceInfoInterceptor(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0b7fe8927c68aa93f5e94f55382243c4", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0b7fe8927c68aa93f5e94f55382243c4", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.mContext = context;
    }

    @Override
    public void process(Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "167fd61b72559842a7f113c447b927c9", 4611686018427387904L, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "167fd61b72559842a7f113c447b927c9", new Class[]{Map.class}, Void.TYPE);
            return;
        }
        // Any existing values under did, ct, dm, os, sc and net are overwritten.
        map.put("did", getDeviceId());
        map.put("ct", "android");
        map.put("dm", Build.MODEL);
        map.put("os", Build.VERSION.RELEASE);
        map.put("sc", getScreenInfo());
        map.put("net", getNetWork());
    }

    public String getOperator(TelephonyManager tm) {
        if (PatchProxy.isSupport(new Object[]{tm}, this, changeQuickRedirect, false, "51c742287fe2c45da037e6b5897cf9a0", 4611686018427387904L, new Class[]{TelephonyManager.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{tm}, this, changeQuickRedirect, false, "51c742287fe2c45da037e6b5897cf9a0", new Class[]{TelephonyManager.class}, String.class);
        }
        String operator = "";
        // Only a code that contains 460 is examined, and the two characters at index 3 and 4 pick
        // the name; for example, 46001 gives 01. The codes 01, 03, and 00 or 02 map to three
        // different names, while any other code, or a null code, yields an empty string.
        String operatorImsi = tm.getSimOperator();
        if (operatorImsi != null) {
            if (operatorImsi.contains("460")) {
                String operatorMnc = operatorImsi.substring(3, 5);
                if ("01".equals(operatorMnc)) {
                    operator = "中国联通";
                } else if ("03".equals(operatorMnc)) {

                    operator = "中国电信";
                } else if ("00".equals(operatorMnc) || "02".equals(operatorMnc)) {
                    operator = "中国移动";
                }
            }
        }
        return operator;
    }

    public String getNetWork() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0fc522909821771a85030217f601ff6e", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0fc522909821771a85030217f601ff6e", new Class[0], String.class);
        }
        // An active network that is neither wifi nor mobile, no active network at all, or an
        // exception all yield an empty string.
        try {
            ConnectivityManager connMgr = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connMgr.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                int nNetType = activeNetInfo.getType();
                if (nNetType == ConnectivityManager.TYPE_WIFI) {
                    return "WIFI";
                } else if (nNetType == ConnectivityManager.TYPE_MOBILE) {
                    return "MOBILE";
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();

        }
        return "";
    }

    public String getScreenInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2b8fe00c2269b7d1a537c60fe8d8428f", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2b8fe00c2269b7d1a537c60fe8d8428f", new Class[0], String.class);
        }
        DisplayMetrics dm = this.mContext.getResources().getDisplayMetrics();
        // Height comes first, so a 1080-pixel-wide portrait screen gives 1920*1080.
        return dm.heightPixels + "*" + dm.widthPixels;
    }

    public String getDeviceId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dc1e62b514e88683064ccb3e8d22fbff", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dc1e62b514e88683064ccb3e8d22fbff", new Class[0], String.class);
        }
        // An exception outside the inner try blocks skips straight to the DeviceId0 fallback.
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService("phone");
            String deviceId = null;
            try {
                deviceId = tm != null ? tm.getDeviceId() : null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A non-empty telephony id is returned trimmed, without hashing.
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId.trim();
            }
            // Fifteen digits: the prefix 35 followed by the last digit of the length of each of 13
            // build strings; for example, a BOARD value 12 characters long contributes 2.
            String pseudoId = "35" +
                    Build.BOARD.length() % 10 +
                    Build.BRAND.length() % 10 +
                    Build.CPU_ABI.length() % 10 +
                    Build.DEVICE.length() % 10 +
                    Build.DISPLAY.length() % 10 +
                    Build.HOST.length() % 10 +
                    Build.ID.length() % 10 +
                    Build.MANUFACTURER.length() % 10 +
                    Build.MODEL.length() % 10 +
                    Build.PRODUCT.length() % 10 +
                    Build.TAGS.length() % 10 +
                    Build.TYPE.length() % 10 +
                    Build.USER.length() % 10;// //length * 13
            String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            WifiManager wm = (WifiManager) mContext.getApplicationContext().getSystemService("wifi");
            String mac = null;
            if (wm != null) {
                try {
                    WifiInfo wi = wm.getConnectionInfo();
                    mac = wi.getMacAddress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String serialno = null;
            // At this point deviceId is null or empty and serialno is null. Java string
            // concatenation writes a null as the text null, and the same happens for a missing
            // androidId or mac.
            String deviceUuid = deviceId + pseudoId + androidId + mac + serialno;
            byte[] deviceIdEncrypt = null;
            MessageDigest digest = null;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            if (digest != null) {
                // Hashes the combined string with MD5, which gives 16 bytes.
                digest.update(deviceUuid.getBytes(), 0, deviceUuid.length());
                deviceIdEncrypt = digest.digest();
            }
            if (deviceIdEncrypt != null) {
                StringBuilder deviceIdTmp = new StringBuilder("");
                for (int i = 0; i < deviceIdEncrypt.length; i++) {
                    // Masks the signed byte into the range 0 to 255 and pads values up to 0xF with
                    // a leading zero, so byte 0x0A becomes 0a and every byte yields two hex
                    // digits.
                    int b = 0xFF & deviceIdEncrypt[i];
                    if (b <= 0xF)
                        deviceIdTmp.append("0");
                    deviceIdTmp.append(Integer.toHexString(b));
                }
                // The 32 hex digits are upper-cased and cut to their first 15, the same length as
                // the pseudo id above.
                String deviceIdTmpStr = deviceIdTmp.toString().toUpperCase();
                if (deviceIdTmpStr.length() > 15) {
                    deviceIdTmpStr = deviceIdTmpStr.substring(0, 15);
                }
                return deviceIdTmpStr.trim();
            }
        } catch (Exception e) {

        }
        // Returned when no MD5 digest is available or an exception escaped the steps above.
        return "DeviceId0";
    }
}
