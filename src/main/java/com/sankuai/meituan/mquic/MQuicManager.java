/*
 * Gates the native QUIC client behind a one-time library load. The static initializer asks
 * SoLoader for the mquic library, and its callback records success or failure in the static
 * atomics and reports the load time to TunnelMonitor. The methods debug, transform, quicSocket,
 * setQuicConfig and setQuicSwitch check isQuicLoadedOk first and, when the library is absent, log
 * a line and return a neutral result. When it is loaded, they pass configs and switches to
 * MQuicAsyncClientV2, hand out an MQuicSocketImpl, or rewrite requests to blocking IO. Every
 * public method first offers itself to PatchProxy.
 */
package com.sankuai.meituan.mquic;

import android.os.SystemClock;

import com.dianping.nvtunnelkit.connection.ConnectRequest;
import com.dianping.nvtunnelkit.log.TunnelLog;
import com.dianping.nvtunnelkit.monitor.TunnelMonitor;
import com.dianping.nvtunnelkit.socket.UrlRewriter;
import com.dianping.nvtunnelkit.thread.ThreadPools;
import com.meituan.mquic.base.loader.SoLoader;
import com.meituan.mquic.base.probe.ProbeStatusProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import dianping.com.nvlinker.NvLinkerContext;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class MQuicManager {
    public static final String TAG = "MQuicManager";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts true and changes only through setQuicVersionOk; within this class only
     * isQuicVersionOk reads it.
     */
    public static AtomicBoolean sQuicVersionOk = new AtomicBoolean(true);
    public static AtomicInteger soLoadStatus = new AtomicInteger(0);  // load type on success, negated error code on failure


    /**
     * Set only by the success callback. It stays false after a failure, and also until onSuccess
     * has run, so the gated methods treat the library as absent during that time.
     */
    public static final AtomicBoolean sQuicLoadedOk = new AtomicBoolean(false);

    static{
        // Taken before the load call, so the reported duration covers the whole SoLoader attempt,
        // whichever callback ends it. The difference is cast to int for the monitor.
        final long startTime = SystemClock.elapsedRealtime();
        SoLoader.load("mquic", new SoLoader.LoadListener() {
            @Override
            public void onSuccess(int loadType) {
                MQuicLogger.logWarn(TAG, "load so success");
                // Set before the monitor report and the probe init, so any load check made during
                // those later steps already sees true.
                sQuicLoadedOk.set(true);
                soLoadStatus.set(loadType);

                final long endTime = SystemClock.elapsedRealtime();
                TunnelMonitor.getInstance().pv4(0L, "mquic_load", 0,
                        5, loadType, 10, 10, (int) (endTime - startTime), "", "", 100);

                ProbeStatusProvider.getInstance(NvLinkerContext.getContext()).init();
            }

            @Override
            public void onFailure(int code) {
                // sQuicLoadedOk is left false here, so every load-gated method keeps returning its
                // fallback.
                soLoadStatus.set(-code);
                final long endTime = SystemClock.elapsedRealtime();
                // Reports under the same metric name as the success path and uses the same
                // argument slot for the status. A failure with code 3, for example, is reported as
                // -3, while a success reports the load type in that slot.
                TunnelMonitor.getInstance().pv4(0L, "mquic_load", 0,
                        5, -code, 10, 10, (int) (endTime - startTime), "", "", 100);
            }
        });
    }

    public static void setQuicVersionOk(boolean flag) {
        // The boolean is boxed as a byte, 1 or 0, in the argument array PatchProxy receives.
        if (PatchProxy.isSupport(new Object[]{flag ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 16304214)) {
            PatchProxy.accessDispatch(new Object[]{flag ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 16304214);
            return;
        }

        sQuicVersionOk.set(flag);
    }

    public static boolean isQuicVersionOk() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 9849078)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 9849078);
        }

        return sQuicVersionOk.get();
    }

    public static boolean isQuicLoadedOk() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8584519)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8584519);
        }

        return sQuicLoadedOk.get();
    }

    public static void debug(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{enabled ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 11127047)) {
            PatchProxy.accessDispatch(new Object[]{enabled ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 11127047);
            return;
        }

        // Without the library this is a no-op, and MQuicLogger.enabled keeps its current
        // value.
        if (!isQuicLoadedOk()) {
            TunnelLog.info(TAG, "debug, quic not loaded.");
            return;
        }

        MQuicLogger.enabled = enabled;
    }

    /**
     * When the library is not loaded, returns the same request object untouched. When it is
     * loaded, returns a new request built from request.toBuilder() with IoMode.BLOCKING, and a
     * null request throws at toBuilder.
     */
    public static ConnectRequest transform(ConnectRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, null, changeQuickRedirect, 2287315)) {
            return (ConnectRequest) PatchProxy.accessDispatch(new Object[]{request}, null, changeQuickRedirect, 2287315);
        }

        if (!isQuicLoadedOk()) {
            TunnelLog.info(TAG, "transform, quic not loaded.");
            return request;
        }

        ConnectRequest.Builder builder = request.toBuilder();
        builder.ioMode(ConnectRequest.IoMode.BLOCKING);
        return builder.build();
    }

    /**
     * Returns null when the library is not loaded, so callers must check the result before using
     * it. Each loaded call builds a new MQuicSocketImpl.
     */
    public static UrlRewriter quicSocket() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11746849)) {
            return (UrlRewriter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11746849);
        }

        if (!isQuicLoadedOk()) {
            TunnelLog.info(TAG, "quicSocket, quic not loaded.");
            return null;
        }

        return new MQuicSocketImpl();
    }

    /**
     * Does not check isQuicLoadedOk, so the mquic_read_v2 pool is set up even when the library
     * failed to load. threadNum and enhance go to ThreadPools unchanged.
     */
    public static void initQuicThreadPool(int threadNum, boolean enhance) {
        if (PatchProxy.isSupport(new Object[]{threadNum, enhance ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 14483986)) {
            PatchProxy.accessDispatch(new Object[]{threadNum, enhance ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 14483986);
        } else{
            ThreadPools.Factory.initPool("mquic_read_v2", threadNum, enhance);
        }
    }

    public static void setQuicConfig(MQuicConfig quicConfig) {
        if (PatchProxy.isSupport(new Object[]{quicConfig}, null, changeQuickRedirect, 10397572)) {
            PatchProxy.accessDispatch(new Object[]{quicConfig}, null, changeQuickRedirect, 10397572);
            return;
        }

        if (!isQuicLoadedOk()) {
            TunnelLog.info(TAG, "setQuicConfig, quic not loaded.");
            return;
        }

        // Times only the native call. The status sent is a fixed 200, and the report comes after
        // nativeSetConfigV2 returns, so a call that throws reports nothing.
        final long startTime = SystemClock.elapsedRealtime();
        MQuicAsyncClientV2.nativeSetConfigV2(quicConfig);
        final long endTime = SystemClock.elapsedRealtime();
        TunnelMonitor.getInstance().pv4(0L, "mquic_set_config", 0,
                5, 200, 10, 10, (int) (endTime - startTime), "", "", 100);
    }

    public static void setQuicSwitch(int type, int value) {
        if (PatchProxy.isSupport(new Object[]{type, value}, null, changeQuickRedirect, 15934523)) {
            PatchProxy.accessDispatch(new Object[]{type, value}, null, changeQuickRedirect, 15934523);
            return;
        }

        if (!isQuicLoadedOk()) {
            TunnelLog.info(TAG, "setQuicSwitch, quic not loaded.");
            return;
        }

        // type and value are forwarded without any range check.
        MQuicAsyncClientV2.nativeSetSwitchV2(type, value);
    }

    /**
     * Unlike the other methods that call MQuicAsyncClientV2, this one does not check
     * isQuicLoadedOk first.
     */
    public static boolean is0rttCompliant() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10450658)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10450658);
        }

        return MQuicAsyncClientV2.is0rttCompliant();
    }

}
