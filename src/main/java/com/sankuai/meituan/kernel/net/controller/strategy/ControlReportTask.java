/*
 * When run, passes one control period's reason, times and page to
 * ConcurrencyPriorityURLManager.logControl. The fields are final and set only in the constructor,
 * so the task carries a fixed snapshot of the values.
 */
package com.sankuai.meituan.kernel.net.controller.strategy;

public final class ControlReportTask implements Runnable {
    public final String controlReason;
    public final long controlTime;
    public final long enterControlTime;
    public final long leaveControlTime;
    public final String page;

    public ControlReportTask(String controlReason, long controlTime, long enterControlTime, long leaveControlTime, String page) {
        this.controlReason = controlReason;
        this.controlTime = controlTime;
        this.enterControlTime = enterControlTime;
        this.leaveControlTime = leaveControlTime;
        this.page = page;
    }

    /**
     * Logs a sampled control period off the calling thread.
     */
    @Override
    public final void run() {
        // The fields are passed in constructor order, unchecked and unchanged.
        ConcurrencyPriorityURLManager.logControl(controlReason, controlTime, enterControlTime, leaveControlTime, page);
    }
}
