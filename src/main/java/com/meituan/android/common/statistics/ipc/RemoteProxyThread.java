/*
 * Routes IPC work onto StatisticsHandler, with one overload for Runnables that return nothing and
 * one for Callables whose result comes back through a Future.
 */
package com.meituan.android.common.statistics.ipc;

import com.meituan.android.common.statistics.StatisticsHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class RemoteProxyThread {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void submitOnThread(Runnable task) {
        Object[] args = {task};
        ChangeQuickRedirect redirect = RemoteProxyThread.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2904146)) {
            PatchProxy.accessDispatch(args, null, redirect, 2904146);
            return;
        }
        // The task is handed to commit, and nothing comes back for the caller to wait on.
        StatisticsHandler.getInstance().commit(task);
    }

    public static <T> Future<T> submitOnThread(Callable<T> task) {
        Object[] args = {task};
        ChangeQuickRedirect redirect = RemoteProxyThread.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14941282)) {
            return (Future<T>) PatchProxy.accessDispatch(args, null, redirect, 14941282);
        }
        // The Future comes from syncCommit, and the caller reads the Callable's result through it.
        return StatisticsHandler.getInstance().syncCommit(task);
    }
}
