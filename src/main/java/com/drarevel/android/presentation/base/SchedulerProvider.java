/*
 * Supplies RxJava schedulers through the domain layer's scheduler interface: the shared io() pool
 * for background work and the Android main-thread scheduler for view updates. Each getter first
 * asks PatchProxy whether a patch is registered on changeQuickRedirect; if one is, the patched
 * result is returned instead.
 */
package com.drarevel.android.presentation.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class SchedulerProvider implements com.drarevel.android.domain.base.schedule.SchedulerProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Scheduler getIoScheduler() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5425055)) {
            return (Scheduler) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5425055);
        }
        return Schedulers.io();
    }

    @Override
    public final Scheduler getMainScheduler() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10354296)) {
            return (Scheduler) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10354296);
        }
        return AndroidSchedulers.mainThread();
    }

    /**
     * Holds no state, so one shared instance can serve every caller, as loadMoreEvents does.
     */
    public static final SchedulerProvider INSTANCE = new SchedulerProvider();
}
