/*
 * Runs one request at a time for a fragment and maps its outcome onto page statuses. loadStart
 * builds the request chain, refuses to start a forced network load without a connection, calls the
 * subclass's doLoad, and keeps the subscription in currentSubscription until onCompleted or
 * onError clears it. The first load starts in onActivityCreated, refresh forces a network load,
 * and needRefresh defers a refresh until the next onStart. Subclasses plug in through doLoad,
 * transfer, isPageEmpty, processError and needCatchNetError.
 */
package com.sankuai.movie.base;

import android.os.Bundle;

import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.setting.diagnostic.NetworkUtils;

import java.net.SocketException;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public abstract class DrareVelRxFragment<D> extends DrareVelStatusFragment {

    /**
     * Non-null while a request runs; loadFinished and onDestroy reset it to null.
     */
    public Subscription currentSubscription;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When true, the next onStart clears it and calls refresh once.
     */
    public boolean needRefresh;

    /**
     * Holds the last loaded result; isPageEmpty is true while it is null.
     */
    public D mResource;

    public DrareVelRxFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "94c7f5fc3aeb493d00db6729da526f00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "94c7f5fc3aeb493d00db6729da526f00");
            return;
        }
        currentSubscription = null;
        needRefresh = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "179ca258ec180e4a0fa0da334e10069b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "179ca258ec180e4a0fa0da334e10069b");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        if (autoLoad() && pageLoad()) {
            // The page status is set to 1 before the first request; a subclass returning false
            // from autoLoad or pageLoad must start loading itself.
            setPageStatus(1);
            loadStart(getRequestLoadType());
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fcef81c75b69603662b9c28071b9c457", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fcef81c75b69603662b9c28071b9c457");
            return;
        }
        super.onStart();
        // Cleared before refresh so one request to refresh starts one load.
        if (needRefresh) {
            needRefresh = false;
            refresh();
        }
    }

    public boolean pageLoad() {
        return true;
    }

    public boolean autoLoad() {
        return true;
    }

    public int getRequestCacheTime() {
        return -1;
    }

    public String getRequestLoadType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7b9dd204a61956209a29060c9d3f2aa4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7b9dd204a61956209a29060c9d3f2aa4");
        } else if (getRequestCacheTime() > 0) {
            // A positive cache time becomes the load type as a decimal string: 300 gives "300";
            // any value of 0 or less gives "force_network".
            return "" + getRequestCacheTime();
        } else {
            return "force_network";
        }
    }

    public abstract Observable<? extends D> doLoad(String str);

    public void loadStart(String dataSrc) {
        if (PatchProxy.isSupport(new Object[]{dataSrc}, this, changeQuickRedirect, false, "2b1469bba82e7250f7e8c7db389903ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dataSrc}, this, changeQuickRedirect, false, "2b1469bba82e7250f7e8c7db389903ec");
            return;
        }
        // 已有请求进行中时，只有强制/优先网络的请求才会重新发起
        if (this.currentSubscription != null && !dataSrc.equals("force_network") && !dataSrc.equals("prefer_network")) {
            // Example: a "300" load that arrives while another request runs is dropped, and the
            // running request goes on.
            return;
        }
        if (this.currentSubscription != null && !this.currentSubscription.isUnsubscribed()) {
            // A forced or preferred network load cancels the request that is still running.
            this.currentSubscription.unsubscribe();
        }
        // 网络类型为0表示当前无网络
        this.currentSubscription = RxUtils.subscribe(Observable.just(Boolean.valueOf("force_network".equals(dataSrc)))
                .mergeWith(Observable.just(Boolean.valueOf(NetworkUtils.getNetworkType(getContext()) == 0)))
                .all((Func1<Boolean, Boolean>) flag -> {
                    if (PatchProxy.isSupport(new Object[]{flag}, null, changeQuickRedirect, true, "40eeed2861647f4381a94d6df66fff8c", 4611686018427387904L)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[]{flag}, null, changeQuickRedirect, true, "40eeed2861647f4381a94d6df66fff8c");
                    }
                    return flag;
                })
                .concatMap(notAvailable -> {
                    if (PatchProxy.isSupport(new Object[]{dataSrc, notAvailable}, this, changeQuickRedirect, false, "017ba3191f786f0129bd1736ad1f3bc9", 4611686018427387904L)) {
                        return (Observable) PatchProxy.accessDispatch(new Object[]{dataSrc, notAvailable}, this, changeQuickRedirect, false, "017ba3191f786f0129bd1736ad1f3bc9");
                    }
                    // all emits true only when both flags are true, so notAvailable means a
                    // force_network load with no network; such a load fails with a SocketException
                    // without calling doLoad, while a cached load such as "300" still runs
                    // offline.
                    if (notAvailable && !"prefer_network".equals(dataSrc)) {
                        return Observable.error(new SocketException("net work not available!"));
                    }
                    return doLoad(dataSrc);
                })
                .doOnNext(data -> {
                    if (PatchProxy.isSupport(new Object[]{dataSrc, data}, this, changeQuickRedirect, false, "246a5f68715a97f0b05491e8100c58fc", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{dataSrc, data}, this, changeQuickRedirect, false, "246a5f68715a97f0b05491e8100c58fc");
                        return;
                    }
                    // Each result goes to transfer before onNext, with the second argument true
                    // only for force_network loads.
                    transfer((D) data, "force_network".equals(dataSrc));
                }), this::onNext, this::onError, this::onCompleted, this);
    }

    /**
     * Empty hook that a subclass overrides to act on every result.
     */
    public void transfer(D data, boolean land) {
    }

    public void onNext(D result) {
        this.mResource = result;
    }

    public void onCompleted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e1ea96775b2c30bd1cb93700193672d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e1ea96775b2c30bd1cb93700193672d5");
            return;
        }
        // The subscription is released before the status is chosen: 2 when isPageEmpty is true, 4
        // otherwise.
        loadFinished();
        if (isPageEmpty()) {
            setPageStatus(2);
        } else {
            setPageStatus(4);
        }
    }

    public void onError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "7b9a06673e00d1bff92afdbe884b142f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "7b9a06673e00d1bff92afdbe884b142f");
            return;
        }
        // Releasing the subscription first lets a later loadStart run without being dropped by the
        // busy check.
        loadFinished();
        processError();
    }

    public void processError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4635853cc2378257fabf6a4f8b3312a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4635853cc2378257fabf6a4f8b3312a6");
        } else if (NetworkUtils.getNetworkType(getContext()) != 0 || !needCatchNetError()) {
            setPageStatus(3);
        }
    }

    public boolean needCatchNetError() {
        return false;
    }

    public void loadFinished() {
        this.currentSubscription = null;
    }

    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f556b5e01bda2c5316aac87ba68572cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f556b5e01bda2c5316aac87ba68572cd");
        } else {
            // Always a forced network load, so it replaces a running request; with no connection
            // it goes to onError.
            loadStart("force_network");
        }
    }

    public boolean isPageEmpty() {
        return this.mResource == null;
    }

    @Override
    public void onDestroy() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a6b4748d574c2dc2f158db03a140594", 4611686018427387904L)) {
            // Unsubscribes a request that is still running so its callbacks don't reach the
            // destroyed fragment.
            super.onDestroy();
            if (this.currentSubscription != null) {
                if (!this.currentSubscription.isUnsubscribed()) {
                    this.currentSubscription.unsubscribe();
                }
                this.currentSubscription = null;
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a6b4748d574c2dc2f158db03a140594");
        }
    }
}
