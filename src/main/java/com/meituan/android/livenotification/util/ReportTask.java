/*
 * Wraps one report call as a Runnable so that it can be handed to a thread or executor and run
 * later.
 */
package com.meituan.android.livenotification.util;

import android.content.Context;

/**
 * Runs LiveNotificationUtil.report with the values it was made with.
 */
public final class ReportTask implements Runnable {
    /**
     * The fields are final, so the report always gets the references the constructor was given.
     */
    public final Context context;
    public final String bizName;
    public final String uuid;
    public final String type;

    public ReportTask(Context context, String bizName, String uuid, String type) {
        this.context = context;
        this.bizName = bizName;
        this.uuid = uuid;
        this.type = type;
    }

    @Override
    public final void run() {
        LiveNotificationUtil.report(this.context, this.bizName, this.uuid, this.type);
    }
}
