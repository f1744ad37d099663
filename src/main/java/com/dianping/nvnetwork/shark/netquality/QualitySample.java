/*
 * Base class for a measured value and an optional NetQuality counter, stamped at construction with
 * ClockUtil's current time and ClockUtil.getInterval. When SharkConfig reports V2 enabled at
 * construction, the value and counter are also copied into savedValue and savedCounter; otherwise
 * those stay 0 and null.
 */
package com.dianping.nvnetwork.shark.netquality;

import com.dianping.nvnetwork.shark.monitor.ClockUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

abstract public class QualitySample {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Result of ClockUtil.getInterval, taken when the sample was built.
     */
    public int interval;

    public int savedValue;

    public NetQuality savedCounter;

    public long timestamp;

    /**
     * Leaves counter null, so savedCounter also stays null even with V2 enabled.
     */
    public QualitySample(int rxBytes) {
        if (PatchProxy.isSupport(new Object[]{rxBytes}, this, changeQuickRedirect, 5868751)) {
            PatchProxy.accessDispatch(new Object[]{rxBytes}, this, changeQuickRedirect, 5868751);
        } else {
            this.value = rxBytes;

            if (SharkConfig.getInstance().isEnableV2()) {
                this.savedValue = rxBytes;
            }

            // The timestamp is taken last, after the values are set.
            this.initTimestamp();
        }
    }

    public QualitySample(int Value, NetQuality counter) {
        if (PatchProxy.isSupport(new Object[]{Value, counter}, this, changeQuickRedirect, 5871371)) {
            PatchProxy.accessDispatch(new Object[]{Value, counter}, this, changeQuickRedirect, 5871371);
        } else {
            this.value = Value;
            this.counter = counter;

            if (SharkConfig.getInstance().isEnableV2()) {
                this.savedValue = Value;
                this.savedCounter = counter;
            }

            this.initTimestamp();
        }
    }

    private void initTimestamp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10445043)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10445043);
        } else {
            this.timestamp = ClockUtil.currentTime();
            this.interval = ClockUtil.getInterval();
        }
    }


    /**
     * Current value and counter; unlike the saved copies, these are set whatever the V2 flag.
     */
    public int value;
    public NetQuality counter;


    public final int getValue() {
        return value;
    }

    public final NetQuality getCounter() {
        return counter;
    }

    public final int getSavedValue() {
        return this.savedValue;
    }

    public final NetQuality getSavedCounter(){
        return this.savedCounter;
    }

    public final int getInterval() {
        return this.interval;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }



}
