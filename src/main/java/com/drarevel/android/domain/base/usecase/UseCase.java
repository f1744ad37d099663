/*
 * Base for an operation that builds an RxJava Observable from PageParams and runs it on
 * configurable schedulers. Subclasses supply createObservable, and execute2 wraps it so work
 * subscribes on the io scheduler and results arrive on the main scheduler. PageUseCase overrides
 * execute2 to add paging state. The scheduler provider is chosen once, at construction.
 */
package com.drarevel.android.domain.base.usecase;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Scheduler;

public abstract class UseCase<P, R> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read on every execute2; a null provider makes execute2 throw when it calls getIoScheduler.
     */
    public SchedulerProvider schedulers;


    public UseCase() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 415474)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 415474);
            return;
        }
        // Without an argument, the shared provider instance from the presentation layer is used.
        schedulers = com.drarevel.android.presentation.base.SchedulerProvider.INSTANCE;
    }

    public UseCase(SchedulerProvider schedulers) {
        Object[] args = {schedulers};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6491267)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6491267);
            return;
        }
        this.schedulers = schedulers;
    }


    /**
     * Build observable with given params and schedulers.
     * * getIoScheduler scheduler: Execute the observable on a io thread.
     * * getMainScheduler scheduler: Notify the results to the main thread.
     */
    public Observable<? extends R> execute2(PageParams<P> params) {
        Object[] args = {params};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16010789)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16010789);
        }
        // Either scheduler may be null, and then that subscribeOn or observeOn step is left out.
        Observable<? extends R> obs = createObservable(params);
        Scheduler ioScheduler = schedulers.getIoScheduler();
        Scheduler mainScheduler = schedulers.getMainScheduler();
        if (ioScheduler != null) {
            obs = obs.subscribeOn(ioScheduler);
        }
        if (mainScheduler != null) {
            obs = obs.observeOn(mainScheduler);
        }

        return obs;
    }

    /**
     * Build an observable to be used when executing this use case.
     */
    public abstract Observable<? extends R> createObservable(PageParams<P> params);
}
