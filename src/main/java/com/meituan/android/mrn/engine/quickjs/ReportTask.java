/*
 * Runnable handed to the scheduled executor; each run forwards to QjsInitRegularReport.tick for
 * its owner.
 */
package com.meituan.android.mrn.engine.quickjs;

public final class ReportTask implements Runnable {

    public final QjsInitRegularReport owner;

    @Override
    public final void run() {
        QjsInitRegularReport.tick(owner);
    }

    public ReportTask(QjsInitRegularReport owner) {
        this.owner = owner;
    }

}
