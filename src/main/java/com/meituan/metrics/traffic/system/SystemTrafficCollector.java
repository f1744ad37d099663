package com.meituan.metrics.traffic.system;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Process;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.metrics.traffic.TrafficRemoveChannelManager;
import com.meituan.metrics.util.NetworkInfo2;
import com.meituan.metrics.util.TimeUtil;
import com.sankuai.common.utils.NetworkUtils;

/**
 * 系统流量采集器：读取本应用uid的系统流量计数（开机以来的累计值），累计所有进程都在后台时的移动网络流量，
 * 并把两次采集之间的增量记入当天的系统流量存储（上下行、前后台、wifi/移动）。
 */
public class SystemTrafficCollector {
    public final Context context;
    public long lastRxBytes = -1;
    public long lastTxBytes = -1;
    public long rxBgMobileBytes;
    public long txBgMobileBytes;

    public SystemTrafficCollector(Context context) {
        this.context = context;
    }

    /** The app's received and sent bytes since boot, {0, 0} where the system doesn't count them. */
    public long[] readUidBytes() {
        int uid = Process.myUid();
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        if (rx == TrafficStats.UNSUPPORTED || tx == TrafficStats.UNSUPPORTED) {
            return new long[]{0, 0};
        }
        return new long[]{rx, tx};
    }

    /**
     * Fills the snapshot with the app's counters and the background mobile bytes so far; the bytes
     * since the last collection go into the day's totals. A counter that went back (a reboot)
     * starts the count over.
     */
    public synchronized void collect(NetworkInfo2 networkInfo2, boolean allProcessBg) {
        long[] bytes = readUidBytes();
        long rx = bytes[0];
        long tx = bytes[1];
        if (lastRxBytes >= 0 && rx >= lastRxBytes && tx >= lastTxBytes) {
            long deltaRx = rx - lastRxBytes;
            long deltaTx = tx - lastTxBytes;
            boolean mobile = context != null && !NetworkUtils.isWifiConnected(context);
            if (allProcessBg && mobile) {
                rxBgMobileBytes += deltaRx;
                txBgMobileBytes += deltaTx;
            }
            if (deltaRx + deltaTx > 0) {
                saveDaily(deltaRx, deltaTx, mobile, allProcessBg);
            }
        }
        lastRxBytes = rx;
        lastTxBytes = tx;
        networkInfo2.rxBytes = rx;
        networkInfo2.txBytes = tx;
        networkInfo2.rxBgMobileBytes = rxBgMobileBytes;
        networkInfo2.txBgMobileBytes = txBgMobileBytes;
    }

    /** Adds the bytes to the day's totals, kept under the day (TimeUtil.currentSysDate) as prefix. */
    public void saveDaily(long deltaRx, long deltaTx, boolean mobile, boolean background) {
        if (context == null) {
            return;
        }
        CIPStorageCenter center = CIPStorageCenter.instance(context, "new_metrics_sys_traffic", 2);
        TrafficRemoveChannelManager manager = TrafficRemoveChannelManager.getInstance();
        String day = TimeUtil.currentSysDate();
        long total = deltaRx + deltaTx;
        add(manager, center, day, "rx", deltaRx);
        add(manager, center, day, "tx", deltaTx);
        add(manager, center, day, background ? "background" : "foreground", total);
        add(manager, center, day, mobile ? "mobile" : "wifi", total);
    }

    private static void add(TrafficRemoveChannelManager manager, CIPStorageCenter center, String day, String key, long value) {
        long old = (Long) manager.getValue(center, day, key, 0L);
        manager.saveValue(center, day, key, old + value);
    }
}
