package com.sankuai.movie.setting.diagnostic;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.privacy.SystemPrivacyProxy;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;

public final class NetworkAddressUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getWifiIpInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 10990880)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 10990880);
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        SystemPrivacyProxy.INSTANCE.getConnectionInfo(wifiManager);
        // If the address cannot be converted, intToIp returns null and the text reads
        // wifi_ip:null.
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
     * Bytes are taken most significant first from the minimal two's-complement form, so 0x0100A8C0
     * gives 1.0.168.192. Only a four-byte form is accepted: 0 (one byte) or 0x007F0000 (three
     * bytes) yields null.
     */
    private static String intToIp(int i) {
        if (PatchProxy.isSupport(new Object[]{i}, null, changeQuickRedirect, 10456445)) {
            return (String) PatchProxy.accessDispatch(new Object[]{i}, null, changeQuickRedirect, 10456445);
        }
        try {
            return InetAddress.getByAddress(BigInteger.valueOf(i).toByteArray()).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return null;
        }
    }
}
