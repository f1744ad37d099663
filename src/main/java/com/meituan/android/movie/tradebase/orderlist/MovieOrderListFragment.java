/*
 * Shows one tab of the user's order list: a pull-to-refresh ListView paged through
 * MoviePageIteratorLoader, whose two fetchers ask OrderListPresenter for orders using the filter
 * and order types given to newInstance. Each result goes through observeResults into onPageResult
 * and onListLoaded. These set the loading layout's empty or content state and hand the whole
 * accumulated list to OrderListAdapter, while failures go to showError, which toasts if rows are
 * shown and fills the error layout otherwise. Loading starts only when the page is visible, on
 * resume or when the visible hint turns true, and a resume after a first load refreshes and keeps
 * paging until the list is about as long as before. Delete taps leave through cancelRequests after
 * a confirm dialog from the host, and a menu item toggles the adapter's edit mode.
 */
package com.meituan.android.movie.tradebase.orderlist;

import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.sankuai.movie.orderlist.MovieOrderListItem;
import com.meituan.android.movie.tradebase.pages.MoviePageIteratorLoader;
import com.meituan.android.movie.tradebase.pages.Page2;
import com.meituan.android.movie.tradebase.pages.PageLoadResult;
import com.drarevel.utils.ToastUtils;
import com.meituan.android.movie.tradebase.view.ViewCallback;
import com.sankuai.movie.orderlist.ListFooterController;
import com.sankuai.movie.orderlist.OrderListAdapter;
import com.sankuai.movie.orderlist.OrderListPresenter;
import com.sankuai.movie.orderlist.OrderListView;
import com.sankuai.movie.orderlist.OrderListView2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.conn.ConnectTimeoutException;

import rx.Observable;
import rx.Subscriber;

/**
 * 订单列表
 */
public class MovieOrderListFragment extends Fragment implements OrderListView {

    /**
     * Patch hook checked at the top of each method; when PatchProxy.isSupport reports a redirect,
     * the call is dispatched through it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onAttach, so it exists before the view; every load result and every delete click
     * passes through it, and isEditMode allows it to be absent.
     */
    public OrderListAdapter orderAdapter;
    /**
     * Null until onViewCreated, which is why onResume and setUserVisibleHint check it before
     * starting a load.
     */
    public MoviePageIteratorLoader<MovieOrderListItem> pageLoader;
    public ListView listView;
    /**
     * Built in onAttach and bound to this view in onActivityCreated; the fetchers reach it through
     * getPresenter.
     */
    public OrderListPresenter presenter;
    public MovieLoadingLayoutBase loadingLayout;
    public ICompatPullToRefreshView pullToRefreshView;
    /**
     * Set by the first successful result and never cleared; onResume uses it to choose between a
     * full reload and a tracked refresh.
     */
    public boolean hasLoaded;
    /**
     * The attached host, cast in onAttach, which supplies the empty text and the confirm and
     * progress dialogs.
     */
    public OrderListView2 contract;
    public int pageType;
    /**
     * Set to 0 in onAttach rather than read from the arguments; every request and every failure
     * report carries it.
     */
    public int filterStatus;
    /**
     * Must be non-null, since onAttach throws otherwise; the fetchers send it with every request
     * and the menu reads its second value.
     */
    public int[] orderTypes;

    /**
     * Parts of the error layout that showError shows or hides depending on the kind of failure.
     */
    public View errorPic;
    public TextView errorText;
    public View errorButton;
    /**
     * Progress dialog from the host for a running delete; it stays null until the first confirmed
     * delete.
     */
    public ViewCallback loadingDialog;
    /**
     * The edit or done menu item, null until onCreateOptionsMenu runs, so setEditMode does nothing
     * before that.
     */
    public MenuItem textMenuItem;
    /**
     * Row count last reported by the list's scroll listener, as AbsListView counts it;
     * onListLoaded compares the reloaded size against it.
     */
    public int totalItemCount;
    /**
     * True from a resume-triggered refresh until the reloaded list is about as long as the one
     * shown before, or until a load no longer adds a full page.
     */
    public boolean pendingRefresh;
    /**
     * Row count of the previous result received during a resume-triggered refresh.
     */
    private int pendingRefreshSize;

