/*
 * Carries one probe's outcome as four public fields set in the constructor, with a toString that
 * prints them all.
 */
package com.meituan.mquic.base.probe;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProbeResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int task_id;
    public int probe_type;
    public long rtt;
    public double loss_rate;

    /**
     * Each argument is stored as given with no range check, so loss_rate is whatever the caller
     * passes.
     */
    public ProbeResult(int task_id, int probe_type, long rtt, double loss_rate) {
        if (PatchProxy.isSupport(new Object[]{task_id, probe_type, rtt, loss_rate}, this, changeQuickRedirect, 752112)) {
            PatchProxy.accessDispatch(new Object[]{task_id, probe_type, rtt, loss_rate}, this, changeQuickRedirect, 752112);
            return;
        }
        this.task_id = task_id;
        this.probe_type = probe_type;
        this.rtt = rtt;
        this.loss_rate = loss_rate;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13824437)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13824437);
        }
        // For example, task 3, type 1, rtt 42 and loss 0.2 print as ProbeResult{task_id=3,
        // probe_type=1, rtt=42, loss_rate=0.2}.
        return "ProbeResult{" +
                "task_id=" + task_id +
                ", probe_type=" + probe_type +
                ", rtt=" + rtt +
                ", loss_rate=" + loss_rate +
                '}';
    }
}
