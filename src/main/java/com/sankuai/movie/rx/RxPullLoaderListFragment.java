package com.sankuai.movie.rx;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class RxPullLoaderListFragment<D, T> extends RxLoaderListFragment<D, T>
        implements PullToRefreshBase.OnPullEventListener, PullToRefreshBase.OnRefreshListener2 {
    public PullToRefreshBase pullView;
    protected boolean pullRefreshing;

    @Override
    public final View createListView() {
        if (getListType() == 0) {
            this.pullView = new PullToRefreshListView(getActivity());
            this.pullView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            this.pullView = new RecyclerPullView(getActivity());
            this.pullView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        this.pullView.setOnRefreshListener(this);
        this.pullView.setOnPullEventListener(this);
        return this.pullView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.pullView.setOnPullEventListener(null);
        this.pullView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener2) null);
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
    public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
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
    public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public final void onPullEvent(PullToRefreshBase refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
        if (state == PullToRefreshBase.State.RESET) {
            updateState();
        } else {
            restoreBackground();
        }
    }
}
