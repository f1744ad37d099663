/*
 * Ends an update-check run: after the miss report finishes it waits for CheckUpdateTask, then in a
 * finally block, so failures are covered too, reports env info, the action queue, the version and
 * external info, cancels the monitor's timer and sets the check-update state to 1.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.mtwebkit.internal.MTWebViewConfigManager;
import com.meituan.mtwebkit.internal.report.DataReporter;
import com.meituan.mtwebkit.internal.task.Depend;
import com.meituan.mtwebkit.internal.task.BaseTask;
import com.meituan.mtwebkit.internal.update.model.ExternalEnvInfo;

import java.util.LinkedList;
import java.util.concurrent.ScheduledFuture;

/**
 * 检测更新任务链执行状态上报
 */
public class CheckUpdateReportTask extends BaseTask {

    @Depend
    public CheckUpdateMissReportTask checkUpdateMissReportTask;

    @Depend
    public MTWebViewEnvInfoTask envInfoTask;

    @Depend
    public CheckUpdateExternalEnvInfoTask externalEnvInfoTask;

    @Depend
    public CheckUpdateMissMonitorTask checkUpdateMissMonitorTask;

    @Depend
    public MTWebViewVersionInfoTask mMTWebViewVersionInfoTask;

    @Depend
    public CheckUpdateTask checkUpdateTask;

    public Integer version;

    private Boolean runReport() throws Throwable {
        // Called first so the miss report's result is obtained before the state is set to 1 below.
        checkUpdateMissReportTask.getResult();
        ScheduledFuture<?> future = (ScheduledFuture<?>) checkUpdateMissMonitorTask.getResult();
        LinkedList<BaseTask.ActionHandler> actionQueue = null;
        try {
            // If this throws, the finally block still reports and cancels, then the exception
            // propagates and TRUE is never returned.
            checkUpdateTask.getResult();
        } finally {
            Integer possibleVersion = mMTWebViewVersionInfoTask.getResult();
            version = possibleVersion;
            // This local shadows the field: the field keeps a possibly null version, while the
            // report gets 0 for null.
            int version = possibleVersion != null ? possibleVersion : 0;
            ExternalEnvInfo exEnvInfo = (ExternalEnvInfo) externalEnvInfoTask.getResult();
            actionQueue = checkUpdateTask.getActionQueue();

            DataReporter.report(envInfoTask.getResult(), actionQueue, version, exEnvInfo);

            future.cancel(true);
            MTWebViewConfigManager.setCheckUpdateState(1);
        }
        return Boolean.TRUE;
    }

    @Override
    public final Object execute() throws Throwable {
        return runReport();
    }
}
