/*
 * Loads one value of type D for a fragment through an RxJava chain and keeps the latest one in
 * data. onActivityCreated, refresh and onStart's one-shot refresh all go through loadData, which
 * builds the chain; the chain's helper classes call back through the static loadSourceFor and
 * dispatchResultFor to reach createSource and dispatchResult, and subclasses supply
 * createObservable. loadSubscription is the shared state: while it is non-null, only the
 * force_network and prefer_network tags can start a new load, and resetSubscription, onLoadError,
 * retry and onDestroy clear it. Each method with a PatchProxy check first lets a registered patch
 * run in its place and then skips its own body.
 */
package com.sankuai.movie.base;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.utils.rx.RxUtils;
import com.sankuai.movie.setting.diagnostic.NetworkUtils;

import java.net.SocketException;

import rx.Observable;
import rx.Subscription;

public abstract class BaseDataFragment<D> extends DrareVelStatusFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Current load; while non-null it blocks loads with plain tags in loadData until it is reset
     * or the fragment is destroyed.
     */
    public Subscription loadSubscription;

    /**
     * Last value delivered by a successful load, set through SetDataAction; it stays null until
     * then, which unsubscribeAll reports.
     */
    public D data;

    /**
     * One-shot flag read by onStart: when true, the next start clears it and runs a forced
     * refresh.
     */
    public boolean refreshOnStart;

    public BaseDataFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9706642)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9706642);
            return;
        }
        loadSubscription = null;
        refreshOnStart = false;
    }

    public void resetSubscription() {
        loadSubscription = null;
    }

    /**
     * Subclasses return false here, or from canLoad, to skip the automatic load in
     * onActivityCreated; both must be true for it to run.
     */
    public boolean shouldAutoLoad() {
        return true;
    }

    public boolean canLoad() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1588344)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1588344);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        if (shouldAutoLoad()) {
            if (canLoad()) {
                // The status is set before loadData so it is in place before any callback of the
                // load can change it; by default getRequestTag makes this a force_network load.
                setPageStatus(1);
                loadData(getRequestTag());
            }
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10376771)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10376771);
            return;
        }
        super.onStart();
        if (refreshOnStart) {
            // Cleared first so that each time the flag is set it triggers at most one refresh.
            refreshOnStart = false;
            refresh();
        }
    }

    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14941309)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14941309);
            return;
        }
        // force_network passes loadData's guard and replaces any running load, and it makes
        // onDataLoaded report requestFromNetwork as true.
        loadData("force_network");
    }

    /**
     * Builds the load chain: two booleans, whether the tag is force_network and whether the
     * network type is 0, are combined by all() into one value that is true only if both are.
     * NetworkLoadFunc hands that value and the tag to createSource, NetworkResultAction calls
     * dispatchResult for each item, and SetDataAction and ErrorAction receive the result or the
     * failure. Example: tag prefer_network with network type 0 gives false, so createObservable
     * runs.
     */
    @SuppressWarnings("unchecked")
    public final void loadData(String requestTag) {
        if (PatchProxy.isSupport(new Object[]{requestTag}, this, changeQuickRedirect, 14482606)) {
            PatchProxy.accessDispatch(new Object[]{requestTag}, this, changeQuickRedirect, 14482606);
            return;
        }
        // A load already exists, so any tag other than force_network or prefer_network, such as an
        // id string from getRequestTag, is dropped instead of replacing it. Example: with a load
        // running, loadData("42") returns here, while loadData("prefer_network") goes on.
        if (loadSubscription != null) {
            if (!requestTag.equals("force_network") && !requestTag.equals("prefer_network")) {
                return;
            }
        }

        // Only a load that is still active is cancelled; a finished one is simply replaced by the
        // new subscription.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }
        // Fails with a SocketException only for a forced network request while the network is down
        loadSubscription = RxUtils.subscribe(
                Observable.just(Boolean.valueOf("force_network".equals(requestTag)))
                        .mergeWith(Observable.just(Boolean.valueOf(NetworkUtils.getNetworkType(getContext()) == 0)))
                        .all(BooleanConverter.INSTANCE)
                        .concatMap(new NetworkLoadFunc(this, requestTag))
                        .doOnNext(new NetworkResultAction(this, requestTag)),
                new SetDataAction(this),
                new ErrorAction(this),
                new FragmentRefreshAction(this),
                this);
    }

    /**
     * When the flag is true, returns a failing Observable instead of calling createObservable,
     * unless the tag is prefer_network; the tag is passed on unchanged.
     */
    private Observable createSource(String requestTag, Boolean networkUnavailable) {
        if (PatchProxy.isSupport(new Object[]{requestTag, networkUnavailable}, this, changeQuickRedirect, 11910324)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{requestTag, networkUnavailable}, this, changeQuickRedirect, 11910324);
        }
        if (networkUnavailable && !"prefer_network".equals(requestTag)) {
            return Observable.error(new SocketException("net work not available!"));
        } else {
            return createObservable(requestTag);
        }
    }

    /**
     * Subclasses build the actual request here; it receives the tag from loadData, which may be
     * force_network, prefer_network or an id string.
     */
    public abstract Observable<? extends D> createObservable(String jsonTag);

    private void dispatchResult(String requestTag, Object data) {
        if (PatchProxy.isSupport(new Object[]{requestTag, data}, this, changeQuickRedirect, 11672824)) {
            PatchProxy.accessDispatch(new Object[]{requestTag, data}, this, changeQuickRedirect, 11672824);
            return;
        }
        // requestFromNetwork is true only for the force_network tag; the cast to D is unchecked.
        onDataLoaded((D) data, "force_network".equals(requestTag));
    }

    /**
     * Hook called for each item before setData stores it, because doOnNext runs ahead of the
     * subscriber's onNext.
     */
    public void onDataLoaded(D data, boolean requestFromNetwork) {
    }

    /**
     * Returns -1 by default; only a positive id changes the tag that getRequestTag returns.
     */
    public int getRequestId() {
        return -1;
    }

    public void setData(D data) {
        this.data = data;
    }

    /**
     * Clears the subscription so that the next loadData with any tag is accepted, then picks
     * status 2 when no data has arrived and 4 otherwise; it does not start a load itself.
     */
    public void retry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16602017)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16602017);
            return;
        }
        resetSubscription();
        if (unsubscribeAll()) {
            setPageStatus(2);
        } else {
            setPageStatus(4);
        }
    }

    /**
     * Reached through ErrorAction; clearing loadSubscription keeps a later load with a plain tag
     * from being blocked.
     */
    public void onLoadError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 8564987)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 8564987);
            return;
        }
        resetSubscription();
        showErrorStatus();
    }

    public void showErrorStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12356335)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12356335);
            return;
        }
        NetworkUtils.getNetworkType(getContext());
        setPageStatus(3);
    }

    /**
     * Returns whether no data has been loaded yet.
     */
    public boolean unsubscribeAll() {
        return this.data == null;
    }


    public String getRequestTag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14791892)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14791892);
        } else if (getRequestId() > 0) {
            return Integer.toString(getRequestId());
        } else {
            return "force_network";
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5603018)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5603018);
            return;
        }
        super.onDestroy();
        // Cancels any running load so that no callback of it runs after destroy, then nulls the
        // field.
        if (loadSubscription != null) {
            if (!loadSubscription.isUnsubscribed()) {
                loadSubscription.unsubscribe();
            }
            loadSubscription = null;
        }
    }

    /**
     * Returns its argument unchanged; BooleanConverter uses it as the all() predicate, so the
     * combined result is the logical AND of the two flags.
     */
    public static Boolean identityBoolean(Boolean b) {
        return PatchProxy.isSupport(new Object[]{b}, null, changeQuickRedirect, 1289506) ? (Boolean) PatchProxy.accessDispatch(new Object[]{b}, null, changeQuickRedirect, 1289506) : b;
    }

    /**
     * These static bridges let the separate function classes reach the private createSource and
     * dispatchResult.
     */
    public static Observable loadSourceFor(BaseDataFragment fragment, String requestTag, Boolean networkUnavailable) {
        return fragment.createSource(requestTag, networkUnavailable);
    }

    public static void dispatchResultFor(BaseDataFragment fragment, String requestTag, Object data) {
        fragment.dispatchResult(requestTag, data);
    }
}
