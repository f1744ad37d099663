/*
 * Decides whether a config reach report is sent, using a per-instance sample decision and an
 * every-Nth-poll counter. The enable, sample and interval values are read from JSON, while the
 * transient fields live only in memory.
 */
package com.meituan.android.common.horn2.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Random;

public class ReachReportConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TRIGGER_MODE_UPDATE = "1";
    public static final String TRIGGER_MODE_POLL = "2";
    @SerializedName("report_enable")
    public boolean enable;
    @SerializedName("report_sample")
    public double sampleRate;
    @SerializedName("report_interval")
    public int interval;
    /**
     * Transient, so Gson neither reads nor writes them; the constructor gives them their start
     * values.
     */
    public transient volatile Random random;
    public transient volatile double localSampleRate;
    public transient volatile int pollCount;

    public ReachReportConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3416724)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3416724);
            return;
        }
        localSampleRate = -1;
        pollCount = 0;
    }

    /**
     * Draws one random number per instance and reuses it, so the answer stays fixed for the life
     * of this object; for example, a draw of 0.05 with report_sample 0.1 always samples, while a
     * draw of 0.3 never does.
     */
    public boolean shouldSample() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16593749)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16593749);
        }
        if (!enable) {
            return false;
        }
        if (random == null) {
            random = new Random();
        }
        if (localSampleRate < 0) {
            localSampleRate = random.nextDouble();
        }
        return localSampleRate < sampleRate;
    }

    /**
     * Counts polls under this object's lock; with report_interval 3 it returns true on the 3rd,
     * 6th and 9th call.
     */
    public boolean shouldReportOnPoll() {
        synchronized (this) {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2275959)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2275959);
            }
            pollCount++;
            return pollCount % interval == 0;
        }
    }
}
