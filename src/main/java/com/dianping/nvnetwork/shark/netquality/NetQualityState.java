/*
 * Holds the app-wide quality of the long and short connections and passes each update on to
 * listeners. updateLongConnQuality stores the new quality and its time, then hands it with the
 * current TCP RTT to every registered TcpRttListener. It also forwards the same pair to
 * MediaNetStatusManager when that is enabled. updateShortConnQuality stores its quality and time
 * and notifies QualityListeners. The RTT, HTTP RTT, throughput and merged-quality getters read
 * NetStatusManager's current output object rather than local state, so they reflect whatever
 * onNetStatusChanged last merged.
 */
package com.dianping.nvnetwork.shark.netquality;

import com.dianping.nvnetwork.shark.TcpRttListener;
import com.dianping.nvnetwork.shark.monitor.NetMonitor;
import com.dianping.nvnetwork.shark.netstatus.MediaNetStatusManager;

import dianping.com.nvlinker.NvLinkerContext;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class NetQualityState {

    /**
     * Built lazily by getInstance with double-checked locking; volatile so a thread that sees it
     * non-null also sees a fully constructed object.
     */
    public volatile static NetQualityState instance;

    /**
     * Typed as Object, but updateLongConnQuality casts every element to TcpRttListener.
     * Copy-on-write sets let the notification loops walk a snapshot while other threads add or
     * remove listeners, and they ignore duplicate adds.
     */
    public Set<Object> listeners = new CopyOnWriteArraySet<>();

    public Set<QualityListener> qualityListeners = new CopyOnWriteArraySet<>();

    public volatile NetQuality longConnQuality;

    public volatile NetQuality shortConnQuality;

    public volatile long longConnUpdateTime;

    public volatile long shortConnUpdateTime;

    /**
     * The long link starts GOOD and the short link UNKNOWN, so isPoor stays false until the first
     * short-link update.
     */
    public NetQualityState() {
        longConnQuality = NetQuality.GOOD;
        shortConnQuality = NetQuality.UNKNOWN;
    }

    public static NetQualityState getInstance() {
        if (instance == null) {
            synchronized (NetQualityState.class) {
                if (instance == null) {
                    instance = new NetQualityState();
                }
            }
        }
        return instance;
    }

    public final void updateLongConnQuality(NetQuality quality) {
        longConnQuality = quality;
        longConnUpdateTime = System.currentTimeMillis();
        // getTcpRtt is read again for each listener and cast to long, so 123.9 ms arrives as 123;
        // with no output data listeners receive 0.
        for (Object listener : listeners) {
            ((TcpRttListener) listener).onTcpRtt(String.valueOf(quality), (long) getTcpRtt());
        }

        // Runs after all TcpRttListeners have been called, passing the same quality with the RTT
        // cast to int.
        if (MediaNetStatusManager.getInstance().isEnabled()) {
            NetMonitor.log("notifyNetStatus: " + quality + "getTcpRtt: " + getTcpRtt());
            MediaNetStatusManager.getInstance().updateMediaStatus((int) getTcpRtt(), quality);
        }
    }

    public final void updateShortConnQuality(NetQuality quality) {
        shortConnQuality = quality;
        shortConnUpdateTime = System.currentTimeMillis();
        for (QualityListener listener : qualityListeners) {
            // CopyOnWriteArraySet accepts a null element, so nulls are skipped here.
            if (listener != null) {
                listener.onQualityChanged(quality);
            }
        }
    }

    public final NetQuality getLongConnQuality() {
        return longConnQuality;
    }

    public final NetQuality getShortConnQuality() {
        return shortConnQuality;
    }

    /**
     * The quality that NetStatusManager merged from both links, UNKNOWN before its first output.
     */
    public final NetQuality getNetQuality() {
        OutputNetStatusData data = NetStatusManager.getInstance().outputData;
        return data != null && data.getCounter() != null ? data.getCounter() : NetQuality.UNKNOWN;
    }

    /**
     * Judges only the short link: true for BAD or OFFLINE and false for any other value, including
     * the initial UNKNOWN.
     */
    public final boolean isPoor() {
        return shortConnQuality == NetQuality.BAD || shortConnQuality == NetQuality.OFFLINE;
    }

    public final void addQualityListener(QualityListener listener) {
        qualityListeners.add(listener);
    }

    public final void removeQualityListener(QualityListener listener) {
        qualityListeners.remove(listener);
    }

    public final void addTcpRttListener(TcpRttListener listener) {
        listeners.add(listener);
    }

    /**
     * 读取当前输出数据中的tcp rtt
     *
     * @return tcp rtt，无数据时为0
     */
    public final double getTcpRtt() {
        // Yields 0 when NvLinkerContext has no context or there is no output object; otherwise it
        // returns initTimestamp, which is the output's tcpRtt field, not a time.
        if (NvLinkerContext.getContext() != null) {
            OutputNetStatusData outputNetStatusData = NetStatusManager.getInstance().outputData;
            if (outputNetStatusData != null) {
                return outputNetStatusData.initTimestamp();
            }
        }
        return 0;
    }

    public final double getHttpRtt() {
        if (NvLinkerContext.getContext() != null) {
            OutputNetStatusData outputNetStatusData = NetStatusManager.getInstance().outputData;
            if (outputNetStatusData != null) {
                // The httpRtt here is the value applyStatus copied from the long-link sample, not
                // from the short-link one.
                return outputNetStatusData.getHttpRtt();
            }
        }
        return 0;
    }

    public final double getThroughput() {
        if (NvLinkerContext.getContext() != null) {
            OutputNetStatusData outputNetStatusData = NetStatusManager.getInstance().outputData;
            if (outputNetStatusData != null) {
                return outputNetStatusData.getThroughPut();
            }
        }
        return 0;
    }
}
