package com.meituan.android.common.dfingerprint.dfpid;

import java.net.NetworkInterface;

/**
 * Network ids that the DFPID probe reads: the hardware address of the Wi-Fi Direct interface.
 */
public class NetworkInfo {

    /**
     * The MAC address of the "p2p0" interface as "aa:bb:cc:dd:ee:ff" in lower case; "" when the
     * device has no such interface or hides its address.
     */
    public static String getP2pMacAddress() {
        try {
            NetworkInterface p2p = NetworkInterface.getByName("p2p0");
            byte[] mac = p2p == null ? null : p2p.getHardwareAddress();
            if (mac == null || mac.length == 0) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
