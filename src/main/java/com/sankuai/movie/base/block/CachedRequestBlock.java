/*
 * Loads a block's data through an RxJava chain and records the outcome in inherited state fields.
 * A load turns a no-network check into either an immediate SocketException or the subclass's
 * fetchSource stream. It then routes items, errors and completion to deliverResult, handleError
 * and createEmptyView through the small action classes.
 */
package com.sankuai.movie.base.block;

import android.content.Context;
import android.util.AttributeSet;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.utils.rx.GuideCallback;
import com.drarevel.utils.rx.RxUtils;
import com.sankuai.movie.setting.diagnostic.NetworkUtils;

import java.net.SocketException;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class CachedRequestBlock<D> extends Block implements GuideCallback {
    public CompositeSubscription subscriptions;

    public CachedRequestBlock(Context context) {
        super(context);
    }

    public CachedRequestBlock(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    @Override
    public void setCurrentState(int blockState) {
        loadData(getRequestLoadType());
    }

    private void loadData(String loadType) {
        // The request fails right away only when a network load is forced while there is no network
        Observable observable = Observable.just("force_network".equals(loadType)).mergeWith(Observable.just(NetworkUtils.getNetworkType(this.getContext()) == 0)).all(BooleanIdentityFunc.INSTANCE).concatMap(new LoadFunc(this, loadType)).doOnNext(new StoreAction(this, loadType));
        // State 1 is set before subscribing, so a synchronous delivery that sets state 2 is not
        // overwritten afterwards.
        this.currentState = 1;
        this.addSubscription(RxUtils.subscribe(observable, new SuccessAction(this), new ErrorAction(this), new CompleteAction(this)));
    }

    private Observable buildObservable(String loadType, Boolean isNetworkUnavailable) {
        return isNetworkUnavailable ? Observable.error(new SocketException("net work not available!")) : this.fetchSource(loadType);
    }

    private void onResult(String loadType, Object result) {
        "force_network".equals(loadType);
    }

    /**
     * Sets state 2. Non-null data gives loadResult 0 and a call to onDataLoaded; null data gives
     * loadResult 2 and no callback.
     */
    public final void deliverResult(D data) {
        this.currentState = 2;
        if (data != null) {
            this.loadResult = 0;
            this.onDataLoaded(data);
        } else {
            this.loadResult = 2;
        }
    }

    public abstract void onDataLoaded(D data);

    /**
     * Called by CompleteAction: hides progress, updates visibility, then notifies listeners.
     */
    public final void createEmptyView() {
        this.dismissProgress();
        this.updateVisibility();
        this.notifyListeners();
    }

    public final void handleError(Throwable e) {
        this.loadResult = 1;
        DrarevelCodeLog.e(this.getContext(), CodeLogScene.Movie.DEFAULT, "Block内部异常触发RxBlock.OnError", e);
    }

    /**
     * A positive cache time becomes its decimal string, so 300 gives "300"; zero or less,
     * including the default 0, gives "force_network".
     */
    public String getRequestLoadType() {
        return this.getRequestCacheTime() > 0 ? Long.toString(this.getRequestCacheTime()) : "force_network";
    }

    public int getRequestCacheTime() {
        return 0;
    }

    @Override
    public void refresh() {
        this.currentState = 1;
        this.loadData("force_network");
    }

    @Override
    public void clearListeners() {
        super.clearListeners();
        this.createErrorView();
    }

    public abstract Observable<? extends D> fetchSource(String loadType);

    @Override
    public final void addSubscription(Subscription subscription) {
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(subscription);
    }

    /**
     * Cancels every subscription added so far. The field is kept, and an unsubscribed
     * CompositeSubscription unsubscribes anything added to it later.
     */
    private void createErrorView() {
        if (this.subscriptions != null) {
            this.subscriptions.unsubscribe();
        }
    }

    private static Boolean identity(Boolean input) {
        return input;
    }

    /**
     * These statics let the separate Func1 and Action1 classes reach the private identity,
     * buildObservable and onResult methods.
     */
    public static Boolean identityBoolean(Boolean x) {
        return CachedRequestBlock.identity(x);
    }

    public static Observable loadObservable(CachedRequestBlock block, String loadType, Boolean isNetworkUnavailable) {
        return block.buildObservable(loadType, isNetworkUnavailable);
    }

    public static void storeResult(CachedRequestBlock block, String loadType, Object result) {
        block.onResult(loadType, result);
    }
}
