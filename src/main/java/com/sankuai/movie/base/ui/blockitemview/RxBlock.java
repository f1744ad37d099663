/*
 * Adds an RxJava 1 load cycle to Block. A request-type string chooses between a forced network
 * load and one keyed by a cache time, and the subclass's createObservable supplies the data.
 * onStateChange and refresh start loadData. Results flow to onDataReceived or onError, which set
 * state and loadResult, and onLoadComplete then updates visibility and informs listeners. Every
 * load's subscription goes into one CompositeSubscription, which onDestroy unsubscribes after the
 * base cleanup.
 */
package com.sankuai.movie.base.ui.blockitemview;

import android.content.Context;
import android.util.AttributeSet;

import com.drarevel.utils.rx.GuideCallback;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.setting.diagnostic.NetworkCheckUtils;

import java.net.SocketException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public abstract class RxBlock<D> extends Block implements GuideCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CompositeSubscription subscriptions;

    /**
     * Receives the request type from loadData, either "force_network" or a cache time written as
     * digits, and returns the data stream that bindData will consume.
     */
    public abstract Observable<? extends D> createObservable(String str);

    public RxBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "699c0164e3ace7fe1879f2434eb057b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "699c0164e3ace7fe1879f2434eb057b9");
        }
    }

    public RxBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "9afa3dec3ad992e816c6ee30a1bc8b86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeQuickRedirect, false, "9afa3dec3ad992e816c6ee30a1bc8b86");
        }
    }

    public RxBlock(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, i}, this, changeQuickRedirect, false, "39459509e1d1391f257950013ad54f54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, i}, this, changeQuickRedirect, false, "39459509e1d1391f257950013ad54f54");
        }
    }

    /**
     * Ignores the argument and loads with the type chosen by getRequestLoadType.
     */
    public void onStateChange(int i) {
        if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, false, "09fabf041dde5f659a4fa22cc9411352", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, false, "09fabf041dde5f659a4fa22cc9411352");
        } else {
            loadData(getRequestLoadType());
        }
    }

    private void loadData(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "20226b16ba9a306d28401e473c895d48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "20226b16ba9a306d28401e473c895d48");
            return;
        }
        // Two flags are merged: whether the type is "force_network", and, as the flag named
        // offline, whether getNetworkType returned 0.
        Observable<Boolean> forceNetwork = Observable.just(Boolean.valueOf("force_network".equals(str)));
        boolean offline = NetworkCheckUtils.getNetworkType(getContext()) == 0;
        // all emits a single Boolean that is true only when both flags are true, so fetchData
        // fails only for a forced load while the network type is 0. For example, type "300" with
        // network type 0 still calls createObservable("300").
        Observable observable = forceNetwork.mergeWith(Observable.just(Boolean.valueOf(offline)))
                .all((Func1<Boolean, Boolean>) bool -> passThrough(bool))
                .concatMap(bool -> fetchData(str, bool))
                .doOnNext(obj -> handleResult(str, obj));
        // state becomes 1 before subscribing, so a callback that arrives at once can still move it
        // to 2 afterwards.
        this.state = 1;
        // Visibility and listeners are updated only in onLoadComplete. onDataReceived just records
        // the result; onError records it and then calls onLoadComplete.
        addSubscription(RxUtils.subscribe(observable, this::onDataReceived, this::onError, this::onLoadComplete));
    }

    // Fails with a SocketException when the flag is set, otherwise requests the data.
    private Observable fetchData(String str, Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{str, bool}, this, changeQuickRedirect, false, "b0f651b77e27d511a924168721a91bcd", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{str, bool}, this, changeQuickRedirect, false, "b0f651b77e27d511a924168721a91bcd");
        } else if (bool.booleanValue()) {
            return Observable.error(new SocketException("net work not available!"));
        } else {
            return createObservable(str);
        }
    }

    private void handleResult(String str, Object obj) {
        if (PatchProxy.isSupport(new Object[]{str, obj}, this, changeQuickRedirect, false, "49a8946299116fade12f5f41fd9032e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, obj}, this, changeQuickRedirect, false, "49a8946299116fade12f5f41fd9032e0");
        } else {
            "force_network".equals(str);
        }
    }

    /**
     * A null item counts as empty and sets loadResult to 2 without binding. A non-null item sets 0
     * and goes to bindData before onLoadComplete updates the views.
     */
    public void onDataReceived(D d) {
        if (PatchProxy.isSupport(new Object[]{d}, this, changeQuickRedirect, false, "17ae3fc2f58931973414cb1dacabc566", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{d}, this, changeQuickRedirect, false, "17ae3fc2f58931973414cb1dacabc566");
            return;
        }
        this.state = 2;
        if (d != null) {
            this.loadResult = 0;
            bindData(d);
            return;
        }
        this.loadResult = 2;
    }

    public void onLoadComplete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef58bfc09163411ff194dfcf8a766341", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef58bfc09163411ff194dfcf8a766341");
            return;
        }
        updateVisibility();
        clearItems();
        notifyListeners();
    }

    /**
     * Leaves state at 1 and sets loadResult to 1, which hides all three children once
     * onLoadComplete calls updateVisibility.
     */
    public void onError(Throwable th) {
        this.loadResult = 1;
        onLoadComplete();
    }

    public abstract void bindData(D d);

    /**
     * Example: if getRequestCacheTime returns 300, the type is "300"; if it returns 0 or a
     * negative value, the type is "force_network".
     */
    public String getRequestLoadType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9e65cb292ab166118991a62705dde1f5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9e65cb292ab166118991a62705dde1f5");
        } else if (getRequestCacheTime() > 0) {
            return "" + getRequestCacheTime();
        } else {
            return "force_network";
        }
    }

    /**
     * Returns 0 by default, so without an override every load forces the network.
     */
    public int getRequestCacheTime() {
        return 0;
    }

    /**
     * Always forces the network, whatever getRequestCacheTime returns; loadData sets state to 1
     * again itself.
     */
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "31d8d2e09fce38c964db23c9db9a7bfb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "31d8d2e09fce38c964db23c9db9a7bfb");
            return;
        }
        this.state = 1;
        loadData("force_network");
    }

    /**
     * Unsubscribing after the base cleanup stops running loads from delivering results to this
     * block.
     */
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "588ce3aa66f861bb9403e8401fdb772e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "588ce3aa66f861bb9403e8401fdb772e");
            return;
        }
        super.onDestroy();
        unsubscribeAll();
    }

    @Override
    public final void addSubscription(Subscription subscription) {
        if (PatchProxy.isSupport(new Object[]{subscription}, this, changeQuickRedirect, false, "57aa480d6322b96a445a4b9dc5254773", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{subscription}, this, changeQuickRedirect, false, "57aa480d6322b96a445a4b9dc5254773");
            return;
        }
        // Created lazily on the first load; once unsubscribeAll has run, RxJava unsubscribes
        // anything added afterwards right away.
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(subscription);
    }

    private void unsubscribeAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0376d6183dbe54db32946a4a5a3d5e76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0376d6183dbe54db32946a4a5a3d5e76");
        } else if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
        }
    }

    /**
     * Identity predicate for all(): an item passes exactly when it is true.
     */
    private static Boolean passThrough(Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{bool}, null, changeQuickRedirect, true, "afd74b0d0ee567841623ddcaaac126ce", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{bool}, null, changeQuickRedirect, true, "afd74b0d0ee567841623ddcaaac126ce");
        }
        return bool;
    }
}
