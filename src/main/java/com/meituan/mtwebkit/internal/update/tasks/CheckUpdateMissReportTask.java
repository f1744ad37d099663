/*
 * Reports a missed update check: when the stored check-update state is still 0, the value the
 * monitor writes at start and CheckUpdateReportTask replaces with 1, it sends the env info, stored
 * miss info and detail, and external info, then sets the miss state to 0.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import com.meituan.mtwebkit.internal.MTWebViewConfigManager;
import com.meituan.mtwebkit.internal.report.DataReporter;
import com.meituan.mtwebkit.internal.task.Depend;
import com.meituan.mtwebkit.internal.task.BaseTask;
import com.meituan.mtwebkit.internal.update.model.ExternalEnvInfo;

/**
 * 检测更新遗漏情况上报
 */
public class CheckUpdateMissReportTask extends BaseTask {

    @Depend
    public MTWebViewEnvInfoTask envInfoTask;

    @Depend
    public CheckUpdateExternalEnvInfoTask externalEnvInfoTask;

    private Boolean reportMiss() throws Throwable {
        if (MTWebViewConfigManager.getCheckUpdateState() == 0) {
            ExternalEnvInfo exEnvInfo = (ExternalEnvInfo) externalEnvInfoTask.getResult();
            DataReporter.report(envInfoTask.getResult(), MTWebViewConfigManager.getCheckUpdateMissInfo(), MTWebViewConfigManager.getCheckUpdateMissDetail(), exEnvInfo);
            MTWebViewConfigManager.setCheckUpdateMissState(0);
        }
        // Returns TRUE whether or not anything was reported, so dependants cannot tell which
        // happened.
        return Boolean.TRUE;
    }

    @Override
    public final Object execute() throws Throwable {
        return reportMiss();
    }
}
