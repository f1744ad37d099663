package com.sankuai.movie.rx;

import android.view.View;

import com.handmark.pulltorefresh.library.v;
import com.handmark.pulltorefresh.library.z;

public abstract class RxPullLoaderListFragment<D, T> extends RxLoaderListFragment<D, T>
        implements com.handmark.pulltorefresh.library.o, com.handmark.pulltorefresh.library.q {
    public com.handmark.pulltorefresh.library.g pullView;
    protected boolean pullRefreshing;

    @Override
    protected final View createListView() {
        if (getListType() == 0) {
            this.pullView = new z(getActivity());
            this.pullView.getRefreshableView().setOverScrollMode(2);
        } else {
            this.pullView = new RecyclerPullView(this, getActivity());
            this.pullView.getRefreshableView().setOverScrollMode(2);
        }
        this.pullView.setOnRefreshListener(this);
        this.pullView.setOnPullEventListener(this);
        return this.pullView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.pullView.setOnPullEventListener(null);
        this.pullView.setOnRefreshListener((com.handmark.pulltorefresh.library.q) null);
        this.pullView = null;
    }

    @Override
    protected void onPreLoad(boolean showRefresh) {
        super.onPreLoad(showRefresh);
        this.pullRefreshing = true;
        this.pendingReload = true;
        if (this.pullView != null && showRefresh) {
            this.pullView.setRefreshing();
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        if (this.pullRefreshing) {
            if (this.pullView != null) {
                this.pullView.onRefreshComplete();
            }
            this.pullRefreshing = false;
            this.pendingReload = false;
        }
    }

    @Override
    public final void A_() {
        showErrorState();
    }

    private void showErrorState() {
        if (!this.pullRefreshing) {
            this.pullRefreshing = true;
            if (this.pullView != null) {
                this.pullView.setRefreshing();
            }
            onRetry();
        }
    }

    @Override
    public final void b() {
    }

    @Override
    public final void a(v state) {
        if (state == v.RESET) {
            updateState();
        } else {
            restoreBackground();
        }
    }
}
