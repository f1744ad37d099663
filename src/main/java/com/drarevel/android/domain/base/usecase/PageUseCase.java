/*
 * Runs a paged request and keeps one PageState across calls so results accumulate. execute2 starts
 * or restarts paging, and loadMore fetches the next page using the cursor the previous merge moved
 * forward. Observers receive each page merged with everything loaded before it. execute2 must be
 * called before loadMore, and all calls on one instance share the same state.
 */
package com.drarevel.android.domain.base.usecase;

import com.drarevel.android.domain.base.Preconditions;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.paging.PageState;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Scheduler;

/**
 * Builds on top of {@link UseCase}, allow hold {@code PageState<P, Entity>} which containing state of the latest request.
 */
public abstract class PageUseCase<P, VM> extends UseCase<P, PageBase<VM>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by the first execute2 and reused afterwards; null means nothing has been requested
     * yet.
     */
    public PageState<P, VM> state;

    public PageUseCase() {
        super();
    }

    public PageUseCase(SchedulerProvider schedulers) {
        super(schedulers);
        Object[] args = {schedulers};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16548597)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16548597);
        }
    }

    @Override
    public Observable<? extends PageBase<VM>> execute2(PageParams<P> params) {
        Object[] args = {params};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5383198)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5383198);
        }
        // Only the cursor is checked; a null params fails on this field access before the check
        // runs.
        Preconditions.checkNotNull(params.cursor, "Params pageparams should not be NULL!");

        // The first call wraps these params in a new state; later calls reset the existing state,
        // rewinding its cursor to offset 0 and clearing loaded items.
        if (null == state) {
            state = new PageState<>(params);
        } else {
            state.reset();
        }

        return executeWithSchedulers(params);
    }

    private Observable<? extends PageBase<VM>> executeWithSchedulers(PageParams<P> params) {
        Object[] args = {params};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6725563)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6725563);
        }
        Observable<? extends PageBase<VM>> obs = createObservable(params);
        Scheduler ioScheduler = schedulers.getIoScheduler();
        Scheduler mainScheduler = schedulers.getMainScheduler();
        if (ioScheduler != null) {
            obs = obs.subscribeOn(ioScheduler);
        }
        if (mainScheduler != null) {
            obs = obs.observeOn(mainScheduler);
        }
        // map comes after observeOn, so merging into the shared state runs on the main scheduler
        // when one is provided.
        return obs.map(state);
    }

    /**
     * 获取下一页的数据
     *
     * @return the observable for load more item
     */
    public final Observable<? extends PageBase<VM>> loadMore() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14796861)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14796861);
        }
        Preconditions.checkNotNull(state, "You need call execute() first!");

        PageParams<P> params = state.getParams();
        // A state fresh from the first execute2 has hasMore false until its first page is merged,
        // so calling loadMore before that response emits the error, because no page has been
        // merged yet.
        if (!state.isHasMore()) {
            return state.getLastPage() != null ?
                    Observable.just(state.getLastPage()) : Observable.error(new Throwable("unkown error!"));
        }
        // Reuses the state's params, whose cursor the last merge moved forward, for example to
        // offset 10 after a first page of 10.
        return executeWithSchedulers(params);
    }

    /**
     * 检查是否还有更多的数据
     *
     * @return true if nothing was requested yet or more data can be loaded
     */
    public final boolean isEnd() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9609606)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9609606);
        }
        // Right after the first execute2 and before its response arrives, this returns false,
        // because the new state's hasMore has not been set yet.
        return null == state || state.isHasMore();
    }

    /**
     * get size that already loaded
     *
     * @return count that already loaded
     */
    public final int getLoadedCount() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6042558)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6042558);
        }
        // -1 tells "nothing requested" apart from zero items loaded.
        if (state == null || state.getItems() == null) {
            return -1;
        }

        return state.getItems().size();
    }
}