    /**
     * Fields start cleared and the real state comes from the arguments read in onAttach, so
     * instances are meant to come from newInstance.
     */
    public MovieOrderListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1f50f45b8ec863774c63bca74f87b104", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1f50f45b8ec863774c63bca74f87b104");
            return;
        }
        hasLoaded = false;
        totalItemCount = 0;
        pendingRefresh = false;
    }

    /**
     * These static accessors let the fetcher classes and OrderListCacheFallback read fragment
     * state and call its private helpers.
     */
    public static int getFilterStatus(MovieOrderListFragment fragment) {
        return fragment.filterStatus;
    }

    public static int setTotalItemCount(MovieOrderListFragment fragment, int totalItemCount) {
        fragment.totalItemCount = totalItemCount;
        return totalItemCount;
    }

    public static Page2<MovieOrderListItem> wrapItems(MovieOrderListFragment fragment, List<MovieOrderListItem> list) {
        return fragment.wrapList(list);
    }

    public static void toast(MovieOrderListFragment fragment, String msg) {
        fragment.showMessage(msg);
    }

    public static int[] getOrderTypes(MovieOrderListFragment fragment) {
        return fragment.orderTypes;
    }

    public static OrderListPresenter getPresenter(MovieOrderListFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Both values go into the arguments, so they survive re-creation by the fragment manager;
     * onAttach reads them back and rejects a null orderTypes.
     */
    public static MovieOrderListFragment newInstance(
            final int pageType,
            final int[] orderTypes) {
        if (PatchProxy.isSupport(new Object[]{pageType, orderTypes}, null, changeQuickRedirect, true, "fe0edba58012e42537e15ccd6824caf1", 4611686018427387904L)) {
            return (MovieOrderListFragment) PatchProxy.accessDispatch(new Object[]{pageType, orderTypes}, null, changeQuickRedirect, true, "fe0edba58012e42537e15ccd6824caf1");
        }
        MovieOrderListFragment fragment = new MovieOrderListFragment();
        Bundle bundle = new Bundle(2);
        bundle.putInt("page_type", pageType);
        bundle.putIntArray("order_types", orderTypes);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "274063c2f8195621e940b7ddac1b2a4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "274063c2f8195621e940b7ddac1b2a4b");
            return;
        }
        super.onAttach(context);
        // The host must implement OrderListView2. It supplies the empty text, the delete
        // confirm dialog and the loading dialog.
        if (!(context instanceof OrderListView2)) {
            throw new RuntimeException(context.toString() + " must implement MovieOrderListContract");
        }
        this.contract = (OrderListView2) context;
        // Needs the arguments set by newInstance; getArguments is null for a fragment built any
        // other way.
        Bundle bundle = getArguments();
        this.pageType = bundle.getInt("page_type");
        this.filterStatus = 0;
        this.orderTypes = bundle.getIntArray("order_types");
        if (this.orderTypes == null) {
            throw new RuntimeException("MovieOrderListFragment orderTypes 参数不能为空");
        }
        // Created on every attach, so they exist before onCreateOptionsMenu and the view callbacks
        // use them.
        presenter = new OrderListPresenter(getContext());
        orderAdapter = new OrderListAdapter(context, pageType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7d84b4975e284c967c415d0de1153b86", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7d84b4975e284c967c415d0de1153b86");
            return;
        }
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so this test sees the value set there.
        if (filterStatus != 1) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "a7184e4469ac1eca8b31aa4e837b3916", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "a7184e4469ac1eca8b31aa4e837b3916");
        }
        return inflater.inflate(R.layout.movie_pulltorefresh_listview_in_loadlayout, container, false);
    }

    @Override
    public void onViewCreated(
            final View view,
            final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "64eca07f9011ab546b36f3677e952d08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "64eca07f9011ab546b36f3677e952d08");
            SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        loadingLayout = (MovieLoadingLayoutBase) view.findViewById(R.id.loading_layout);

        // The stub has to be inflated before the pull-to-refresh view can be found by its inflated
        // id; getRefreshableView then gives the ListView inside it.
        ViewStub viewStub = (ViewStub) view.findViewById(R.id.stub_id);
        viewStub.inflate();
        pullToRefreshView = (ICompatPullToRefreshView) view.findViewById(R.id.inflated_id);
        listView = (ListView) pullToRefreshView.getRefreshableView();

        TextView emptyView = (TextView) view.findViewById(R.id.movie_order_list_empty_text);
        // The empty-state text comes from the host, so contract must already be set, which
        // onAttach guarantees.
        emptyView.setText(contract.getTitle());

        errorPic = view.findViewById(R.id.movie_order_list_error_pic);
        errorText = (TextView) view.findViewById(R.id.movie_order_list_error_text);
        errorButton = view.findViewById(R.id.movie_order_list_error_btn);

        // The 20 given here matches the 20-row step that onListLoaded uses to decide whether a
        // resume refresh should keep paging, so the two must change together.
        pageLoader = MoviePageIteratorLoader.create(new OrderListLoadFetcher(this), new OrderListRefreshFetcher(this), 20);

        // The footer controller ties list scrolling and pull-to-refresh gestures to the loader.
        final ListFooterController<MovieOrderListItem> pageLoaderHelper = ListFooterController.create(
                listView, pageLoader);
        pageLoaderHelper.bindRefresh(pullToRefreshView);

        pageLoaderHelper.setScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // ignore
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PatchProxy.isSupport(new Object[]{view, firstVisibleItem, visibleItemCount, totalItemCount}, this, changeQuickRedirect, false, "a749dbcb36ed284d38a8fc7e03b86330", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view, firstVisibleItem, visibleItemCount, totalItemCount}, this, changeQuickRedirect, false, "a749dbcb36ed284d38a8fc7e03b86330");
                    return;
                }
                // Recording the list length on each scroll gives onListLoaded a target length for
                // the refresh after a resume.
                MovieOrderListFragment.this.totalItemCount = totalItemCount;
            }
        });

        // A tap on either the empty layout or the error layout restarts from the first page.
        loadingLayout.setOnEmptyLayoutClickListener(layout -> reloadPages(this, layout));
        loadingLayout.setOnErrorLayoutClickListener(layout -> resetLoading(this, layout));

        // Each page result is handled in onPageResult; an error that ends the result stream goes
        // to showError.
        pageLoader.observeResults().subscribe(result -> onPageResult(this, result), this::showError);

        listView.setAdapter(orderAdapter);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * 空页面点击：重新加载
     */
    public static void reloadPages(MovieOrderListFragment fragment, MovieLoadingLayoutBase layout) {
        if (PatchProxy.isSupport(new Object[]{fragment, layout}, null, changeQuickRedirect, true, "87f9a3078193fb4e9a0f0db4cb8cd327", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, layout}, null, changeQuickRedirect, true, "87f9a3078193fb4e9a0f0db4cb8cd327");
            return;
        }
        // Starts again from page one and puts the layout in state 0, the same state set whenever a
        // load is restarted.
        fragment.pageLoader.refresh();
        fragment.loadingLayout.setState(0);
    }

    /**
     * 错误页面点击：重新加载
     */
    public static void resetLoading(MovieOrderListFragment fragment, MovieLoadingLayoutBase layout) {
        if (PatchProxy.isSupport(new Object[]{fragment, layout}, null, changeQuickRedirect, true, "0439ebc173e2c622ddda27622c941fd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, layout}, null, changeQuickRedirect, true, "0439ebc173e2c622ddda27622c941fd3");
            return;
        }
        // Same steps as reloadPages, for a tap on the error layout.
        fragment.pageLoader.refresh();
        fragment.loadingLayout.setState(0);
    }

    /**
     * 分页结果回调
     */
    public static void onPageResult(MovieOrderListFragment fragment, PageLoadResult<MovieOrderListItem> result) {
        if (PatchProxy.isSupport(new Object[]{fragment, result}, null, changeQuickRedirect, true, "473bcc0a51bef11f47917ab285a7a062", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, result}, null, changeQuickRedirect, true, "473bcc0a51bef11f47917ab285a7a062");
            return;
        }
        // Failed results are ignored here, because the loaders' doOnError already routes errors to
        // showError. getItems passes every accumulated page, so the adapter always gets the
        // full list.
        if (result.error == null) {
            fragment.onListLoaded(result.data.getItems());
        }
    }

    /**
     * 包装数据，返回给分页加载器
     */
    private <T> Page2<T> wrapList(final List<T> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "3a5f0723d8a91fbe917350933e1de7ff", 4611686018427387904L)) {
            return (Page2<T>) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "3a5f0723d8a91fbe917350933e1de7ff");
        }
        // The wrapper returns the given list object itself, so later changes to that list are
        // visible through getItems().
        return new Page2<T>() {

            @Override
            public List<T> getItems() {
                return list;
            }

        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "99ff3500c5fbc8271b2f3d149f658ae2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "99ff3500c5fbc8271b2f3d149f658ae2");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The presenter was built in onAttach; binding it to this view waits until the host
        // activity exists.
        presenter.setView(this);
    }

    private void onListLoaded(List<MovieOrderListItem> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "580e2699a65b5793ed3336e61ff84c51", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "580e2699a65b5793ed3336e61ff84c51");
            return;
        }
        // hasLoaded turns true even for an empty result, so later resumes refresh instead of
        // reloading.
        hasLoaded = true;

        // Empty results put the loading layout in state 2 and non-empty ones in state 1, before
        // the pending-refresh check runs.
        if (data.isEmpty()) {
            loadingLayout.setState(2);
        } else {
            loadingLayout.setState(1);
        }

        // resume 后的刷新：数据条数不足之前的条数时继续加载下一页
        if (hasLoaded && pendingRefresh) {
            // Example: the list showed 45 rows before the resume. The first refreshed page has 20
            // rows: 20 < 43 and 20 - 0 >= 20, so pendingRefreshSize becomes 20 and another page
            // loads. At 40 rows, 40 < 43 and 40 - 20 >= 20, so one more page loads. At 45 rows the
            // first test fails and the adapter finally gets all rows. A page that adds fewer than
            // 20 rows also ends the refresh.
            if (data.size() < totalItemCount - 2 && data.size() - pendingRefreshSize >= 20) {
                // 继续刷新，先不处理 orderAdapter 的刷新
                pendingRefreshSize = data.size();
                // While the refresh continues, the adapter keeps the rows it had before the
                // resume, so it is not cut back to the first refreshed page.
                pageLoader.loadNextPage();
            } else {
                pendingRefresh = false;
                orderAdapter.setItems(data);
            }
        } else {
            orderAdapter.setItems(data);
        }

        // A load that finishes after a confirmed delete closes the delete's progress dialog.
        if (this.loadingDialog != null) {
            this.loadingDialog.onHide();
        }
    }

    @Override
    public final void showOrders(int filterStatus, List<MovieOrderListItem> orders) {
        if (PatchProxy.isSupport(new Object[]{filterStatus, orders}, this, changeQuickRedirect, false, "ffe73f40c1b519cd80fba77b6118fede", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filterStatus, orders}, this, changeQuickRedirect, false, "ffe73f40c1b519cd80fba77b6118fede");
            return;
        }
        // Replaces the adapter rows directly, without the pending-refresh bookkeeping of
        // onListLoaded, then sets the same layout states and closes the progress dialog.
        orderAdapter.setItems(orders);

        if (orders.isEmpty()) {
            loadingLayout.setState(2);
        } else {
            loadingLayout.setState(1);
        }
        if (this.loadingDialog != null) {
            this.loadingDialog.onHide();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1518fe2dcd60818f26e7f51d0b3a5d56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1518fe2dcd60818f26e7f51d0b3a5d56");
            SensorsDataAutoTrackHelper.trackFragmentResume(this);
            return;
        }
        super.onResume();

        // 如果没有加载过，直接重新加载。
        // 如果加载过，在onListLoaded()中检查在resume时是否有变化。
        if (pageLoader != null && loadingLayout != null && getUserVisibleHint()) {
            if (!hasLoaded) {
                pageLoader.reload();
                loadingLayout.setState(0);
            } else {
                // Resetting pendingRefreshSize to 0 makes the first refreshed page count entirely
                // as new rows in onListLoaded.
                pageLoader.refresh();
                pendingRefreshSize = 0;
                pendingRefresh = true;
            }
        }
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "7b58146e711649f634cfddabb724f875", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "7b58146e711649f634cfddabb724f875");
            SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the page switches the adapter and the menu title back out of edit mode.
        if (!isVisibleToUser && isEditMode()) {
            setEditMode(false);
        }
        // 没加载过之前需要重新拉一次
        if (isVisibleToUser && pageLoader != null && loadingLayout != null && !hasLoaded) {
            pageLoader.reload();
            loadingLayout.setState(0);
        }
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    private boolean isEditMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2df9ecc3e589c775193cc83f90d9ef50", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2df9ecc3e589c775193cc83f90d9ef50");
        }
        // Called from setUserVisibleHint and onCreateOptionsMenu, which may run while the adapter
        // is absent; it returns false then.
        return orderAdapter != null ? orderAdapter.isEditMode() : false;
    }

    @Override
    public final void showError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "29cb98c1bbdda22ae746981658697bf4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "29cb98c1bbdda22ae746981658697bf4");
            return;
        }
        // Any open progress dialog is closed first, whatever the failure.
        if (loadingDialog != null) {
            loadingDialog.onHide();
        }

        String msg;
        boolean isShowEmptyErrorLayoutImage = false;
        // Disconnects and timeouts get their own message and show the error picture and button
        // with grey text; any other failure uses getNetworkErrorMessage with the picture and
        // button hidden and black text.
        if (MovieExceptionUtils.findCause(e, SocketException.class) != null
                || MovieExceptionUtils.findCause(e, UnknownHostException.class) != null) {
            msg = getString(R.string.movie_check_network_if_disconnect);
            isShowEmptyErrorLayoutImage = true;
        } else if (MovieExceptionUtils.findCause(e, ConnectTimeoutException.class) != null
                || MovieExceptionUtils.findCause(e, SocketTimeoutException.class) != null) {
            msg = getString(R.string.movie_network_connect_time_out);
            isShowEmptyErrorLayoutImage = true;
        } else {
            msg = MovieExceptionUtils.getNetworkErrorMessage(getContext(), e);
        }

        // With rows already on screen the list stays and only a toast appears; the error layout
        // (state 3) is used only when the adapter is empty.
        if (orderAdapter.getCount() > 0) {
            showMessage(msg);
        } else {
            if (isShowEmptyErrorLayoutImage) {
                errorButton.setVisibility(View.VISIBLE);
                errorPic.setVisibility(View.VISIBLE);
                errorText.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_999999));

            } else {
                errorButton.setVisibility(View.GONE);
                errorPic.setVisibility(View.GONE);
                errorText.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_000000));
            }

            errorText.setText(msg);
            loadingLayout.setState(3);
        }
    }

    private void showMessage(final String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "6b9fc0467cf6b4243e110a85e8a62a14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "6b9fc0467cf6b4243e110a85e8a62a14");
            return;
        }
        // Also reached from OrderListCacheFallback through the static toast accessor.
        ToastUtils.show(getContext(), msg);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "edc7100a87301569c61d4b2285273576", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "edc7100a87301569c61d4b2285273576");
            return;
        }
        super.onDestroy();
        // presenter is null if the fragment never attached; otherwise its subscriptions are
        // cleared along with the fragment.
        if (null != presenter) {
            presenter.clearSubscriptions();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (PatchProxy.isSupport(new Object[]{menu, inflater}, this, changeQuickRedirect, false, "5857e47c6d2e4fb716eb073fcdb7d805", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{menu, inflater}, this, changeQuickRedirect, false, "5857e47c6d2e4fb716eb073fcdb7d805");
            return;
        }
        inflater.inflate(R.menu.movie_single_text_menu, menu);

        // Kept so that setEditMode can reset its title later.
        textMenuItem = menu.findItem(R.id.action_text);

        // Hidden when the second order type is 15; reading index 1 needs orderTypes to hold at
        // least two values. Otherwise the title follows the adapter's current mode.
        if (orderTypes != null && orderTypes[1] == 15) {
            textMenuItem.setVisible(false);
        } else {
            textMenuItem.setVisible(true);
            updateMenuTitle(textMenuItem, isEditMode());
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "460ada11350a9ae1c70b350d008a27f4", 4611686018427387904L)) {
            boolean result = (boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "460ada11350a9ae1c70b350d008a27f4");
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return result;
        }
        if (item.getItemId() == R.id.action_text) {
            // The new mode is read from the adapter, so the title and the adapter stay in step
            // even after setEditMode has reset them.
            boolean tobeEditMode = !isEditMode();
            updateMenuTitle(item, tobeEditMode);
            orderAdapter.setEditMode(tobeEditMode);
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        boolean selected = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return selected;
    }

    private void updateMenuTitle(MenuItem menuItem, boolean editMode) {
        if (PatchProxy.isSupport(new Object[]{menuItem, editMode ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "0ba818712c10dea4b091de742f70edb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{menuItem, editMode ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "0ba818712c10dea4b091de742f70edb0");
            return;
        }
        if (editMode) {
            menuItem.setTitle("完成");
        } else {
            menuItem.setTitle("编辑");
        }
    }

    /**
     * 退出编辑状态，参数不参与判断
     */
    private void setEditMode(boolean isEdit) {
        if (PatchProxy.isSupport(new Object[]{(byte) 0}, this, changeQuickRedirect, false, "9d218770c532e4479d5ce240687fcd35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) 0}, this, changeQuickRedirect, false, "9d218770c532e4479d5ce240687fcd35");
            return;
        }
        // Until the menu is built, the adapter keeps whatever mode it has.
        if (textMenuItem != null && orderAdapter != null) {
            orderAdapter.setEditMode(false);
            updateMenuTitle(textMenuItem, false);
        }
    }

    @Override
    public final Observable<Pair<Integer, MovieOrderListItem>> cancelRequests() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8db4b309b8791cb5311e6bcd9621124e", 4611686018427387904L)) {
            return (Observable<Pair<Integer, MovieOrderListItem>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8db4b309b8791cb5311e6bcd9621124e");
        }
        // Each item click becomes a confirm dialog. Only the clicks the user confirms are emitted,
        // as (Integer, item) pairs, and flatMap merges them into one stream for whoever subscribes
        // here.
        return orderAdapter.itemClicks().flatMap(order -> createDeleteObservable(this, order));
    }

    public static Observable<Pair<Integer, MovieOrderListItem>> createDeleteObservable(final MovieOrderListFragment fragment, final Pair<Integer, MovieOrderListItem> order) {
        if (PatchProxy.isSupport(new Object[]{fragment, order}, null, changeQuickRedirect, true, "0c6e66e89bc4264b9440c52b34ebce83", 4611686018427387904L)) {
            return (Observable<Pair<Integer, MovieOrderListItem>>) PatchProxy.accessDispatch(new Object[]{fragment, order}, null, changeQuickRedirect, true, "0c6e66e89bc4264b9440c52b34ebce83");
        }
        // Observable.create holds back the dialog until flatMap subscribes, which happens once per
        // click.
        return Observable.create(subscriber -> confirmDelete(fragment, order, subscriber));
    }

    public static void confirmDelete(final MovieOrderListFragment fragment, final Pair order, final Subscriber subscriber) {
        if (PatchProxy.isSupport(new Object[]{fragment, order, subscriber}, null, changeQuickRedirect, true, "89c811939d7d1abfd360a567c8d76d64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, order, subscriber}, null, changeQuickRedirect, true, "89c811939d7d1abfd360a567c8d76d64");
            return;
        }
        // showActionTip builds the dialog with the confirm action and onShow displays it;
        // declining emits nothing, so that click's observable stays silent.
        fragment.contract.showActionTip("要删除订单吗？", () -> onDeleteConfirmed(fragment, subscriber, order)).onShow();
    }

    public static void onDeleteConfirmed(MovieOrderListFragment fragment, Subscriber subscriber, Pair order) {
        if (PatchProxy.isSupport(new Object[]{fragment, subscriber, order}, null, changeQuickRedirect, true, "f13ee56e2f44342a3015ada7e2261848", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, subscriber, order}, null, changeQuickRedirect, true, "f13ee56e2f44342a3015ada7e2261848");
            return;
        }
        // The loading dialog is shown before emitting, so it is up while the deletion runs.
        // showOrders, onListLoaded or showError dismisses it. Each confirm replaces the
        // stored dialog.
        fragment.loadingDialog = fragment.contract.showTipView(fragment.getString(R.string.movie_show_delete_ing));
        fragment.loadingDialog.onShow();
        // Nothing is emitted if the downstream has already unsubscribed, although the progress
        // dialog has been shown either way.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(order);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }
}
