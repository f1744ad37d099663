package com.sankuai.movie.rx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.movie.model.vo.page.base.PageBase;
import com.sankuai.movie.R;
import com.sankuai.movie.recyclerviewlib.LoadMoreRecyclerView;
import com.sankuai.movie.recyclerviewlib.listener.OnLoadMoreListener;

import java.util.List;

public abstract class RxPagePullLoaderListFragment<T> extends RxPullLoaderListFragment implements OnLoadMoreListener {
    protected int pageIndex;
    protected boolean footerAttached;
    protected TextView footerView;
    protected boolean loadingMore;
    protected AbsListView.OnScrollListener scrollListener;
    private PageBase<T> pageData;

    public abstract int createHeaderView();

    public abstract rx.Observable<? extends PageBase<T>> requestPage(int i, int i2);

    @Override
    public final List toList(Object obj) {
        return extractList((PageBase) obj);
    }

    @Override
    protected final void onDataLoaded(Object obj) {
        onPageLoaded((PageBase) obj);
    }

    @Override
    public void onCreate(Bundle bundle) {
        this.pageData = null;
        super.onCreate(bundle);
        loadStatusView.setOnErrorRetryListener(() -> onErrorRetry());
        loadStatusView.setOnEmptyRetryListener(() -> onEmptyRetry());
    }

    final void onErrorRetry() {
        if (!isAdded()) {
            return;
        }
    }

    final void onEmptyRetry() {
        if (!isAdded()) {
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.footerView = (TextView) layoutInflater.inflate(R.layout.load_footer, getListHelper().getListView(), false);
        this.footerView.setEnabled(false);
        this.footerView.setOnClickListener(v -> onFooterClicked());
        return view;
    }

    final void onFooterClicked() {
        onLoadMore();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (getListType() == 0) {
            ((ListView) view.findViewById(16908298)).setOnScrollListener(new PageScrollListener(this));
            return;
        }
        ((LoadMoreRecyclerView) getListHelper().getListView()).setOnLoadMoreListener(this);
    }

    @Override
    public void onDestroyView() {
        if (getListType() == 0) {
            ((ListView) getListHelper().getListView()).setOnScrollListener(null);
        }
        super.onDestroyView();
        this.footerView = null;
    }

    @Override
    protected final void onPreLoad(boolean showRefresh) {
        super.onPreLoad(showRefresh);
        if (this.pageData != null) {
            this.pageData = null;
        }
    }

    @Override
    public final void onLoadMore() {
        if (this.pageData != null) {
            this.pageData.loadNextPage();
        }
        requestData(getRequestKey());
    }

    // Shows the loading footer while more pages exist, removes it otherwise.
    private void showErrorState() {
        if (this.footerView != null) {
            if (showLoadingState()) {
                if (!this.loadingMore) {
                    this.footerView.setText(R.string.loading);
                    this.loadingMore = true;
                    getListHelper().addFooter(this.footerView);
                }
            } else {
                this.loadingMore = false;
                getListHelper().removeFooter(this.footerView);
            }
        }
    }

    public final void dispatchItemLongClick(int i) {
        int showEmptyState = showEmptyState();
        setHeaderText(showEmptyState != -1 ? getString(i, Integer.valueOf(showEmptyState)) : "");
    }

    private void onPageLoaded(PageBase<T> pageBase) {
        this.pageData = pageBase;
        super.onDataLoaded(pageBase);
        showErrorState();
    }

    private static List extractList(PageBase pageBase) {
        return pageBase.getData();
    }

    private int showEmptyState() {
        if (this.pageData != null) {
            return this.pageData.getPagingTotal();
        }
        return 0;
    }

    final boolean showLoadingState() {
        return this.pageData != null && this.pageData.hasMore();
    }

    @Override
    public final rx.Observable<? extends PageBase<T>> createObservable(String str) {
        return requestPage(this.pageData != null ? this.pageData.getPagingOffest() : 0, this.pageData != null ? this.pageData.getPagingLimt() : createHeaderView());
    }
}
