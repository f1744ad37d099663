/*
 * Shows a paged list of withdrawals with pull-down refresh, and loads further pages on scroll or
 * tap. Every request goes through loadData, which asks for the page at the current offset.
 * onRequestSuccess replaces the list when offset is 0 and appends otherwise, then takes the next
 * offset and hasMore from the response's PageInfo. Only loadMore raises the loading flag, so the
 * flag guards against overlapping next-page requests, and a refresh during one is deferred through
 * refreshPending. Tapping a row opens CommonDetailActivity for that withdrawal's id.
 */
package com.meituan.android.wallet.withdrawlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.cashier.base.view.PointsLoopView;
import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.adapter.BaseListAdapter;
import com.meituan.android.paycommon.lib.fragment.PayRefreshListFragment;
import com.meituan.android.paycommon.lib.pulltorefresh.PullToRefreshView;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.wallet.base.model.bean.PageInfo;
import com.meituan.android.wallet.detail.commonDetail.CommonDetailActivity;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class WithdrawalListFragment extends PayRefreshListFragment implements AbsListView.OnScrollListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the last sum of first visible position plus visible count seen by onScroll. A new page
     * is considered only when this sum changes.
     */
    private int lastItemIndex;
    private int pageLimit;
    /**
     * Taken from the last PageInfo (getHasMore above 0). It stays false until a response carries
     * PageInfo, so scrolling loads no further page before that.
     */
    private boolean hasMore;
    /**
     * Set true only in loadMore, and cleared when the response or failure arrives. The initial
     * load and refreshes run without it.
     */
    private boolean loading = false;
    /**
     * True when a pull to refresh arrives while a page request is in flight. That page's response
     * is then dropped and the first page is requested once it returns.
     */
    private boolean refreshPending = false;
    /**
     * Offset sent with the next request. A value of 0 makes the next success replace the list.
     * After a success with PageInfo, it holds the offset that response supplied.
     */
    private long offset;
    private PointsLoopView loadMoreView;
    private TextView emptyTipView;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, false, 3208, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, false, 3208, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        // Inflated for every new view, so a recreated list gets its own tip footer.
        View inflate = ((LayoutInflater) getActivity().getSystemService("layout_inflater")).inflate(R.layout.wallet__balance_footview, null, false);
        this.emptyTipView = (TextView) inflate.findViewById(R.id.record_empty);
        // Added before the load-more footer, so the tip sits above the loading indicator.
        getContentListView().addFooterView(inflate);
        getPullToRefreshView().setMode(PullToRefreshView.Mode.PULL_DOWN_TO_REFRESH);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.pageLimit = arguments.getInt("limit", 20);
        } else {
            this.pageLimit = 20;
        }
        getContentListView().setOnScrollListener(this);
        View inflate2 = View.inflate(getActivity(), R.layout.cashier__pay_list_footer_more, null);
        this.loadMoreView = (PointsLoopView) inflate2.findViewById(R.id.more);
        // The view also acts as a retry button after a failed next-page request, when
        // onRequestException leaves it showing.
        this.loadMoreView.setOnClickListener(this::onLoadMoreClick);
        getContentListView().addFooterView(inflate2);
        // The first request uses the current offset. On a new fragment that is 0, so the response
        // fills the list rather than appending.
        loadData();
    }

    private void onLoadMoreClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3220, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3220, new Class[]{View.class}, Void.TYPE);
        } else if (!this.loading) {
            loadMore();
        }
    }

    @Override
    public final void onRequestSuccess(int i, Object obj) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, 3209, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), obj}, this, changeQuickRedirect, false, 3209, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        super.onRequestSuccess(i, obj);
        // Cleared before the pending check so the reload below and later scrolls are not blocked.
        this.loading = false;
        hideLoadingMore();
        // A refresh arrived while this page was loading. The page is dropped and loading restarts
        // at offset 0, so the reload replaces the list.
        if (this.refreshPending) {
            this.refreshPending = false;
            this.offset = 0;
            loadData();
            return;
        }
        WithdrawListInfo withdrawListInfo = (WithdrawListInfo) obj;
        List<WithDraw> withdrawList = withdrawListInfo.getWithdrawList();
        // offset still holds the value this request was sent with, because it is only updated
        // below.
        if (this.offset == 0) {
            setData(withdrawList);
        } else {
            appendData(withdrawList);
        }
        PageInfo pageInfo = withdrawListInfo.getPageInfo();
        // Without PageInfo, offset and hasMore keep their previous values.
        if (pageInfo != null) {
            this.offset = pageInfo.getOffset();
            this.hasMore = pageInfo.getHasMore() > 0;
        }
        TextView textView = (TextView) getEmptyView().findViewById(R.id.record_empty);
        View findViewById = getEmptyView().findViewById(R.id.data_empty);
        // The tip replaces the generic empty view only when the list is non-null, empty, and
        // footTip is non-empty. For example, an empty list with a tip shows record_empty holding
        // that tip. A null list or a blank tip shows data_empty.
        if (withdrawList == null || !withdrawList.isEmpty() || TextUtils.isEmpty(withdrawListInfo.getFootTip())) {
            textView.setVisibility(View.GONE);
            findViewById.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            findViewById.setVisibility(View.GONE);
            textView.setText(withdrawListInfo.getFootTip());
        }
        // The footer copy of the tip follows footTip on every response, including pages that have
        // rows.
        if (getContentListView() == null || TextUtils.isEmpty(withdrawListInfo.getFootTip())) {
            this.emptyTipView.setVisibility(View.GONE);
        } else {
            this.emptyTipView.setText(withdrawListInfo.getFootTip());
            this.emptyTipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onRequestException(int i, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), exception}, this, changeQuickRedirect, false, 3210, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), exception}, this, changeQuickRedirect, false, 3210, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        super.onRequestException(i, exception);
        ErrorUtils.handleException(getActivity(), exception, WalletActivity.class);
        this.loading = false;
        // Same pending-refresh handling as on success: the failed page is discarded and the first
        // page is requested.
        if (this.refreshPending) {
            this.refreshPending = false;
            this.offset = 0;
            loadData();
            return;
        }
        // hideLoadingMore is not called here. The spinner stops and the footer text becomes a
        // tap-to-load prompt, made visible when hasMore is true; otherwise its visibility is left
        // as it was.
        if (this.loadMoreView != null) {
            this.loadMoreView.stopLoop();
            this.loadMoreView.setText(R.string.wallet__click_load_more);
            if (this.hasMore) {
                this.loadMoreView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onRefresh(PullToRefreshView<ListView> refreshView) {
        if (PatchProxy.isSupport(new Object[]{refreshView}, this, changeQuickRedirect, false, 3211, new Class[]{PullToRefreshView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refreshView}, this, changeQuickRedirect, false, 3211, new Class[]{PullToRefreshView.class}, Void.TYPE);
            return;
        }
        // While a next-page request runs, the refresh is deferred instead of starting a second
        // request, and the response handler then reloads from offset 0.
        if (this.loading) {
            this.refreshPending = true;
            return;
        }
        // Resetting offset makes the response replace the list instead of appending.
        this.offset = 0;
        loadData();
    }

    @Override
    public final BaseListAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3212, new Class[0], BaseListAdapter.class)) {
            return (BaseListAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3212, new Class[0], BaseListAdapter.class);
        }
        return new WithdrawListAdapter(getActivity());
    }

    @Override
    public final void loadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3213, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3213, new Class[0], Void.TYPE);
        } else {
            // The request carries only the offset. Its result arrives in onRequestSuccess or
            // onRequestException under request id 1.
            new WithdrawListRequest(this.offset).execute(this, 1);
        }
    }

    @Override
    public final void onItemClick(ListView listView, View view, int i, long j) {
        if (PatchProxy.isSupport(new Object[]{listView, view, new Integer(i), new Long(j)}, this, changeQuickRedirect, false, 3214, new Class[]{ListView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listView, view, new Integer(i), new Long(j)}, this, changeQuickRedirect, false, 3214, new Class[]{ListView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(getActivity(), CommonDetailActivity.class);
        Bundle bundle = new Bundle();
        // The chosen row's withdrawal id is passed to the detail screen under the key objId.
        bundle.putLong("objId", ((WithdrawListAdapter) getAdapter()).getItem(i).getWithdrawId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public final View createEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3215, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3215, new Class[0], View.class);
        }
        // This layout holds both record_empty and data_empty, which onRequestSuccess switches
        // between.
        return LayoutInflater.from(getActivity()).inflate(R.layout.wallet__balance_list_empty, null);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        if (PatchProxy.isSupport(new Object[]{absListView, new Integer(i), new Integer(i2), new Integer(i3)}, this, changeQuickRedirect, false, 3216, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{absListView, new Integer(i), new Integer(i2), new Integer(i3)}, this, changeQuickRedirect, false, 3216, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.lastItemIndex != i + i2) {
            this.lastItemIndex = i + i2;
            // Load the next page once the end of the list is visible
            Object obj = (i2 <= 0 || this.lastItemIndex < i3 || this.loading || !this.hasMore) ? null : 1;
            if (obj != null) {
                loadMore();
            }
        }
    }

    private void loadMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3217, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3217, new Class[0], Void.TYPE);
            return;
        }
        // Set before the request so scroll callbacks during it do not start another.
        this.loading = true;
        showLoadingMore();
        loadData();
    }

    private void showLoadingMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3218, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3218, new Class[0], Void.TYPE);
        } else if (this.loadMoreView != null) {
            this.loadMoreView.setText(R.string.wallet__loading_text);
            this.loadMoreView.startLoop();
            this.loadMoreView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called on every success, so the footer stays hidden until the next loadMore or a failure
     * shows it again.
     */
    private void hideLoadingMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3219, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3219, new Class[0], Void.TYPE);
        } else if (this.loadMoreView != null) {
            this.loadMoreView.stopLoop();
            this.loadMoreView.setVisibility(View.GONE);
        }
    }
}
