package com.meituan.mtwebkit.internal.update.tasks;

import android.content.pm.PackageInfo;

import com.meituan.mtwebkit.internal.MTWebViewConfigManager;
import com.meituan.mtwebkit.internal.task.AbstractTask;
import com.meituan.mtwebkit.internal.task.BaseTask;
import com.meituan.mtwebkit.internal.task.TaskException;

import java.util.LinkedList;

/**
 * 检测内核更新: the update check. It asks the core version offered to the device
 * ({@link MTWebViewVersionInfoTask}); when that is newer than the downloaded core the kit has (or
 * there is none), it downloads the core ({@link DDDDownloadMTWebViewTask}), keeps it as the core
 * the kit may load next and tells the kit ({@link DownloadCompleteBroadCast}). Its result is
 * whether a core was downloaded. It runs its steps itself, so it may be run directly (execute())
 * as well as through the task framework; each step is queued as an {@link BaseTask.ActionHandler}
 * for {@link CheckUpdateReportTask}'s report.
 */
public class CheckUpdateTask extends BaseTask<Boolean> {

    private final LinkedList<BaseTask.ActionHandler> actionQueue = new LinkedList<>();

    public LinkedList<BaseTask.ActionHandler> getActionQueue() {
        return actionQueue;
    }

    @Override
    public Object execute() throws TaskException {
        Integer offered = (Integer) step("versionInfo", new MTWebViewVersionInfoTask());
        if (offered == null) {
            return Boolean.FALSE;
        }
        PackageInfo current = MTWebViewConfigManager.getPossiblePackageInfo();
        if (current == null) {
            current = MTWebViewConfigManager.getPackageInfo();
        }
        if (current != null && current.versionCode >= offered) {
            return Boolean.FALSE;
        }
        String path = (String) step("download", new DDDDownloadMTWebViewTask());
        if (path == null) {
            return Boolean.FALSE;
        }
        MTWebViewConfigManager.setPossiblePackagePath(path);
        step("downloadComplete", new DownloadCompleteBroadCast());
        return Boolean.TRUE;
    }

    private Object step(String name, AbstractTask task) throws TaskException {
        BaseTask.ActionHandler action = new BaseTask.ActionHandler(name);
        actionQueue.add(action);
        try {
            Object result = task.getTaskResult();
            action.finish(result, null);
            return result;
        } catch (TaskException e) {
            action.finish(null, e.getCause() == null ? e : e.getCause());
            throw e;
        }
    }
}
