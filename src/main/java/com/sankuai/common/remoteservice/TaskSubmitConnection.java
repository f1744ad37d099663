/*
 * Holds one task and the context used to bind. When the connection is made, it hands the task to
 * the service's TaskBinder and unbinds at once, so each binding submits one task.
 */
package com.sankuai.common.remoteservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TaskSubmitConnection implements ServiceConnection {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are filled in by RemoteTaskExecutor.execute before bindService is called.
     */
    public RemoteTask task;
    public Context context;

    @Override
    public final  void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Object[] objArr = new Object[]{componentName, iBinder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The cast holds only when the service returns its own TaskBinder in this process;
        // unbinding right after submit2 ends the one-shot connection.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "35d2bf9b1a56c87e0c4df1d62a5899b1", 4611686018427387904L)) {
            ((RemoteTaskExecutor.TaskBinder) iBinder).submit2(this.task);
            this.context.unbindService(this);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "35d2bf9b1a56c87e0c4df1d62a5899b1");
    }

    @Override
    public final  void onServiceDisconnected(ComponentName componentName) {
    }
}
