/*
 * Gives any PullToRefreshBase view an Rx interface in both directions. bindRefreshing moves a
 * Boolean stream onto the Android main thread, turning true into setRefreshing(true) and false
 * into onRefreshComplete. getRefreshEvents lazily creates one PublishSubject per helper. It sets
 * the view's refresh listener to push null into that subject on each pull, and hands out a shared
 * view of it.
 */
package com.drarevel.android.component.compat;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * 抽取公用的事件
 */
public final class PullToRefreshHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in the constructor and used by both directions.
     */
    public PullToRefreshBase pullToRefreshView;
    /**
     * Null until the first getRefreshEvents call; later calls reuse it, so the listener is
     * registered only once per helper.
     */
    public PublishSubject<Void> refreshSubject;

    public PullToRefreshHelper(PullToRefreshBase pullToRefreshView) {
        if (PatchProxy.isSupport(new Object[]{pullToRefreshView}, this, changeQuickRedirect, 4882389)) {
            PatchProxy.accessDispatch(new Object[]{pullToRefreshView}, this, changeQuickRedirect, 4882389);
            return;
        }
        this.pullToRefreshView = pullToRefreshView;
    }

    public final Observable<Void> getRefreshEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 244087)) {
            return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 244087);
        }
        return createRefreshEvents();
    }

    public final Subscription bindRefreshing(Observable<Boolean> state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, 4527577)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, 4527577);
        }
        // observeOn is needed because the header calls touch views, which must happen on the main
        // thread whatever thread the source emits on. The returned Subscription is the caller's
        // handle to stop updates.
        return state.observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxObservers.ofNext(new Action1<Boolean>() {
                    @Override
                    public final void call(Boolean refreshing) {
                        applyRefreshing(refreshing);
                    }

                    /**
                     * update refreshing
                     */
                    private void applyRefreshing(Boolean refreshing) {
                        if (refreshing) {
                            pullToRefreshView.setRefreshing(true);
                        } else {
                            pullToRefreshView.onRefreshComplete();
                        }
                    }
                }));
    }

    private Observable<Void> createRefreshEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3338585)) {
            return (Observable<Void>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3338585);
        }
        if (refreshSubject == null) {
            refreshSubject = PublishSubject.create();
            pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
                @Override
                public final void onRefresh(PullToRefreshBase refreshView) {
                    refreshSubject.onNext(null);
                }
            });
        }
        // share() gives a new shared observable on each call, but all of them read the same
        // subject. Pulls made before a subscriber attaches are not replayed.
        return refreshSubject.share();
    }
}
