/*
 * Maps a TCP round-trip time to a media network grade held in a process-wide singleton.
 * updateMediaStatus first checks the media switch, which isEnabled reads from SharkConfig once and
 * then caches. An OFFLINE or UNKNOWN quality overrides the RTT; otherwise the RTT is compared
 * against four cut-offs from the config list mediaTcpRttTpList, where entry 3 bounds GOOD, entry 2
 * MODERATE, entry 1 POOR and entry 0 BAD. The grade is stored in the volatile mediaStatus field so
 * that reads on other threads see the latest write.
 */
package com.dianping.nvnetwork.shark.netstatus;

import com.dianping.nvnetwork.shark.netquality.NetQuality;
import com.dianping.nvnetwork.shark.netquality.SharkConfig;
import com.dianping.nvnetwork.shark.monitor.NetMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用于记录当前网络链接的媒体网络质量状态
 */
public class MediaNetStatusManager {

    /**
     * Created lazily by getInstance with double-checked locking; volatile ensures other threads
     * see the fully built object.
     */
    public static volatile MediaNetStatusManager instance;


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 means not yet read, 1 means enabled, 0 means disabled.
     */
    public AtomicInteger enabledFlag;

    public volatile MediaStatus mediaStatus;
    public volatile MediaStatus secondaryStatus;


    public MediaNetStatusManager() {
        Object[] objArray = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, redirect, 3438957)) {
            PatchProxy.accessDispatch(objArray, this, redirect, 3438957);
            return;
        }
        this.enabledFlag = new AtomicInteger(-1);
        this.mediaStatus = MediaStatus.UnKnown;
        this.secondaryStatus = MediaStatus.UnKnown;
    }

    public static MediaNetStatusManager getInstance() {
        Object[] objArray = new Object[]{};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, null, redirect, 11584523)) {
            return (MediaNetStatusManager) PatchProxy.accessDispatch(objArray, null, redirect, 11584523);
        }
        // The second null check inside the lock keeps two threads that both passed the first check
        // from creating two instances.
        if (instance == null) {
            synchronized (MediaNetStatusManager.class) {
                if (instance == null) {
                    instance = new MediaNetStatusManager();
                }
            }
        }
        return instance;
    }

    public final boolean isEnabled() {
        Object[] objArray = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, redirect, 15005594)) {
            return (Boolean) PatchProxy.accessDispatch(objArray, this, redirect, 15005594);
        }
        // compareAndSet from -1 can succeed only once, so the config value is captured on the
        // first call and later config changes are not seen; if threads race on the first call,
        // only one write lands.
        this.enabledFlag.compareAndSet(-1, SharkConfig.getInstance().isMediaEnable() ? 1 : 0);
        if (this.enabledFlag.get() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 更新媒体网络状态
     *
     * @param tcpRtt TCP RTT
     */
    public final void updateMediaStatus(int tcpRtt, NetQuality netQuality) {
        Object[] objArray = new Object[]{tcpRtt, netQuality};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, redirect, 15227909)) {
            PatchProxy.accessDispatch(objArray, this, redirect, 15227909);
            return;
        }
        if (!this.isEnabled()) {
            return;
        }
        // OFFLINE and UNKNOWN replace the status without looking at the RTT and skip the log line.
        if (netQuality == NetQuality.OFFLINE) {
            this.mediaStatus = MediaStatus.OFFLINE;
            return;
        }
        if (netQuality == NetQuality.UNKNOWN) {
            this.mediaStatus = MediaStatus.UnKnown;
            return;
        }
        // A negative RTT keeps the previous status unchanged.
        if (tcpRtt < 0) {
            return;
        }
        // The first cut-off that the RTT falls below decides the grade: with a list of 800, 400,
        // 200, 100, an RTT of 250 is not below 100 or 200 but is below 400, giving POOR. If every
        // cut-off is -1, any RTT of zero or more grades VeryBAD.
        if (tcpRtt < this.getGoodThreshold()) {
            this.mediaStatus = MediaStatus.GOOD;
        } else if (tcpRtt < this.getModerateThreshold()) {
            this.mediaStatus = MediaStatus.MODERATE;
        } else if (tcpRtt < this.getPoorThreshold()) {
            this.mediaStatus = MediaStatus.POOR;
        } else if (tcpRtt < this.getBadThreshold()) {
            this.mediaStatus = MediaStatus.BAD;
        } else {
            this.mediaStatus = MediaStatus.VeryBAD;
        }
        NetMonitor.log("calculateMediaNetStatus: " + this.mediaStatus + "tcpRtt:" + tcpRtt);
    }


    private int getThreshold(int index) {
        Object[] objArray = new Object[]{index};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, redirect, 5448565)) {
            return (Integer) PatchProxy.accessDispatch(objArray, this, redirect, 5448565);
        }
        List<Integer> tpThresholdList = SharkConfig.getInstance().mediaTcpRttTpList;
        // Requires at least four entries; a missing or shorter list makes every threshold -1.
        if (tpThresholdList != null && tpThresholdList.size() >= 4 && index < tpThresholdList.size()) {
            return tpThresholdList.get(index);
        }
        return -1;
    }



    private int getGoodThreshold() {
        Object[] objArray = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, redirect, 6354875)) {
            return (Integer) PatchProxy.accessDispatch(objArray, this, redirect, 6354875);
        }
        return getThreshold(3);
    }

    private int getModerateThreshold() {
        Object[] objArray = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, redirect, 15536437)) {
            return (Integer) PatchProxy.accessDispatch(objArray, this, redirect, 15536437);
        }
        return getThreshold(2);
    }


    private int getPoorThreshold() {
        Object[] objArray = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, redirect, 931048)) {
            return (Integer) PatchProxy.accessDispatch(objArray, this, redirect, 931048);
        }
        return getThreshold(1);
    }


    private int getBadThreshold() {
        Object[] objArray = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArray, this, redirect, 9598226)) {
            return (Integer) PatchProxy.accessDispatch(objArray, this, redirect, 9598226);
        }

        return getThreshold(0);
    }
}
