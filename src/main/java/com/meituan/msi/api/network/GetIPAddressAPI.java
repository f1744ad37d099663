/*
 * Reports the device's IP address through two MSI APIs. getLocalIPAddress returns the IPv4 address
 * and dotted netmask of the wlan0 interface when it is up. getIPAddress takes a mobile-network
 * address from EnvUtils, or the same wlan0 address, depending on the active connection. Both use
 * getWifiInterfaceAddress to scan the network interfaces.
 */
package com.meituan.msi.api.network;

import android.app.Activity;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.util.EnvUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

public class GetIPAddressAPI implements IMsiApi {

    @MsiApiMethod(name = "getLocalIPAddress", response = GetLocalIPAddressResponse.class)
    public void getLocalIPAddress(ApiCallback callback) {
        GetLocalIPAddressResponse response = new GetLocalIPAddressResponse();

        try {
            InterfaceAddress ifAddr = getWifiInterfaceAddress();
            // When no matching interface is found the call still succeeds, with localip and
            // netmask left unset.
            if (ifAddr != null) {
                response.localip = ifAddr.getAddress().getHostAddress();
                response.netmask = prefixLengthToNetmask(ifAddr.getNetworkPrefixLength());
            }
            callback.onSuccess(response);
        } catch (Exception e) {
            MsiLogger.log("getLocalIPAddress error: " + MsiLogger.getStackTrace(e));
            // Socket errors and any other exception are reported with status 500 and api error
            // 20001.
            callback.onError(500, e.getMessage(), MsiErrors.apiError(20001));
        }

    }

    private InterfaceAddress getWifiInterfaceAddress() throws SocketException {
        InterfaceAddress ifAddr = null;
        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        if (interfaces != null) {
            while (interfaces.hasMoreElements()) {
                NetworkInterface nif = interfaces.nextElement();
                // Only the first interface named wlan0 that is up is examined; the break below
                // ends the scan even if that interface has no IPv4 address.
                if (nif != null && nif.isUp() && "wlan0".equals(nif.getName())) {
                    List<InterfaceAddress> interfaceAddresses = nif.getInterfaceAddresses();
                    for (InterfaceAddress interfaceAddress : interfaceAddresses) {
                        InetAddress inetAddress = interfaceAddress.getAddress();
                        if (inetAddress instanceof Inet4Address) {
                            // A later IPv4 address overwrites an earlier one, so the last one
                            // listed is returned; IPv6 addresses are only logged.
                            ifAddr = interfaceAddress;
                        } else {
                            MsiLogger.log("getWifiAddress not v4: " + inetAddress.getHostAddress());
                        }
                    }
                    break;
                }
            }
        }
        return ifAddr;
    }

    @MsiApiMethod(name = "getIPAddress", response = GetIPAddressResponse.class)
    public void getIPAddress(ApiCallback apiCallback) {
        Activity activity = apiCallback.getActivity();
        String ip = "";
        if (activity == null) {
            apiCallback.onError(500, "context is null", MsiErrors.commonError(58999));
            return;
        }
        // When no network is connected the call still succeeds, with an empty ip string.
        if (EnvUtils.isConnected(activity)) {
            if (EnvUtils.isMobileNetwork(activity)) {
                ip = EnvUtils.getMobileIpAddress(true);
            } else {
                try {
                    InterfaceAddress ifAddr = getWifiInterfaceAddress();
                    if (ifAddr != null) {
                        ip = ifAddr.getAddress().getHostAddress();
                    }
                } catch (Exception e) {
                    MsiLogger.log("getIPAddress error: " + MsiLogger.getStackTrace(e));
                    apiCallback.onError(500, e.getMessage(), MsiErrors.apiError(20002));
                    return;
                }
            }
        }
        GetIPAddressResponse response = new GetIPAddressResponse();
        response.ip = ip;
        apiCallback.onSuccess(response);
    }

    /**
     * 前缀长度（0-32）转换为网络掩码（子网掩码）
     *
     * @param prefixLength 网络前缀长度，范围为 0 到 32
     * @return 对应的网络掩码，格式为点分表示法
     * 如果输入的前缀长度无效，返回 "255.255.255.255"
     */
    private String prefixLengthToNetmask(int prefixLength) {
        if (prefixLength < 0 || prefixLength > 32) {
            MsiLogger.log("getLocalIPAddress invalid prefix length: " + prefixLength);
            return "255.255.255.255";
        }
        // Zero is handled apart because Java masks int shift counts to five bits, so a shift by 32
        // would leave all ones; for prefix 24, 0xffffffff << 8 gives 0xffffff00.
        int mask = prefixLength == 0 ? 0 : (0xffffffff << (32 - prefixLength));

        // The & 0xff removes the sign bits that the arithmetic shift copies in, so 0xffffff00
        // becomes 255.255.255.0.
        int d1 = (mask >> 24) & 0xff;
        int d2 = (mask >> 16) & 0xff;
        int d3 = (mask >> 8) & 0xff;
        int d4 = mask & 0xff;

        return d1 + "." + d2 + "." + d3 + "." + d4;
    }

}
