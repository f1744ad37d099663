/*
 * Answers the getLocalIPAddress bridge call by finding the up network interface named wlan0 and
 * reporting its IPv4 address with a dotted netmask. getLocalIPAddress walks the interfaces and
 * fills the response, and prefixToNetmask turns each address's prefix length into the netmask
 * string. Both methods first let the shared patch redirect take over the call.
 */
package com.meituan.msi.api.network;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.MsiContext;
import com.meituan.msi.log.MsiLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class GetLocalIPAddressAPI implements IMsiApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    @MsiApiMethod(name = "getLocalIPAddress", response = GetLocalIPAddressResponse.class)
    public void getLocalIPAddress(final MsiContext msiContext) {
        // Hot-patch hook: a loaded patch replaces this method's body.
        Object[] args = {msiContext};
        ChangeQuickRedirect redirect = GetLocalIPAddressAPI.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5677128)) {
            PatchProxy.accessDispatch(args, this, redirect, 5677128);
            return;
        }
        final GetLocalIPAddressResponse response = new GetLocalIPAddressResponse();
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // A null enumeration still succeeds, with an empty response rather than an error.
            if (interfaces == null) {
                msiContext.onSuccess(response);
                return;
            }
            // Only the first active Wi-Fi interface is reported.
            while (interfaces.hasMoreElements()) {
                NetworkInterface nif = interfaces.nextElement();
                if (nif == null || !nif.isUp() || !"wlan0".equals(nif.getName())) {
                    continue;
                }
                // Each IPv4 address overwrites the previous one, so the last one listed wins.
                // Other addresses are only logged.
                for (InterfaceAddress address : nif.getInterfaceAddresses()) {
                    InetAddress inetAddress = address.getAddress();
                    if (inetAddress instanceof Inet4Address) {
                        response.localip = inetAddress.getHostAddress();
                        response.netmask = prefixToNetmask(address.getNetworkPrefixLength());
                    } else {
                        MsiLogger.log("getLocalIPAddress not v4: " + inetAddress.getHostAddress());
                    }
                }
                // Only the first matching interface is read. If no wlan0 is up, the loop ends and
                // an empty response is still reported as success.
                break;
            }
            msiContext.onSuccess(response);
        } catch (Exception e) {
            MsiLogger.log("getLocalIPAddress error: " + MsiLogger.stackTraceOf(e));
            // Any exception, such as one thrown while enumerating interfaces, becomes error code
            // 500 with its message.
            msiContext.onError(500, e.getMessage());
        }
    }

    private String prefixToNetmask(int prefixLength) {
        Object[] args = {prefixLength};
        ChangeQuickRedirect redirect = GetLocalIPAddressAPI.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11791478)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 11791478);
        }
        // An out-of-range prefix yields the all-ones mask instead of failing.
        if (prefixLength < 0 || prefixLength > 32) {
            MsiLogger.log("getLocalIPAddress invalid prefix length: " + prefixLength);
            return "255.255.255.255";
        }
        // Zero is handled separately because Java uses only the low five bits of an int shift
        // count, so -1 << 32 would stay -1. For example, prefix 24 gives -1 << 8, which is
        // 0xFFFFFF00.
        int mask = prefixLength == 0 ? 0 : -1 << (32 - prefixLength);
        // The & 0xFF drops the sign bits that >> copies in, so 0xFFFFFF00 becomes 255.255.255.0.
        return ((mask >> 24) & 0xFF) + "." + ((mask >> 16) & 0xFF) + "." + ((mask >> 8) & 0xFF) + "." + (mask & 0xFF);
    }
}
