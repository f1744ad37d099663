/*
 * Loads a ShowTicketRemindView and hands it to subscribers once its load result is known, using a
 * single AsyncSubject that is created in the constructor and never replaced. getObservable starts
 * a load through subscribeToLoad and returns a shared view of that subject. A Boolean result sets
 * the view VISIBLE or GONE, emits it and completes the subject; an error goes through
 * HomeTabErrorAction to onLoadError, which completes the subject with null. release stops the
 * view's subscriptions and completes the subject, and onPause only asks the view to re-lay itself
 * out.
 */
package com.sankuai.movie.main.controller;

import android.content.Context;
import android.view.View;

import com.meituan.android.movie.tradebase.home.view.ShowTicketRemindView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.utils.rx.RxUtils;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.AsyncSubject;

public final class HomeTabController {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Created only in the constructor, so every load started through getObservable reports into
     * this one subject.
     */
    public AsyncSubject<ShowTicketRemindView> resultSubject;
    public ShowTicketRemindView tabView;

    public HomeTabController(Context context2) {
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7343552)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7343552);
            return;
        }
        this.resultSubject = AsyncSubject.create();
        this.context = context2;
        if (this.tabView == null) {
            this.tabView = new ShowTicketRemindView(context2);
        }
    }

    public final Observable<ShowTicketRemindView> getObservable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6926924)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6926924);
        }
        // Each call starts a new load and a new subscription to the view's load subject; share()
        // lets several subscribers use one subscription to the result subject.
        subscribeToLoad();
        return this.resultSubject.share();
    }

    private void subscribeToLoad() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15126414)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15126414);
            return;
        }
        if (this.tabView == null) {
            this.tabView = new ShowTicketRemindView(this.context);
        }
        // Emits the view once its load result arrives, then completes the subject
        this.tabView.getLoadSubject().compose(RxUtils.applySchedulers()).subscribe(new Action1() {
            @Override
            public final void call(Object obj) {
                // Non-Boolean results are ignored; a false result still emits the view, set to
                // GONE.
                if (HomeTabController.this.resultSubject != null && (obj instanceof Boolean)) {
                    HomeTabController homeTabController = HomeTabController.this;
                    homeTabController.applyVisibility(homeTabController.tabView, ((Boolean) obj).booleanValue());
                    HomeTabController.this.resultSubject.onNext(HomeTabController.this.tabView);
                    HomeTabController.this.resultSubject.onCompleted();
                }
            }
        }, new HomeTabErrorAction(this));
        // Data loading starts only after the subscription is attached; the subscription itself is
        // not stored, so release cannot unsubscribe it directly.
        this.tabView.loadData();
    }

    void onLoadError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10482432)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10482432);
        } else if (this.resultSubject != null) {
            this.resultSubject.onNext(null);
            this.resultSubject.onCompleted();
        }
    }

    private void applyVisibility(View view, boolean z) {
        Object[] objArr = {view, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10320145)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10320145);
        } else {
            view.setVisibility(z ? View.VISIBLE : View.GONE);
        }
    }

    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16360423)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16360423);
            return;
        }
        ShowTicketRemindView remindView = this.tabView;
        if (remindView != null) {
            // Stops the view's own subscriptions before completing the subject, and completing
            // hands any view already received to subscribers.
            remindView.unsubscribeAll();
        }
        AsyncSubject<ShowTicketRemindView> asyncSubject = this.resultSubject;
        if (asyncSubject != null) {
            asyncSubject.onCompleted();
        }
    }

    public final void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15898541)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15898541);
            return;
        }
        ShowTicketRemindView remindView = this.tabView;
        if (remindView != null) {
            // Pausing only re-lays out the view; it neither reloads nor touches the subject.
            remindView.refreshLayout();
        }
    }
}
