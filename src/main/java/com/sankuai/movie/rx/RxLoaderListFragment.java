package com.sankuai.movie.rx;

import android.os.Bundle;

import com.sankuai.movie.base.RxBaseListFragment;
import com.sankuai.movie.setting.diagnostic.NetworkCheckUtils;

import java.net.SocketException;
import java.util.List;

public abstract class RxLoaderListFragment<D, T> extends RxBaseListFragment<T> {
    private boolean loading = false;
    public boolean pendingReload;
    private boolean showNetworkError = false;

    public abstract rx.Observable<? extends D> createObservable(String str);

    public String getRequestKey() {
        return "force_network";
    }

    public abstract List<T> toList(D d);

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.pendingReload = true;
        setState(0);
        requestData(getRequestKey());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.pendingReload) {
            onRetry();
        }
    }

    @Override
    public final void onRetry() {
        loadData(true);
    }

    public final void loadData(boolean showRefresh) {
        if (!this.loading) {
            super.onRetry();
            if (canLoad()) {
                onPreLoad(showRefresh);
                requestData("force_network");
            }
        }
    }

    protected void onPreLoad(boolean showRefresh) {
    }

    /** Loads only while the fragment is in its activity. */
    protected boolean canLoad() {
        return isAdded();
    }

    public final void requestData(String str) {
        if (!this.loading) {
            this.loading = true;
            RxRequestHelper.subscribe(rx.Observable.just(str).map(value -> isForceNetwork(str)).map(this::isNetworkOk).flatMap(unavailable -> requestOrFail(str, unavailable)), this::onDataLoaded, this::onLoadError, this::showContent, this);
        }
    }

    static Boolean isForceNetwork(String str) {
        return Boolean.valueOf("force_network".equals(str));
    }

    private Boolean isNetworkOk(Boolean bool) {
        return Boolean.valueOf(bool.booleanValue() && NetworkCheckUtils.getNetworkType(getContext()) == 0);
    }

    private rx.Observable<? extends D> requestOrFail(String str, Boolean bool) {
        return bool.booleanValue() ? rx.Observable.<D>error(new SocketException("net work not available!")) : createObservable(str);
    }

    protected void onDataLoaded(D d) {
        if (this.pendingReload) {
            getDataWrapper().setData(toList(d));
            this.pendingReload = false;
        } else {
            getDataWrapper().appendData(toList(d));
        }
        if (getDataWrapper().getCount() <= 0) {
            setState(1);
        } else {
            setState(2);
        }
    }

    public final void setShowNetworkError(boolean showNetworkError) {
        this.showNetworkError = showNetworkError;
    }

    public void onLoadError(Throwable th) {
        this.loading = false;
        if (NetworkCheckUtils.getNetworkType(getContext()) != 0 || !this.showNetworkError) {
            setState(3);
        }
    }

    public void showContent() {
        this.loading = false;
    }
}
