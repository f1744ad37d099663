/*
 * Wraps a ReportTask as a Runnable whose run() hands that task to the static ReportTask.execute.
 */
package com.meituan.metrics.device;

public final class ActionRunnable implements Runnable {

    public final ReportTask reporter;

    public ActionRunnable(ReportTask reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void run() {
        ReportTask.execute(this.reporter);
    }
}
