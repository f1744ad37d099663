/*
 * Adds paging to the base view model. Each raw page emits a PageState carrying its hasMore flag on
 * pageStates before the base mapping runs. The loading flag is true from subscription until the
 * page stream completes or fails. A failure emits a PageState with hasMore false and error true.
 * loadNextPage feeds the page use case's loadMore into the same pipeline. A null page or one with
 * empty data counts as empty.
 */
package com.drarevel.android.presentation.base.viewmodel;

import com.drarevel.android.domain.base.Preconditions;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.usecase.PageUseCase;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public abstract class PageViewModel<P, Entity, VM>
        extends BaseViewModel2<P, PageBase<Entity>, PageBase<VM>> {

    /**
     * hasMore is copied from the page. error is true only on the failure path, where hasMore is
     * false.
     */
    public static final class PageState {
        public boolean hasMore;
        public boolean error;

        public PageState(boolean hasMore, boolean error) {
            this.hasMore = hasMore;
            this.error = error;
        }
    }

    public PageUseCase<P, Entity> useCase2;
    /**
     * PublishSubject, so page states emitted before subscribing are not replayed.
     */
    public PublishSubject<PageState> pageStates = PublishSubject.create();
    public boolean loading;

    public PageViewModel(PageUseCase<P, Entity> useCase) {
        super(useCase);
        this.loading = false;
        useCase2 = useCase;
        resultHandler.setValidator(getResultChecker());
    }

    /**
     * Requests more only when the use case's isEnd returns true; otherwise it does nothing.
     */
    public final void loadNextPage() {
        if (useCase2.isEnd()) {
            subscribeTo(useCase2.loadMore());
        }
    }

    public final boolean isLoading() {
        return loading;
    }

    /**
     * These side effects attach upstream of the base map and result handler, so they see raw
     * pages. doOnSubscribe sets loading, and both doOnError and doOnCompleted clear it.
     */
    @Override public final void subscribeTo(Observable<? extends PageBase<Entity>> observable) {
        super.subscribeTo(observable
                .doOnNext(new Action1<PageBase<Entity>>() {
                    @Override public void call(PageBase<Entity> page) {
                        onNextPage(page);
                    }

                    private void onNextPage(PageBase<Entity> page) {
                        PageState pageState = new PageState(page.hasMore(), false);
                        pageStates.onNext(pageState);
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override public void call() {
                        loading = true;
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    private void onError(Throwable throwable) {
                        loading = false;
                        PageState pageState = new PageState(false, true);
                        pageStates.onNext(pageState);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override public void call() {
                        loading = false;
                    }
                }));
    }

    public Observable<PageState> observePageStates() {
        return pageStates.share();
    }

    /**
     * Raw types are used, so the argument is cast to PageBase. A null page or data that
     * Preconditions.isEmpty accepts counts as empty, and no error is extracted.
     */
    @Override public ResultChecker getResultChecker() {
        return new ResultChecker() {
            @Override public boolean isEmpty(Object obj) {
                PageBase page = (PageBase) obj;
                return page == null || Preconditions.isEmpty(page.getData());
            }

            @Override public Throwable getError(Object obj) {
                return null;
            }
        };
    }
}
