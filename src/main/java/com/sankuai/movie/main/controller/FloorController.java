/*
 * Drives one home-screen floor view through a load and reports the outcome to subscribers as a
 * single value. reloadObservable calls loadFloor, completes the previous subject and returns a
 * fresh one. loadFloor listens to the view's load subject: a Boolean result shows or hides the
 * view, applies floorBean as its tab and completes the current subject with the view, and an error
 * reaches onLoadError through FloorErrorAction, which completes the subject with null. Subclasses
 * create floorView; release frees it, completes the subject and drops the load subscription.
 */
package com.sankuai.movie.main.controller;

import android.view.View;

import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.android.movie.tradebase.home.view.MovieShowListBlock;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.AsyncSubject;

/**
 * Base class for home floors. It loads a MovieShowListBlock and publishes it, or null on failure,
 * through an AsyncSubject that is replaced on every reload.
 */
public class FloorController<T extends MovieShowListBlock> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to floorView.setTab each time a load result arrives, so it must be set before the
     * reload whose result should carry it.
     */
    public MovieMainFloorBean.FloorBean floorBean;
    public T floorView;
    /**
     * Read when a result arrives, not when the load started, so the value goes to whichever
     * subject is current at that moment. An AsyncSubject emits only its last value, and only once
     * it completes.
     */
    public AsyncSubject<T> resultSubject;
    /**
     * Kept so a newer load can drop an older one that has not delivered yet.
     */
    public Subscription loadSubscription;

    public final void setFloorBean(MovieMainFloorBean.FloorBean floorBean2) {
        this.floorBean = floorBean2;
    }

    public final Observable<T> reloadObservable(boolean z) {
        Object[] objArr = {(byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14637687)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14637687);
        }
        // The load starts before the new subject exists; if floorView is null, the null from
        // loadFloor lands on the previous subject, which is completed just below so its
        // subscribers receive null.
        loadFloor(false);
        AsyncSubject<T> asyncSubject = this.resultSubject;
        if (asyncSubject != null) {
            asyncSubject.onCompleted();
        }
        this.resultSubject = AsyncSubject.create();
        return this.resultSubject;
    }

    private void loadFloor(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12803072)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12803072);
            return;
        }
        T t = this.floorView;
        // Without a view nothing can load; the null is published without completing, so it is
        // delivered only when something later completes that subject.
        if (t == null) {
            AsyncSubject<T> asyncSubject = this.resultSubject;
            if (asyncSubject != null) {
                asyncSubject.onNext(null);
                return;
            }
            return;
        }
        Subscription subscription = this.loadSubscription;
        // Only one load is listened to at a time, so an unfinished earlier subscription is cut off
        // before the new one is made.
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.loadSubscription.unsubscribe();
        }
        this.loadSubscription = this.floorView.getLoadSubject().compose(RxUtils.applySchedulers()).subscribe(new Action1() {
            @Override
            public final void call(Object obj) {
                // Non-Boolean emissions are ignored, and before the first reloadObservable call
                // the subject is null, so results are dropped.
                if (FloorController.this.resultSubject != null && (obj instanceof Boolean)) {
                    FloorController<T> floorController = FloorController.this;
                    floorController.applyVisibility(floorController.floorView, ((Boolean) obj).booleanValue());
                    FloorController.this.floorView.setTab(FloorController.this.floorBean);
                    FloorController.this.resultSubject.onNext(FloorController.this.floorView);
                    FloorController.this.resultSubject.onCompleted();
                }
            }
        }, new FloorErrorAction(this));
        // The view's load is triggered only after subscribing, and reloadObservable always passes
        // false here.
        this.floorView.onLoaded(Boolean.valueOf(z));
    }

    void onLoadError(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16554997)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16554997);
        } else if (this.resultSubject != null) {
            this.resultSubject.onNext(null);
            this.resultSubject.onCompleted();
        }
    }

    private void applyVisibility(View view, boolean z) {
        Object[] objArr = {view, Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10713908)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10713908);
        } else {
            view.setVisibility(z ? View.VISIBLE : View.GONE);
        }
    }

    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1752540)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1752540);
            return;
        }
        T t = this.floorView;
        // Completing the subject delivers any value it already holds; the load subscription is
        // dropped afterwards, so later results no longer reach this controller.
        if (t != null) {
            t.release();
        }
        AsyncSubject<T> asyncSubject = this.resultSubject;
        if (asyncSubject != null) {
            asyncSubject.onCompleted();
        }
        Subscription subscription = this.loadSubscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.loadSubscription.unsubscribe();
        }
    }
}
