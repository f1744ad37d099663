/*
 * Formats Wi-Fi address details as labelled text for the diagnostic screens. getWifiIpInfo hands
 * the WifiManager to SystemPrivacyProxy.getConnectionInfo, discards that call's result, and then
 * reads getIpAddress from the same proxy. getDhcpInfo2 reads the DHCP address and gateway directly
 * from WifiManager, but only when ACCESS_WIFI_STATE is granted. Both convert the platform's int
 * addresses through intToIp.
 */
package com.sankuai.movie.setting.diagnostic;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.privacy.SystemPrivacyProxy;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class NetworkAddressUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getWifiIpInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 10990880)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 10990880);
        }
        // "wifi" is the Context.WIFI_SERVICE name, and the application context is asked for the
        // service.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        SystemPrivacyProxy.INSTANCE.getConnectionInfo(wifiManager);
        return "wifi_ip:" + intToIp(SystemPrivacyProxy.INSTANCE.getIpAddress());
    }

    public static String getDhcpInfo2(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 5398643)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 5398643);
        } else if (context.checkSelfPermission("android.permission.ACCESS_WIFI_STATE") != 0) {
            return "";
        } else {
            DhcpInfo dhcpInfo = ((WifiManager) context.getApplicationContext().getSystemService("wifi")).getDhcpInfo();
            return "dh_ip:" + intToIp(dhcpInfo.ipAddress) + "\ndh_gateway:" + intToIp(dhcpInfo.gateway);
        }
    }

    /**
     * Bytes are taken lowest first, as the platform stores them, so 0x0100A8C0 gives 192.168.0.1.
     * All four bytes are always used, so 0 gives 0.0.0.0.
     */
    private static String intToIp(int i) {
        if (PatchProxy.isSupport(new Object[]{i}, null, changeQuickRedirect, 10456445)) {
            return (String) PatchProxy.accessDispatch(new Object[]{i}, null, changeQuickRedirect, 10456445);
        }
        try {
            // Each cast keeps only the low 8 bits of the shifted value, so the sign-extended shift
            // of a negative int does no harm; for example, 0x0500A8C0 gives the bytes C0, A8, 00,
            // 05, which is 192.168.0.5. getByAddress throws only for an illegal array length, and
            // this array always has four bytes.
            return InetAddress.getByAddress(new byte[]{(byte) i, (byte) (i >> 8), (byte) (i >> 16), (byte) (i >> 24)}).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return null;
        }
    }
}
