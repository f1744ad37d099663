/*
 * Runs a paged request as an RxJava Observable and keeps one PageState for all the pages. execute2
 * checks the cursor, then creates or resets the PageState. buildPageObservable wraps
 * createObservable with the provider's IO and main schedulers and maps each result through that
 * PageState. loadNextPage reuses the params held by the PageState, so execute2 has to run first.
 * Once the state reports no more pages, loadNextPage emits PageEndException.
 */
package com.drarevel.android.domain.base.usecases;

import com.drarevel.android.domain.base.Preconditions;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.paging.PageState;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Scheduler;

/**
 * Paged use case that keeps one PageState. The first execute2 call builds it from its params;
 * later calls reset that same PageState rather than building one from the new params.
 */
public abstract class BasePageUseCase<P, VM> extends UseCase<P, PageBase<VM>> {

    /**
     * PatchProxy.isSupport reads this in each method. When it reports support, accessDispatch
     * handles the call and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first execute2 and reused after that. It is also the map function applied to
     * every page result, so it has to exist before buildPageObservable runs.
     */
    private PageState<P, VM> pageRequest;

    public BasePageUseCase() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "60a3dc8c9edfc335cf30996bcd2b4edf", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "60a3dc8c9edfc335cf30996bcd2b4edf", new Class[0], Void.TYPE);
        }
    }

    public BasePageUseCase(SchedulerProvider defaultEnv) {
        super(defaultEnv);
        if (PatchProxy.isSupport(new Object[]{defaultEnv}, this, changeQuickRedirect, false, "8b6e2a13014dfa8177ecdf1eb217fbdb", 4611686018427387904L, new Class[]{SchedulerProvider.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{defaultEnv}, this, changeQuickRedirect, false, "8b6e2a13014dfa8177ecdf1eb217fbdb", new Class[]{SchedulerProvider.class}, Void.TYPE);
        }
    }

    @Override
    public final Observable<? extends PageBase<VM>> execute2(PageParams<P> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "c118054622dca89e933c1b08c2b20213", 4611686018427387904L, new Class[]{PageParams.class}, Observable.class)) {
            return (Observable)PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, "c118054622dca89e933c1b08c2b20213", new Class[]{PageParams.class}, Observable.class);
        } else {
            // Only the cursor is checked here; a null params object fails with a
            // NullPointerException when the field is read.
            Preconditions.checkNotNull(params.cursor, "Params pageparams should not be NULL!");
            if (this.pageRequest == null) {
                this.pageRequest = new PageState<>(params);
            } else {
                // Reset keeps the params from the first call; the params passed now go only to
                // createObservable.
                this.pageRequest.reset();
            }
            return this.buildPageObservable(params);
        }
    }

    private Observable<? extends PageBase<VM>> buildPageObservable(final PageParams<P> requestParams) {
        Observable observable = this.createObservable(requestParams);
        Scheduler scheduler = schedulers.getIoScheduler();
        Scheduler observeScheduler = schedulers.getMainScheduler();
        // A null scheduler is skipped instead of failing, so the chain stays on whatever thread
        // subscribes.
        if (scheduler != null) {
            observable = observable.subscribeOn(scheduler);
        }
        if (observeScheduler != null) {
            observable = observable.observeOn(observeScheduler);
        }
        // This map comes after observeOn, so PageState sees each result on the main scheduler when
        // one is set.
        observable = observable.map(this.pageRequest);
        return observable;
    }

    public final Observable<? extends PageBase<VM>> loadNextPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76b034ba35c935ba977809eb53a4e577", 4611686018427387904L, new Class[0], Observable.class)) {
            return (Observable)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "76b034ba35c935ba977809eb53a4e577", new Class[0], Observable.class);
        } else {
            Preconditions.checkNotNull(this.pageRequest, "You need call execute() first!");
            final PageParams<P> params = this.pageRequest.getParams();
            // An offset of 0 is treated like a missing execute2 call and throws instead of
            // returning an Observable.
            if (params.cursor.getOffset() == 0) {
                throw new UnsupportedOperationException("You need call execute() first!");
            } else {
                // When no more pages remain, subscribers get PageEndException through onError
                // instead of having it thrown at the caller.
                return !this.pageRequest.isHasMore() ? Observable.<PageBase<VM>>error(new BasePageUseCase.PageEndException()) : this.buildPageObservable(params);
            }
        }
    }

    /**
     * Only ever delivered through Observable.error here; it is not thrown directly.
     */
    public static class PageEndException extends Throwable {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
