package com.sankuai.movie.rx;

import android.os.Bundle;

import com.sankuai.movie.base.RxBaseListFragment;
import com.sankuai.movie.setting.diagnostic.NetworkDiagnosis;

import java.net.SocketException;
import java.util.List;

public abstract class RxLoaderListFragment<D, T> extends RxBaseListFragment<T> {
    private boolean loading = false;
    public boolean pendingReload;
    private boolean showNetworkError = false;

    public abstract rx.c_2<? extends D> createObservable(String str);

    public String getRequestKey() {
        return "force_network";
    }

    public abstract List<T> toList(D d);

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        this.pendingReload = true;
        setLoadState(0);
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

    public final void requestData(String str) {
        if (!this.loading) {
            this.loading = true;
            RxRequestHelper.subscribe(rx.c_2.b(str).d(value -> isForceNetwork(str)).d(this::isNetworkOk).a(unavailable -> requestOrFail(str, unavailable)), this::onDataLoaded, this::onLoadError, this::showContent, this);
        }
    }

    static Boolean isForceNetwork(String str) {
        return Boolean.valueOf("force_network".equals(str));
    }

    private Boolean isNetworkOk(Boolean bool) {
        return Boolean.valueOf(bool.booleanValue() && NetworkDiagnosis.getNetworkType(getContext()) == 0);
    }

    private rx.c_2 requestOrFail(String str, Boolean bool) {
        return bool.booleanValue() ? rx.c_2.b(new SocketException("net work not available!")) : createObservable(str);
    }

    protected void onDataLoaded(D d) {
        if (this.pendingReload) {
            getDataAdapter().setData(toList(d));
            this.pendingReload = false;
        } else {
            getDataAdapter().appendData(toList(d));
        }
        if (getDataAdapter().getDataCount() <= 0) {
            setLoadState(1);
        } else {
            setLoadState(2);
        }
    }

    public final void setShowNetworkError(boolean showNetworkError) {
        this.showNetworkError = showNetworkError;
    }

    public void onLoadError(Throwable th) {
        this.loading = false;
        if (NetworkDiagnosis.getNetworkType(getContext()) != 0 || !this.showNetworkError) {
            setLoadState(3);
        }
    }

    public void showContent() {
        this.loading = false;
    }
}
