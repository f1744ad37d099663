/*
 * Drives a HotSurroundingView floor and reports when its data load ends. getLoadObservable
 * subscribes to the view's own load subject and then calls loadData. The first Boolean result sets
 * the view VISIBLE or GONE, after which loadSubject emits the view and completes. A load error
 * goes through ThrowableHandler to onError, which emits null and completes instead. As an
 * AsyncSubject, loadSubject gives each subscriber, late ones included, only its last value and
 * only after completion; finish unsubscribes the view and closes loadSubject.
 */
package com.sankuai.movie.main.controller;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.android.movie.tradebase.home.view.HotSurroundingView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.AsyncSubject;

public final class TabFloorPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Completes at most once; after that, further onNext and onCompleted calls have no effect.
     */
    public AsyncSubject<HotSurroundingView> loadSubject;
    public HotSurroundingView view;

    public TabFloorPresenter(Context context, LinearLayout.LayoutParams layoutParams) {
        Object[] objArr = {context, layoutParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12118722)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12118722);
        } else {
            this.loadSubject = AsyncSubject.create();
            this.context = context;
            if (this.view == null) {
                this.view = new HotSurroundingView(context);
                this.view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Each call starts another subscription and another load; share lets all subscribers of the
     * returned Observable use one subscription to loadSubject.
     */
    public final Observable<HotSurroundingView> getLoadObservable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 219432)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 219432);
        }
        subscribeLoad();
        return this.loadSubject.share();
    }

    private void onError(Throwable error) {
        Object[] objArr = {error};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3911916)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3911916);
            return;
        }
        // Subscribers receive a null view on failure, so null means the load did not succeed.
        this.loadSubject.onNext(null);
        this.loadSubject.onCompleted();
    }

    private void setVisible(View target, boolean visible) {
        Object[] objArr = {target, Byte.valueOf(visible ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5803457)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5803457);
            return;
        }
        // false uses GONE, so a hidden floor takes no layout space.
        target.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void subscribeLoad() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11200124)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11200124);
            return;
        }
        // A view created here gets no layout params, unlike the one made in the constructor.
        if (this.view == null) {
            this.view = new HotSurroundingView(this.context);
        }
        // Results arrive on whatever schedulers RxUtils.applySchedulers sets up.
        this.view.getLoadSubject().compose(RxUtils.applySchedulers()).subscribe(new Action1<Object>() {

            @Override // rx.functions.Action1
            public final void call(Object obj) {
                // Values other than Boolean are ignored and leave loadSubject open.
                if (obj instanceof Boolean) {
                    TabFloorPresenter.setViewVisible(TabFloorPresenter.this, TabFloorPresenter.getView(TabFloorPresenter.this), ((Boolean) obj).booleanValue());
                    TabFloorPresenter.getLoadSubject(TabFloorPresenter.this).onNext(TabFloorPresenter.getView(TabFloorPresenter.this));
                    TabFloorPresenter.getLoadSubject(TabFloorPresenter.this).onCompleted();
                }
            }
        }, new ThrowableHandler(this));
        // The load starts only after the subscription exists, so results emitted during the load
        // are observed.
        this.view.loadData(false);
    }

    public final void bindFloor(MovieMainFloorBean.FloorBean floorBean) {
        Object[] objArr = {floorBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6207612)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6207612);
        } else if (this.view != null) {
            this.view.setTab(floorBean);
        }
    }

    public final void finish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14383969)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14383969);
            return;
        }
        if (this.view != null) {
            this.view.unsubscribe();
        }
        // If no view has been emitted yet, subscribers complete with no value; if the subject has
        // already completed, this does nothing.
        this.loadSubject.onCompleted();
    }

    /**
     * These static accessors let the anonymous Action1 and ThrowableHandler reach the presenter's
     * fields and private methods.
     */
    public static void dispatchError(TabFloorPresenter tabFloorPresenter, Throwable error) {
        tabFloorPresenter.onError(error);
    }

    public static HotSurroundingView getView(TabFloorPresenter tabFloorPresenter) {
        return tabFloorPresenter.view;
    }

    public static AsyncSubject getLoadSubject(TabFloorPresenter tabFloorPresenter) {
        return tabFloorPresenter.loadSubject;
    }

    public static void setViewVisible(TabFloorPresenter tabFloorPresenter, View target, boolean visible) {
        tabFloorPresenter.setVisible(target, visible);
    }
}
