/*
 * Shows one tab of a paged order list inside a pull-to-refresh ListView, and lets the user delete
 * orders from it. onAttach reads the arguments from newInstance and builds the presenter and
 * adapter. onViewCreated wires the views and a MoviePageIteratorLoader whose two fetchers call
 * presenter.loadOrders; the first load starts from onResume or setUserVisibleHint once those views
 * exist. Each successful page goes through handlePageState to onListLoaded, and failures reach
 * showError, which picks a snackbar or the error layout. Item clicks become confirm tips,
 * confirmed pairs are emitted through cancelRequests, and the next list or error update hides the
 * deleting tip.
 */
package com.sankuai.movie.orderlist;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.meituan.android.movie.tradebase.pages.MoviePageIteratorLoader;
import com.meituan.android.movie.tradebase.pages.Page2;
import com.meituan.android.movie.tradebase.pages.PageFetcher;
import com.meituan.android.movie.tradebase.pages.PageList;
import com.meituan.android.movie.tradebase.pages.PageLoadResult;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.view.ViewCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class MovieOrderListFragment extends Fragment implements OrderListView {
    /**
     * When PatchProxy.isSupport reports true for a method's id, each method below passes its
     * arguments to PatchProxy.accessDispatch and returns that result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onAttach; it holds the shown rows and the edit mode, and its itemClicks stream
     * feeds cancelRequests.
     */
    public OrderListAdapter adapter;
    public ImageView backTopButton;
    public ViewCallback loadingDialog;
    public MovieLoadingLayoutBase loadingLayout;
    public ICompatPullToRefreshView refreshView;

    public ListView listView;
    public TextView errorText;
    public View errorPic;
    public View errorButton;
    public OrderListPresenter presenter;
    /**
     * Created in onViewCreated, so null here means the views do not exist yet; onResume and
     * setUserVisibleHint test it before loading.
     */
    public MoviePageIteratorLoader<MovieOrderListItem> pageLoader;
    public MenuItem textMenuItem;
    /**
     * The attached host, cast in onAttach; it supplies the empty-view title and both tip dialogs
     * used in the delete flow.
     */
    public OrderListView2 contract;
    public int pageType;
    public int filterStatus;
    public int[] orderTypes;
    /**
     * Set by the first successful result; until then, becoming visible or resuming triggers a full
     * reload instead of a refresh.
     */
    public boolean hasLoaded;
    /**
     * Holds the ListView's total item count from the latest onScroll call, not a request size;
     * onListLoaded compares refreshed results against it.
     */
    public int pageSize;
    /**
     * Set by onResume when a refresh replaces a list that is already shown, so onListLoaded keeps
     * fetching pages before it swaps the adapter content.
     */
    public boolean needsRefresh;
    // Row count of the previous result received while needsRefresh is set.
    private int refreshedCount;
    /**
     * True while the most recent touch on the list was ACTION_UP; it lets onScrollStateChanged
     * show the back-to-top button on a non-idle state once the finger has lifted.
     */
    public boolean isTouchUp;

    public MovieOrderListFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3548260)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3548260);
            return;
        }
        this.hasLoaded = false;
        this.pageSize = 0;
        this.needsRefresh = false;
    }

    /**
     * Both values go into the arguments Bundle so they survive fragment recreation; onAttach reads
     * them back and rejects a missing order type array.
     */
    public static MovieOrderListFragment newInstance(int pageType, int[] orderTypes) {
        if (PatchProxy.isSupport(new Object[]{pageType, orderTypes}, null, changeQuickRedirect, 10709378)) {
            return (MovieOrderListFragment) PatchProxy.accessDispatch(new Object[]{pageType, orderTypes}, null, changeQuickRedirect, 10709378);
        }
        MovieOrderListFragment fragment = new MovieOrderListFragment();
        Bundle args = new Bundle(2);
        args.putInt("page_type", pageType);
        args.putIntArray("order_types", orderTypes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6955890)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6955890);
            return;
        }
        super.onAttach(context);
        // The host must implement OrderListView2; any other context ends in the RuntimeException
        // at the bottom of this method.
        if (context instanceof OrderListView2) {
            this.contract = (OrderListView2) context;
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.pageType = arguments.getInt("page_type");
                this.orderTypes = arguments.getIntArray("order_types");
            }
            // filterStatus is reset on every attach and is passed unchanged to each loadOrders
            // call made by the fetchers.
            this.filterStatus = 0;
            if (this.orderTypes == null) {
                throw new RuntimeException("MovieOrderListFragment orderTypes 参数不能为空");
            }
            // Presenter and adapter are built here, before any view exists, so onViewCreated can
            // bind the adapter and onActivityCreated can attach this view to the presenter.
            this.presenter = new OrderListPresenter(getContext());
            this.adapter = new OrderListAdapter(context, this.pageType);
            return;
        }
        throw new RuntimeException(context.toString() + " must implement MovieOrderListContract");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 5673626)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 5673626);
            return;
        }
        super.onCreate(savedInstanceState);
        // With the value set in onAttach this test passes, so the edit menu item is enabled.
        if (this.filterStatus != 1) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 16456178)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 16456178);
        }
        // The inflated layout holds the loading layout and a ViewStub that onViewCreated turns
        // into the pull-to-refresh list.
        return inflater.inflate(R.layout.movie_pulltorefresh_listview_in_loadlayout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 7617603)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 7617603);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        this.loadingLayout = (MovieLoadingLayoutBase) view.findViewById(R.id.loading_layout);
        ((ViewStub) view.findViewById(R.id.stub_id)).inflate();
        this.refreshView = (ICompatPullToRefreshView) view.findViewById(R.id.inflated_id);
        this.listView = (ListView) this.refreshView.getRefreshableView();
        // The touch listener only updates isTouchUp; it returns false, so the list still scrolls.
        this.listView.setOnTouchListener(this::handleTouch);
        ((TextView) view.findViewById(R.id.movie_order_list_empty_text)).setText(this.contract.getTitle());
        this.errorPic = view.findViewById(R.id.movie_order_list_error_pic);
        this.errorText = (TextView) view.findViewById(R.id.movie_order_list_error_text);
        this.errorButton = view.findViewById(R.id.movie_order_list_error_btn);
        this.backTopButton = (ImageView) view.findViewById(R.id.backtop_btn);
        // The button appears only after scrolling settles well down the list.
        this.backTopButton.setVisibility(View.GONE);
        this.backTopButton.setOnClickListener(this::scrollToTop);
        // OrderPageLoader serves the initial load with its retry path, and OrderRefreshLoader
        // serves refreshes; the same 20 appears as the step in onListLoaded's page test.
        this.pageLoader = MoviePageIteratorLoader.create(new OrderPageLoader(), new OrderRefreshLoader(), 20);
        // ListFooterController links the list and the pull-to-refresh view to pageLoader, and the
        // scroll listener below is installed through it.
        ListFooterController controller = ListFooterController.create(this.listView, this.pageLoader);
        controller.bindRefresh(this.refreshView);
        controller.setScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(AbsListView absListView, int i) {
                // The button shows when the first visible row is past index 5 and scrolling went
                // idle (state 0), or on another state once the finger is up; first visible 6
                // qualifies, 5 never does.
                if (MovieOrderListFragment.this.listView.getFirstVisiblePosition() > 5 && i == 0) {
                    MovieOrderListFragment.this.backTopButton.setVisibility(View.VISIBLE);
                } else if (MovieOrderListFragment.this.listView.getFirstVisiblePosition() > 5 && MovieOrderListFragment.this.isTouchUp) {
                    MovieOrderListFragment.this.backTopButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
                // i3 is the total item count; every scroll callback stores it and hides the
                // button, so the button only comes back on the next state change.
                MovieOrderListFragment.this.pageSize = i3;
                MovieOrderListFragment.this.backTopButton.setVisibility(View.GONE);
            }
        });
        // The empty and error layouts retry the same way, through resetLoading and reloadPage,
        // which both call refresh.
        this.loadingLayout.setOnEmptyLayoutClickListener(this::resetLoading);
        this.loadingLayout.setOnErrorLayoutClickListener(this::reloadPage);
        // Successful pages go to handlePageState, and an error that ends the result stream goes to
        // showError.
        this.pageLoader.observeResults().subscribe(this::handlePageState, this::showError);
        this.listView.setAdapter(this.adapter);
    }

    boolean handleTouch(View view, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{view, event}, this, changeQuickRedirect, 11952533)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, event}, this, changeQuickRedirect, 11952533)).booleanValue();
        }
        // Both branches return false and leave the event to the list: the flag becomes true on
        // ACTION_UP and false on any other action, such as ACTION_DOWN or ACTION_MOVE.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.isTouchUp = true;
            return false;
        }
        this.isTouchUp = false;
        return false;
    }

    void scrollToTop(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 12987556)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 12987556);
        } else {
            this.listView.smoothScrollToPosition(0);
        }
    }

    void resetLoading(MovieLoadingLayoutBase layout) {
        if (PatchProxy.isSupport(new Object[]{layout}, this, changeQuickRedirect, 14643554)) {
            PatchProxy.accessDispatch(new Object[]{layout}, this, changeQuickRedirect, 14643554);
            return;
        }
        // Refresh rather than reload; state 0 stays until the next result or error replaces it.
        this.pageLoader.refresh();
        this.loadingLayout.setState(0);
    }

    void reloadPage(MovieLoadingLayoutBase layout) {
        if (PatchProxy.isSupport(new Object[]{layout}, this, changeQuickRedirect, 12575564)) {
            PatchProxy.accessDispatch(new Object[]{layout}, this, changeQuickRedirect, 12575564);
            return;
        }
        this.pageLoader.refresh();
        this.loadingLayout.setState(0);
    }

    void handlePageState(PageLoadResult<MovieOrderListItem> result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, 6590558)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, 6590558);
        } else if (result.error == null) {
            onListLoaded(result.data.getItems());
        }
    }

    private void trackOrderView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8580063)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8580063);
            return;
        }
        // Only page type 1 logs this view event; it runs on an empty result and after an
        // initial-load error.
        if (this.pageType == 1) {
            HashMap<String, Object> val = new HashMap<>();
            String cid = getString(R.string.movie_order_online_cid);
            MovieStatistics.logView(getContext(), "b_movie_8z6b0ois_mv", val, cid);
        }
    }

    <T> Page2<T> makePage(final List<T> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, 2692397)) {
            return (Page2) PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, 2692397);
        }
        // The anonymous page returns the given list itself, so later changes to that list show
        // through getItems.
        return new Page2<T>() {
            @Override
            public final List<T> getItems() {
                return items;
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15109534)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15109534);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The presenter was created in onAttach; it receives this view only once the activity
        // exists.
        this.presenter.setView(this);
    }

    private void onListLoaded(List<MovieOrderListItem> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 3957960)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 3957960);
            return;
        }
        this.hasLoaded = true;
        // The layout state is set before the rows change: 2 for an empty result, 1 otherwise. An
        // empty result also logs the view event.
        if (list.isEmpty()) {
            this.loadingLayout.setState(2);
            trackOrderView();
        } else {
            this.loadingLayout.setState(1);
        }
        // Because hasLoaded was just set, only needsRefresh decides here. While it is set, more
        // pages are requested as long as the result is shorter than pageSize − 2 and grew by at
        // least 20. Example with pageSize 65: 20 rows gives 20 < 63 and 20 − 0 ≥ 20, so the next
        // page loads; 40 loads again; 52 grew by only 12, so needsRefresh clears and 52 rows are
        // shown.
        if (!this.hasLoaded || !this.needsRefresh) {
            this.adapter.setItems(list);
        } else if (list.size() < this.pageSize - 2 && list.size() - this.refreshedCount >= 20) {
            this.refreshedCount = list.size();
            // The adapter keeps its previous rows until this loop ends, so the list does not
            // shrink to the first refreshed page.
            this.pageLoader.loadNextPage();
        } else {
            this.needsRefresh = false;
            this.adapter.setItems(list);
        }
        // Hides the deleting tip shown by startDeleting, if any; the field keeps its value
        // afterwards.
        if (this.loadingDialog != null) {
            this.loadingDialog.onHide();
        }
    }

    @Override
    public final void showOrders(int orderType, List<MovieOrderListItem> list) {
        if (PatchProxy.isSupport(new Object[]{orderType, list}, this, changeQuickRedirect, 3919402)) {
            PatchProxy.accessDispatch(new Object[]{orderType, list}, this, changeQuickRedirect, 3919402);
            return;
        }
        // Unlike onListLoaded, this replaces the rows directly and does not touch hasLoaded,
        // needsRefresh or the view event.
        this.adapter.setItems(list);
        if (list.isEmpty()) {
            this.loadingLayout.setState(2);
        } else {
            this.loadingLayout.setState(1);
        }
        if (this.loadingDialog != null) {
            this.loadingDialog.onHide();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8107940)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8107940);
            return;
        }
        super.onResume();
        // This runs only once the views exist and the tab is visible. The first time it reloads;
        // later resumes refresh and set needsRefresh with refreshedCount 0, so onListLoaded
        // refills up to the previous length.
        if (this.pageLoader != null && this.loadingLayout != null && getUserVisibleHint()) {
            if (!this.hasLoaded) {
                this.pageLoader.reload();
                this.loadingLayout.setState(0);
                return;
            }
            this.pageLoader.refresh();
            this.refreshedCount = 0;
            this.needsRefresh = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8197135)) {
            PatchProxy.accessDispatch(new Object[]{isVisibleToUser ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8197135);
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the tab leaves edit mode and resets the menu title through exitEditMode.
        if (!isVisibleToUser && isEditMode()) {
            exitEditMode(false);
        }
        // Becoming visible starts the first load only after onViewCreated has run and before
        // anything has loaded; onResume handles the later refreshes.
        if (isVisibleToUser && this.pageLoader != null && this.loadingLayout != null && !this.hasLoaded) {
            this.pageLoader.reload();
            this.loadingLayout.setState(0);
        }
    }

    private boolean isEditMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11311394)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11311394)).booleanValue();
        } else if (this.adapter == null || !this.adapter.isEditMode()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void showError(Throwable e) {
        String message;
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 8115156)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 8115156);
            return;
        }
        if (this.loadingDialog != null) {
            this.loadingDialog.onHide();
        }
        // SocketException or UnknownHostException found by findCause gives the disconnect message,
        // and SocketTimeoutException gives the timeout message; both count as network errors.
        // Anything else uses getNetworkErrorMessage and hides the button and picture below.
        boolean isNetworkError = true;
        if (!(MovieExceptionUtils.findCause(e, SocketException.class) == null && MovieExceptionUtils.findCause(e, UnknownHostException.class) == null)) {
            message = getString(R.string.movie_check_network_if_disconnect);
        } else if (MovieExceptionUtils.findCause(e, SocketTimeoutException.class) != null) {
            message = getString(R.string.movie_network_connect_time_out);
        } else {
            message = MovieExceptionUtils.getNetworkErrorMessage(getContext(), e);
            isNetworkError = false;
        }
        // When rows are already on screen, only a snackbar appears and the list stays as it is.
        if (this.adapter.getCount() > 0) {
            showSnackbar(message);
            return;
        }
        if (isNetworkError) {
            this.errorButton.setVisibility(View.VISIBLE);
            this.errorPic.setVisibility(View.VISIBLE);
            Context c = getContext();
            if (c != null) {
                this.errorText.setTextColor(ContextCompat.getColor(c, R.color.movie_color_999999));
            }
        } else {
            this.errorButton.setVisibility(View.GONE);
            this.errorPic.setVisibility(View.GONE);
            Context c2 = getContext();
            if (c2 != null) {
                this.errorText.setTextColor(ContextCompat.getColor(c2, R.color.movie_color_000000));
            }
        }
        this.errorText.setText(message);
        // State 3 is the one set for errors; the error layout click listener set in onViewCreated
        // runs reloadPage.
        this.loadingLayout.setState(3);
    }

    private void showSnackbar(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 11044594)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 11044594);
            return;
        }
        Context context = getContext();
        // getContext returns null once the fragment is detached, so the snackbar is skipped then.
        if (context != null) {
            MovieSnackbarUtils.showSnackbar(context, text);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16419318)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16419318);
            return;
        }
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.clearSubscriptions();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (PatchProxy.isSupport(new Object[]{menu, inflater}, this, changeQuickRedirect, 15627047)) {
            PatchProxy.accessDispatch(new Object[]{menu, inflater}, this, changeQuickRedirect, 15627047);
            return;
        }
        inflater.inflate(R.menu.movie_single_text_menu, menu);
        this.textMenuItem = menu.findItem(R.id.action_text);
        // orderTypes must have at least two entries here. When the second entry is 15 the edit
        // item is hidden; otherwise it shows, with a title that follows the adapter's edit mode.
        if (this.orderTypes == null || this.orderTypes[1] != 15) {
            this.textMenuItem.setVisible(true);
            setEditTitle(this.textMenuItem, isEditMode());
        } else {
            this.textMenuItem.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 2067486)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 2067486)).booleanValue();
        } else if (item.getItemId() != R.id.action_text) {
            return super.onOptionsItemSelected(item);
        } else {
            // hasChanged is the new edit state. Switching into edit mode sets the editing title
            // and logs click_type finish; switching out logs edit.
            boolean hasChanged = !isEditMode();
            setEditTitle(item, hasChanged);
            this.adapter.setEditMode(hasChanged);
            Map<String, Object> val = new HashMap<>();
            val.put("click_type", hasChanged ? "finish" : "edit");
            MovieStatistics.logClick(getContext(), "b_movie_okj8l1kq_mc", val, getString(R.string.movie_order_movie_cid));
            return true;
        }
    }

    private void setEditTitle(MenuItem item, boolean isEdit) {
        if (PatchProxy.isSupport(new Object[]{item, isEdit ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 472241)) {
            PatchProxy.accessDispatch(new Object[]{item, isEdit ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 472241);
        } else if (isEdit) {
            item.setTitle("完成");
        } else {
            item.setTitle("编辑");
        }
    }

    private void exitEditMode(boolean needsRemove) {
        if (PatchProxy.isSupport(new Object[]{(byte) 0}, this, changeQuickRedirect, 6011478)) {
            PatchProxy.accessDispatch(new Object[]{(byte) 0}, this, changeQuickRedirect, 6011478);
        } else if (this.textMenuItem != null && this.adapter != null) {
            this.adapter.setEditMode(false);
            setEditTitle(this.textMenuItem, false);
        }
    }

    @Override
    public final Observable<Pair<Integer, MovieOrderListItem>> cancelRequests() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12159459)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12159459);
        }
        // Each adapter item click becomes its own confirm flow. A pair reaches subscribers only
        // after confirmation, and flatMap merges all flows into one stream.
        return this.adapter.itemClicks().flatMap(this::createDeleteObservable);
    }

    Observable<Pair<Integer, MovieOrderListItem>> createDeleteObservable(Pair<Integer, MovieOrderListItem> pair) {
        if (PatchProxy.isSupport(new Object[]{pair}, this, changeQuickRedirect, 1840119)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pair}, this, changeQuickRedirect, 1840119);
        }
        // Nothing is shown until subscription; each subscription opens its own confirm tip.
        return Observable.create(subscriber -> showDeleteConfirm(pair, subscriber));
    }

    void showDeleteConfirm(Pair<Integer, MovieOrderListItem> pair, Subscriber<? super Pair<Integer, MovieOrderListItem>> subscriber) {
        if (PatchProxy.isSupport(new Object[]{pair, subscriber}, this, changeQuickRedirect, 528953)) {
            PatchProxy.accessDispatch(new Object[]{pair, subscriber}, this, changeQuickRedirect, 528953);
        } else {
            // startDeleting runs from the callback handed to showActionTip, so the pair is emitted
            // only when that callback is invoked.
            this.contract.showActionTip("要删除订单吗？", () -> startDeleting(subscriber, pair)).onShow();
        }
    }

    private void startDeleting(Subscriber<? super Pair<Integer, MovieOrderListItem>> subscriber, Pair<Integer, MovieOrderListItem> pair) {
        if (PatchProxy.isSupport(new Object[]{subscriber, pair}, this, changeQuickRedirect, 16155773)) {
            PatchProxy.accessDispatch(new Object[]{subscriber, pair}, this, changeQuickRedirect, 16155773);
            return;
        }
        // The tip is kept in a field so onListLoaded, showOrders or showError can hide it when
        // the delete finishes.
        this.loadingDialog = this.contract.showTipView(getString(R.string.movie_show_delete_ing));
        this.loadingDialog.onShow();
        // A subscriber that has already unsubscribed gets no pair, though the tip stays shown
        // until the next list or error update hides it.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(pair);
        }
    }

    /**
     * Fetcher of the initial load: it falls back to cached orders when the network fails.
     */
    final class OrderPageLoader implements PageFetcher<MovieOrderListItem> {
        @Override
        public final Observable<? extends Page2<MovieOrderListItem>> fetchPage(PageList<MovieOrderListItem> pageList, int max) {
            // The page number is the count of loaded pages plus one, so the first call asks for
            // page 1. The fallback retry sits before the map to Page2, so doOnError only sees
            // failures that remain after the retry.
            return MovieOrderListFragment.this.presenter.loadOrders(MovieOrderListFragment.this.filterStatus, MovieOrderListFragment.this.orderTypes, pageList.getPages().size() + 1, max, true).onErrorResumeNext(new CacheFallbackFunc(pageList, max)).map(new Func1<ArrayList<MovieOrderListItem>, Page2<MovieOrderListItem>>() {
                @Override
                public final Page2<MovieOrderListItem> call(ArrayList<MovieOrderListItem> arrayList) {
                    return makePage(arrayList);
                }
            }).compose(RxSchedulers.ioToMainTransformer()).doOnError(new Action1<Throwable>() {
                @Override
                public final void call(Throwable throwable) {
                    onLoadError(throwable);
                }
            });
        }

        /**
         * Logs the view event, shows the error, and records it with filterStatus under the
         * initial-load scene.
         */
        void onLoadError(Throwable throwable) {
            MovieOrderListFragment.this.trackOrderView();
            MovieOrderListFragment.this.showError(throwable);
            DrarevelCodeLog.e(MovieOrderListFragment.this.getActivity(), CodeLogScene.Movie.ORDER, "我的订单列表-初始化", throwable, "filterStatus=" + MovieOrderListFragment.this.filterStatus);
        }
    }

    /**
     * Retries a failed first-page request without the network flag, keeping server errors.
     */
    final class CacheFallbackFunc implements Func1<Throwable, Observable<? extends ArrayList<MovieOrderListItem>>> {
        /**
         * Captured so the retry asks for the same page number and size as the failed request.
         */
        final PageList<MovieOrderListItem> pageList;
        final int max;

        CacheFallbackFunc(PageList<MovieOrderListItem> pageList, int max) {
            this.pageList = pageList;
            this.max = max;
        }

        // Server errors are passed on; other failures retry the page with the last flag off
        @Override
        public final Observable<? extends ArrayList<MovieOrderListItem>> call(Throwable throwable) {
            // A MovieServerException found in the failure skips the retry, so it reaches doOnError
            // and showError unchanged.
            if (MovieExceptionUtils.findCause(throwable, MovieServerException.class) != null) {
                return Observable.error(throwable);
            }
            // The retry has its own scheduler transform. Each list it emits triggers the snackbar
            // and then continues into the fetcher's map to Page2.
            return MovieOrderListFragment.this.presenter.loadOrders(MovieOrderListFragment.this.filterStatus, MovieOrderListFragment.this.orderTypes, pageList.getPages().size() + 1, max, false).compose(RxSchedulers.ioToMainTransformer()).doOnNext(new Action1<ArrayList<MovieOrderListItem>>() {
                @Override
                public final void call(ArrayList<MovieOrderListItem> movieOrderListItems) {
                    showCacheHint(movieOrderListItems);
                }
            });
        }

        void showCacheHint(ArrayList<MovieOrderListItem> movieOrderListItems) {
            // The list contents are not used; only the fixed hint text is shown.
            showSnackbar(getString(R.string.movie_show_cache_when_network_not_work));
        }
    }

    /**
     * Fetcher of pull-to-refresh: the same request with no fallback.
     */
    final class OrderRefreshLoader implements PageFetcher<MovieOrderListItem> {
        @Override
        public final Observable<? extends Page2<MovieOrderListItem>> fetchPage(PageList<MovieOrderListItem> pageList, int max) {
            // Same loadOrders call with the last argument true, but with no onErrorResumeNext, so
            // any failure goes straight to onRefreshError and on to the loader's stream.
            return MovieOrderListFragment.this.presenter.loadOrders(MovieOrderListFragment.this.filterStatus, MovieOrderListFragment.this.orderTypes, pageList.getPages().size() + 1, max, true).map(new Func1<ArrayList<MovieOrderListItem>, Page2<MovieOrderListItem>>() {
                @Override
                public final Page2<MovieOrderListItem> call(ArrayList<MovieOrderListItem> arrayList) {
                    return makePage(arrayList);
                }
            }).compose(RxSchedulers.ioToMainTransformer()).doOnError(new Action1<Throwable>() {
                @Override
                public final void call(Throwable throwable) {
                    onRefreshError(throwable);
                }
            });
        }

        /**
         * Unlike onLoadError, this logs no view event and records the failure under the refresh
         * scene.
         */
        void onRefreshError(Throwable throwable) {
            MovieOrderListFragment.this.showError(throwable);
            DrarevelCodeLog.e(MovieOrderListFragment.this.getActivity(), CodeLogScene.Movie.ORDER, "我的订单列表-刷新", throwable, "filterStatus=" + MovieOrderListFragment.this.filterStatus);
        }
    }
}
