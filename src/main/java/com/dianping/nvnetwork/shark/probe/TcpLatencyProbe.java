/*
 * Measures how long a TCP connect to a host takes. measureConnect resolves the ProbeRequest host
 * and picks one resolved address by the given offset. It then calls connectAndTime, which opens a
 * new socket, binds it to the given Android Network when one is passed, connects within the
 * request timeout and returns the ClockUtil.now() difference. Failures in resolving or connecting
 * are not thrown; they come back as an unsuccessful ProbeResult with the message "IOException".
 */
package com.dianping.nvnetwork.shark.probe;

import android.net.Network;
import android.text.TextUtils;

import com.dianping.nvnetwork.shark.monitor.ClockUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

public final class TcpLatencyProbe {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TcpLatencyProbe() {
    }

    public final ProbeResult measureConnect(ProbeRequest request, int tssClusterOffset, Network network) {
        Object[] args = new Object[]{request, Integer.valueOf(tssClusterOffset), network};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13112744)) {
            return (ProbeResult)PatchProxy.accessDispatch(args, this, redirect, 13112744);
        } else {
            ProbeResult result = new ProbeResult();
            // A null or empty host returns the new ProbeResult without calling any of its setters.
            if (!TextUtils.isEmpty(request.getHost())) {
                try {
                    // This may block on a DNS lookup. An unknown host throws UnknownHostException,
                    // which the catch below turns into a failed result.
                    InetAddress[] addresses = InetAddress.getAllByName(request.getHost());
                    if (addresses != null && addresses.length > 0) {
                        // Fall back to the first resolved address when the index is out of range
                        if (tssClusterOffset < 0 || tssClusterOffset >= addresses.length) {
                            // With two resolved addresses, an offset of 2 or -1 connects to
                            // addresses[0], while 1 picks addresses[1].
                            tssClusterOffset = 0;
                        }

                        result.setLatency(this.connectAndTime(new InetSocketAddress(addresses[tssClusterOffset], request.getPort()), request.getTimeout(), network));
                        // Success is set only after connectAndTime returns, so a connect failure
                        // leaves latency unset and goes to the catch.
                        result.setSuccess(true);
                    } else {
                        result.setSuccess(false);
                        result.setErrorMessage("IOException");
                    }
                } catch (Exception e) {
                    // Every exception, whether from resolution, binding or connecting, ends up as
                    // the same message, so the cause cannot be told apart here.
                    result.setSuccess(false);
                    result.setErrorMessage("IOException");
                }
            }

            return result;
        }
    }

    public final ProbeResult measureConnect(ProbeRequest request, int tssClusterOffset) {
        Object[] args = new Object[]{request, Integer.valueOf(tssClusterOffset)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A null network leaves the socket unbound, so it connects over whatever network the
        // system picks by default.
        return PatchProxy.isSupport(args, this, redirect, 13049214) ? (ProbeResult)PatchProxy.accessDispatch(args, this, redirect, 13049214) : this.measureConnect(request, tssClusterOffset, (Network)null);
    }

    private long connectAndTime(SocketAddress address, int timeout, Network network) throws IOException {
        Object[] args = new Object[]{address, Integer.valueOf(timeout), network};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7745205)) {
            return ((Long)PatchProxy.accessDispatch(args, this, redirect, 7745205)).longValue();
        } else {
            Socket socket = new Socket();

            long elapsed;
            try {
                // Timing starts before bindSocket, so the cost of binding is counted in the
                // measured latency.
                long start = ClockUtil.now();
                if (network != null) {
                    // Binding has to happen before connect, because Android's Network.bindSocket
                    // rejects a socket that is already connected.
                    network.bindSocket(socket);
                }

                socket.connect(address, timeout);
                elapsed = ClockUtil.now() - start;
            } catch (Exception e) {
                // The original exception, such as a timeout or a refused connection, is dropped,
                // and callers see only a bare IOException.
                throw new IOException();
            } finally {
                // Closing in finally frees the socket on both paths. If close itself fails, its
                // IOException reaches measureConnect and becomes a failed result.
                socket.close();
            }

            return elapsed;
        }
    }
}
