/*
 * Starts BLE information collection and records that the home page has loaded, using one of two
 * scheduling routes. register() either hands a LocateAuroraTask to the Aurora scheduler, whose
 * execute() later posts the work, or, when no Aurora instance exists, installs an idle handler on
 * the calling thread's queue that posts the same work. Both routes run identical work on
 * FakeMainThread: start BLEInfoProvider when ContextProvider has a context, then set
 * HOME_PAGE_LOAD_COMPLETE.
 */
package com.meituan.android.common.locate.task;

import android.app.Application;
import android.os.Looper;
import android.os.MessageQueue;

import com.meituan.android.aurora.Aurora;
import com.meituan.android.aurora.AuroraTask;
import com.meituan.android.common.locate.provider.BLEInfoProvider;
import com.meituan.android.common.locate.provider.ContextProvider;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 通过 aurora 调度的定位任务，执行时启动 BLE 信息采集并标记首页加载完成
 */
public class LocateAuroraTask extends AuroraTask {
    public static final String TAG = "LocateAuroraTask";
    public static final String TASK_ID = "locate_task_aurora_id";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Written from the FakeMainThread runnable and read through isHomePageLoadComplete from other
     * threads, so volatile makes the write visible. The code here only ever sets it to true.
     */
    public static volatile boolean HOME_PAGE_LOAD_COMPLETE = false;

    public static boolean isHomePageLoadComplete() {
        return HOME_PAGE_LOAD_COMPLETE;
    }

    public LocateAuroraTask(String str) {
        super(str);
        // When PatchProxy.isSupport reports a redirect, accessDispatch is invoked with the same
        // argument; super(str) has already run by then.
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "7f0879fd686dec69836a72ab4a2c3325", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "7f0879fd686dec69836a72ab4a2c3325");
        }
    }

    @Override
    public void execute(Application application) {
        // When a redirect is registered for this method, accessDispatch runs in its place and the
        // return skips the posting below.
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, false, "e097960b3ff54f38c7219603c3f466a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, false, "e097960b3ff54f38c7219603c3f466a4");
            return;
        }
        LogUtils.d("Beacon LocateAuroraTask execute");
        FakeMainThread.getInstance().post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "745921abe0ea0833f55ae662ade6c9c9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "745921abe0ea0833f55ae662ade6c9c9");
                    return;
                }
                // Without a context BLE collection is skipped, but the flag below is still set.
                if (ContextProvider.getContext() != null) {
                    LogUtils.d("Beacon LocateAuroraTask execute post");
                    BLEInfoProvider.getInstance(ContextProvider.getContext()).start();
                }
                // Set whether or not BLE started, so the flag means the posted work has run, not
                // that scanning began.
                HOME_PAGE_LOAD_COMPLETE = true;
            }
        });
    }

    /**
     * Schedules the same work two ways. When Aurora.getInstance() returns an instance, a LocateAuroraTask is
     * handed to it. Otherwise the work waits for the calling thread's queue to go idle.
     */
    public static void register() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "131253f2707ad5be2a3e89552aa3ebfd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "131253f2707ad5be2a3e89552aa3ebfd");
            return;
        }
        LogUtils.d("Beacon LocateAuroraTask register");
        Aurora bVar = Aurora.getInstance();
        if (bVar != null) {
            // The task carries TASK_ID as its name, and the value 4 is passed through to addTask
            // unchanged.
            bVar.addTask(new LocateAuroraTask(TASK_ID), 4);
        } else {
            Looper.getMainLooper();
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean queueIdle() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "604524716bfd77568f5578748c9c2fe9", 4611686018427387904L)) {
                        // A patched implementation's boolean decides whether the idle handler
                        // stays installed.
                        return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "604524716bfd77568f5578748c9c2fe9")).booleanValue();
                    }
                    FakeMainThread.getInstance().post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "753602789b33067c61af87982815a1e1", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "753602789b33067c61af87982815a1e1");
                                return;
                            }
                            if (ContextProvider.getContext() != null) {
                                LogUtils.d("Beacon addIdleHandler execute post");
                                BLEInfoProvider.getInstance(ContextProvider.getContext()).start();
                            }
                            // Same effect as in execute(), so callers of isHomePageLoadComplete
                            // see one flag whichever route ran.
                            HOME_PAGE_LOAD_COMPLETE = true;
                        }
                    });
                    // Returning false removes this handler after its first idle callback, so the
                    // runnable is posted a single time per register() call.
                    return false;
                }
            });
        }
    }
}
