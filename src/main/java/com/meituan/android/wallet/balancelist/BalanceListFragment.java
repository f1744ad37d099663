/*
 * Shows a paged, pull-to-refresh list of balance records, fetching pages with BalanceListRequest
 * and rendering them through BalanceListAdapter. onViewCreated adds two list footers, a tip text
 * and a load-more indicator, and then starts the first load. loadData tags each request by offset:
 * offset 0 is a first page that replaces the list, and any other offset is a next page that is
 * appended. onRequestSuccess then takes the next offset and hasMore from the response's PageInfo.
 * The loading flag is set in loadData and cleared in the result callbacks, which keeps onScroll
 * from firing overlapping next-page requests. dropMoreResponse lets a refresh discard a next-page
 * result that is still in flight.
 */
package com.meituan.android.wallet.balancelist;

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
import com.meituan.android.paycommon.lib.WebView.WebViewOldActivity;
import com.meituan.android.paycommon.lib.adapter.BaseListAdapter;
import com.meituan.android.paycommon.lib.fragment.PayRefreshListFragment;
import com.meituan.android.paycommon.lib.pulltorefresh.PullToRefreshView;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.wallet.base.model.bean.PageInfo;
import com.meituan.android.wallet.detail.commonDetail.CommonDetailActivity;
import com.meituan.android.wallet.index.WalletActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class BalanceListFragment extends PayRefreshListFragment implements AbsListView.OnScrollListener, RequestCallback {

    /**
     * Request codes passed to execute and handed back to the callbacks; the callbacks tell a
     * first-page load from a next-page load by them.
     */
    private static final int REQUEST_CODE_BALANCE_LIST = 1;
    private static final int REQUEST_CODE_BALANCE_LIST_MORE = 2;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Last value of firstVisibleItem + visibleItemCount seen by onScroll, kept so that repeated
     * callbacks for the same visible range are skipped.
     */
    private int lastScrollSum;
    /**
     * True from loadData until a result callback that is not dropped; while it is true, onScroll
     * starts no further page.
     */
    private boolean loading = false;
    /**
     * Whether the last response reported another page; starts false, so scrolling loads nothing
     * until a response sets it.
     */
    private boolean hasMore;
    /**
     * Offset sent with the next request; 0 means the first page. It is replaced by the offset in
     * each response's PageInfo and reset to 0 by onRefresh.
     */
    private long offset;
    /**
     * Read from the "limit" argument in onViewCreated, 20 when the argument is absent.
     */
    private int pageSize;
    /**
     * Set when a refresh starts while a next-page request is running; that page's result is then
     * ignored.
     */
    private boolean dropMoreResponse;
    /**
     * Text view inside the tip footer added below the rows; it shows the latest response's foot
     * tip.
     */
    private TextView emptyTipView;
    /**
     * Load-more footer: a looping progress while a next page loads, and a tap-to-load text after a
     * failed load.
     */
    private PointsLoopView moreView;

    /**
     * Creates the fragment with an empty arguments Bundle, so pageSize falls back to its default
     * of 20.
     */
    public static BalanceListFragment newInstance() {
        // When PatchProxy.isSupport reports a redirect for this method, PatchProxy.accessDispatch
        // runs in its place and the body is skipped; every method in this class that has a body
        // besides the nested listener's begins with this same guard.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 3335, new Class[0], BalanceListFragment.class)) {
            return (BalanceListFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 3335, new Class[0], BalanceListFragment.class);
        }
        BalanceListFragment fragment = new BalanceListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 3336, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 3336, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Inflated for every new view, so a recreated list gets its own tip footer and
        // emptyTipView always points at the one that is shown.
        View emptyFootView = LayoutInflater.from(getActivity()).inflate(R.layout.wallet__balance_footview, null, false);
        emptyTipView = (TextView) emptyFootView.findViewById(R.id.record_empty);
        getContentListView().addFooterView(emptyFootView);
        // Only pull-down refresh is enabled; further pages come from scrolling to the end of the
        // list or tapping the load-more footer.
        getPullToRefreshView().setMode(PullToRefreshView.Mode.PULL_DOWN_TO_REFRESH);

        getContentListView().setOnScrollListener(this);
        final Bundle bundle = getArguments();
        // Default page size is 20, replaced by a "limit" int argument (still 20 if that key is
        // missing) when arguments are present.
        pageSize = 20;
        if (bundle != null) {
            pageSize = bundle.getInt("limit", 20);
        }
        // Added after the tip footer, so the load-more indicator sits below the tip at the end of
        // the list.
        View moreFootView = View.inflate(getActivity(), R.layout.cashier__pay_list_footer_more, null);
        moreView = (PointsLoopView) moreFootView.findViewById(R.id.more);
        // Taps go through a static nested listener that holds this fragment and forwards to
        // onFooterClick.
        moreView.setOnClickListener(LoadMoreClickListener.create(this));
        getContentListView().addFooterView(moreFootView);

        // On a new fragment offset is 0, so this asks for the first page with
        // REQUEST_CODE_BALANCE_LIST.
        loadData();
    }

    /**
     * Static nested listener that keeps a reference to the fragment it was created for and
     * forwards each click to it.
     */
    private static final class LoadMoreClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            this.fragment.onFooterClick(v);
        }

        private BalanceListFragment fragment;

        private LoadMoreClickListener(BalanceListFragment fragment) {
            this.fragment = fragment;
        }

        public static View.OnClickListener create(BalanceListFragment fragment) {
            return new LoadMoreClickListener(fragment);
        }

    }


    /**
     * Forwards a footer tap to loadMore, which shows the progress and requests the page at the
     * current offset.
     */
    private void onFooterClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3349, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3349, new Class[]{View.class}, Void.TYPE);
            return;
        }
        loadMore();
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, data}, this, changeQuickRedirect, false, 3337, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, data}, this, changeQuickRedirect, false, 3337, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // The base class sees every result first; the steps below then decide whether this result
        // is dropped.
        super.onRequestSuccess(requestCode, data);
        // A next-page result that arrives after a refresh started is discarded and the flag is
        // cleared. loading is left alone because the refresh's own loadData set it and its result
        // will clear it.
        if (requestCode == REQUEST_CODE_BALANCE_LIST_MORE && dropMoreResponse) {
            dropMoreResponse = false;
            return;
        }
        loading = false;
        hideLoadMoreProgress();
        BalanceListInfo info = (BalanceListInfo) data;
        List<Balance> balances = info.getCreditList();
        // offset still holds the value sent with this request, since it is replaced only below.
        // Example: first request at offset 0 calls setData; its PageInfo returns offset 20, so the
        // next request appends.
        if (offset == 0) {
            setData(balances);
        } else {
            appendData(balances);
        }
        // Without PageInfo, offset and hasMore keep their old values. hasMore is true for any
        // positive value: 1 gives true, 0 gives false.
        PageInfo pageInfo = info.getPageInfo();
        if (pageInfo != null) {
            offset = pageInfo.getOffset();
            hasMore = pageInfo.getHasMore() > 0;
        }
        // The empty view shows the foot tip only when the page came back as a non-null, empty list
        // and a tip is present; otherwise it shows the data_empty view instead.
        TextView emptyView = (TextView) getEmptyView().findViewById(R.id.record_empty);
        View dataEmptyView = getEmptyView().findViewById(R.id.data_empty);
        if (balances != null && balances.isEmpty() && !TextUtils.isEmpty(info.getFootTip())) {
            emptyView.setVisibility(View.VISIBLE);
            dataEmptyView.setVisibility(View.GONE);
            emptyView.setText(info.getFootTip());
        } else {
            emptyView.setVisibility(View.GONE);
            dataEmptyView.setVisibility(View.VISIBLE);
        }

        // The footer tip follows the latest response: it is shown with its text when the tip is
        // non-empty and hidden otherwise, whether or not rows came back.
        if (getContentListView() != null && !TextUtils.isEmpty(info.getFootTip())) {
            emptyTipView.setText(info.getFootTip());
            emptyTipView.setVisibility(View.VISIBLE);
        } else {
            emptyTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onRequestException(int requestCode, Exception error) {
        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, 3338, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, false, 3338, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        super.onRequestException(requestCode, error);
        // Same drop rule as in onRequestSuccess, for a next-page failure that a refresh has
        // superseded.
        if (requestCode == REQUEST_CODE_BALANCE_LIST_MORE && dropMoreResponse) {
            dropMoreResponse = false;
            return;
        }

        // After reporting the error, loading is cleared and the load-more footer stops its
        // progress and switches to its tap-to-load text.
        ErrorUtils.handleException(getActivity(), error, WalletActivity.class);
        loading = false;
        moreView.stopLoop();
        moreView.setText(R.string.wallet__click_load_more);
        // The footer is made visible only when hasMore is true; with hasMore false its visibility
        // is left as it was.
        if (hasMore) {
            moreView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onRefresh(PullToRefreshView<ListView> refreshView) {
        if (PatchProxy.isSupport(new Object[]{refreshView}, this, changeQuickRedirect, false, 3339, new Class[]{PullToRefreshView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refreshView}, this, changeQuickRedirect, false, 3339, new Class[]{PullToRefreshView.class}, Void.TYPE);
            return;
        }
        // Must run before offset is reset, since it reads the old offset. Example: offset 20 with
        // loading true means a next page is in flight whose result would append to the refreshed
        // list, so it is marked for dropping; at offset 0 nothing is dropped.
        dropMoreResponse = loading && offset != 0;
        offset = 0;
        loadData();
    }

    @Override
    public final boolean isLoadEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3348, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3348, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return super.isLoadEnabled();
    }

    @Override
    public final void loadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3340, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3340, new Class[0], Void.TYPE);
        } else {
            // The request code follows the offset: 0 gives REQUEST_CODE_BALANCE_LIST, any other
            // value gives REQUEST_CODE_BALANCE_LIST_MORE, which is how the callbacks recognize a
            // next page.
            loading = true;
            new BalanceListRequest(offset).execute(this, offset == 0 ? REQUEST_CODE_BALANCE_LIST : REQUEST_CODE_BALANCE_LIST_MORE);
        }
    }

    @Override
    public final BaseListAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3341, new Class[0], BaseListAdapter.class)) {
            return (BaseListAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3341, new Class[0], BaseListAdapter.class);
        }
        return new BalanceListAdapter(getActivity());
    }

    @Override
    public final void onItemClick(ListView l, View v, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{l, v, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, 3342, new Class[]{ListView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{l, v, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, 3342, new Class[]{ListView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // withdrawNav 1 opens CommonDetailActivity with the record's business type, object id and
        // object type; 2 with a non-empty URL opens that URL in WebViewOldActivity; any other
        // value does nothing.
        Balance balance = ((BalanceListAdapter) getAdapter()).getItem(position);
        if (balance.getWithdrawNav() == 1) {
            intent.setClass(getActivity(), CommonDetailActivity.class);
            bundle.putInt("businessType", balance.getBusinessType());
            bundle.putLong("objId", balance.getObjId());
            bundle.putInt("objType", balance.getObjType());
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (balance.getWithdrawNav() == 2 && !TextUtils.isEmpty(balance.getWithdrawDetailUrl())) {
            WebViewOldActivity.open(getActivity(), balance.getWithdrawDetailUrl());
        }
    }

    @Override
    public final View createEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3343, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3343, new Class[0], View.class);
        }
        // The inflated layout holds the record_empty and data_empty views that onRequestSuccess
        // switches between.
        return LayoutInflater.from(getActivity()).inflate(R.layout.wallet__balance_list_empty, null);
    }

    /**
     * Required by OnScrollListener; paging reacts only to onScroll.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.isSupport(new Object[]{view, Integer.valueOf(firstVisibleItem), Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount)}, this, changeQuickRedirect, false, 3344, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(firstVisibleItem), Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount)}, this, changeQuickRedirect, false, 3344, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // onScroll fires many times for the same visible range; comparing the sum of first visible
        // index and visible count skips those repeats.
        if (lastScrollSum == firstVisibleItem + visibleItemCount) {
            return;
        }
        lastScrollSum = firstVisibleItem + visibleItemCount;
        // A next page loads once the end of the visible range reaches the item count, no load is
        // running and more pages exist. Example: firstVisibleItem 15 and visibleItemCount 7 give
        // 22, and with totalItemCount 22 a load starts.
        boolean loadNext = visibleItemCount > 0 && lastScrollSum >= totalItemCount && !loading && hasMore;
        if (loadNext) {
            loadMore();
        }
    }

    private void loadMore() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3345, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3345, new Class[0], Void.TYPE);
            return;
        }
        // The footer enters its loading state before the request starts, so the callbacks that
        // reset it always find it started.
        showLoadMoreProgress();
        loadData();
    }

    private void showLoadMoreProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3346, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3346, new Class[0], Void.TYPE);
            return;
        }
        // moreView is null until onViewCreated inflates it, so the footer is touched only when it
        // exists.
        if (moreView != null) {
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(R.string.wallet__loading_text);
            moreView.startLoop();
        }
    }

    private void hideLoadMoreProgress() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3347, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3347, new Class[0], Void.TYPE);
            return;
        }
        // Runs on every success that is not dropped, first pages included, so the footer stays
        // hidden until the next load-more.
        if (moreView != null) {
            moreView.stopLoop();
            moreView.setVisibility(View.GONE);
        }
    }
}
