/*
 * Static helpers backed by the tunnel kit. Current time and int parsing delegate to TunnelUtils.
 * Frame errors are reported to the monitor and then thrown, and an IPv6 check covers socket
 * addresses. Shared empty byte and buffer constants are also kept here.
 */
package com.dianping.nvnetwork;

import com.dianping.nvtunnelkit.exception.DataParseException;
import com.dianping.nvtunnelkit.monitor.TunnelMonitor;
import com.dianping.nvtunnelkit.utils.TunnelUtils;

import java.io.ByteArrayOutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;

public final class NetUtils {

    public static final byte[] emptyBytes = new byte[0];
    public static final ByteBuffer emptyBuffer = ByteBuffer.allocate(0);
    public static final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

    public static long currentTime() {
        return TunnelUtils.currentTime();
    }

    public static int parseInt(String s) {
        return TunnelUtils.parseInt(s);
    }

    /**
     * This method never returns normally: it first records a "tn_parse_frame_error" event with
     * TunnelMonitor, then throws DataParseException carrying message.
     */
    public static void checkFrame(String message, int arg) throws DataParseException {
        TunnelMonitor.getInstance().pv4(0, "tn_parse_frame_error", 0, 2, 0, 0, 0, 0, null, null, 100);
        throw new DataParseException(message);
    }

    /**
     * Returns true only for an InetSocketAddress whose resolved address is IPv6. An unresolved
     * address has a null getAddress and yields false, as do null and any other SocketAddress type.
     */
    public static boolean isIpv6(SocketAddress addr) {
        if (addr instanceof InetSocketAddress) {
            InetAddress inetAddress = ((InetSocketAddress) addr).getAddress();
            if (inetAddress instanceof Inet6Address) {
                return true;
            }
        }
        return false;
    }
}
