/*
 * Shows a paged list of cash tickets for one trade and lets the user pick one or none, reporting
 * the choice to the hosting activity through CashTicketCallback. newInstance packs the trade
 * number, pay token and an optional preselected ticket, and onCreate reads them back.
 * onViewCreated starts the first request, and later pages are requested by onScroll or a tap on
 * the list footer, both going through loadMore and loadData. Each response comes to
 * onRequestSuccess with request code 1, which replaces or appends list data, moves pageOffset and
 * pageTotal, and reselects the preselected ticket when it turns up. The scroll and footer paths
 * check the shared loading flag, so neither starts a request while one is pending.
 */
package com.meituan.android.cashier.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.activity.MTCashierActivity;
import com.meituan.android.cashier.adapter.CashTicketAdapter;
import com.meituan.android.cashier.base.view.PointsLoopView;
import com.meituan.android.cashier.callback.CashTicketCallback;
import com.meituan.android.cashier.model.bean.CashTicket;
import com.meituan.android.cashier.model.bean.CashTicketSelectListInfo;
import com.meituan.android.cashier.model.request.CashTicketSelectRequest;
import com.meituan.android.paycommon.lib.WebView.WebViewOldActivity;
import com.meituan.android.paycommon.lib.adapter.BaseListAdapter;
import com.meituan.android.paycommon.lib.fragment.PayListFragment;
import com.meituan.android.paycommon.lib.pulltorefresh.PayPullToRefreshListView;
import com.meituan.android.paycommon.lib.pulltorefresh.PullToRefreshView;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paybase.utils.MoneyUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MTCashTicketSelectFragment extends PayListFragment implements View.OnClickListener, AbsListView.OnScrollListener, RequestCallback {

    /**
     * Each method that begins with a PatchProxy check hands its arguments to PatchProxy and
     * returns that result instead of running its own body whenever this field is set and
     * PatchProxy.isSupport accepts the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public LinearLayout headerLayout;

    public TextView helpView;

    public TextView priceView;

    public PayPullToRefreshListView listView;

    public Button selectButton;

    CashTicketCallback callback;

    private PointsLoopView loadMoreView;

    /**
     * Number of tickets asked for in each request.
     */
    private int pageSize = 20;

    /**
     * Offset sent with the next request; it stays 0 until a response reports an offset, and
     * onRequestSuccess uses the 0 value to tell the first page from later ones.
     */
    private int pageOffset;

    /**
     * firstVisibleItem + visibleItemCount from the last onScroll call that acted, so repeated
     * callbacks with the same visible end are ignored.
     */
    private int lastScrollEnd;

    /**
     * Set by loadData and cleared when the response or exception arrives.
     */
    private boolean loading = false;

    /**
     * Total reported by the server; scrolling stops asking for pages once pageOffset reaches it.
     */
    private int pageTotal;

    private String tradeNumber;

    private String payToken;

    /**
     * Ticket handed in as already chosen; cleared when it is found in loaded data or when the user
     * taps a row, after which the adapter position alone is the selection.
     */
    private CashTicket selectedTicket;

    /**
     * Response of the first page; tickets from later pages are appended to its list, so
     * findTicketIndex searches every loaded ticket.
     */
    private CashTicketSelectListInfo listInfo;

    /**
     * selectedItem may be null when nothing is preselected; the keys here must match those read in
     * onCreate.
     */
    public static MTCashTicketSelectFragment newInstance(String tradeNo, String payToken, CashTicket selectedItem) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{tradeNo, payToken, selectedItem}, null, changeQuickRedirect, true, 15161)) {
            return (MTCashTicketSelectFragment) PatchProxy.accessDispatch(new Object[]{tradeNo, payToken, selectedItem}, null, changeQuickRedirect, true, 15161);
        }

        MTCashTicketSelectFragment fragment = new MTCashTicketSelectFragment();
        Bundle args = new Bundle();
        args.putString("trade_number", tradeNo);
        args.putString("pay_token", payToken);
        args.putSerializable("cash_ticket_selected_item", selectedItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15162)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15162);
            return;
        }

        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        tradeNumber = args.getString("trade_number");
        payToken = args.getString("pay_token");
        selectedTicket = (CashTicket) args.getSerializable("cash_ticket_selected_item");
        // callback stays null when the activity does not implement CashTicketCallback, and onClick
        // then reports nothing.
        if (getActivity() instanceof CashTicketCallback) {
            callback = (CashTicketCallback) getActivity();
        }
    }

    @Override
    protected final View createContentView() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15163)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15163);
        }
        View contentView = View.inflate(getActivity(), R.layout.cashier__cash_ticket_select_list, null);
        // bindViews must run before setupListView, which uses the views it assigns.
        bindViews(contentView);
        setupListView();
        return contentView;
    }

    private void bindViews(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 15164)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 15164);
            return;
        }
        headerLayout = (LinearLayout) view.findViewById(R.id.cashier_cash_ticket_header);
        helpView = (TextView) view.findViewById(R.id.cashier_cash_ticket_header_help);
        priceView = (TextView) view.findViewById(R.id.cash_ticket_select_price);
        listView = (PayPullToRefreshListView) view.findViewById(R.id.pull_to_refresh_view);
        selectButton = (Button) view.findViewById(R.id.cash_ticket_select_button);
    }

    private void setupListView() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15165)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 15165);
            return;
        }
        // Pull-to-refresh is turned off, so new pages come only from scrolling to the end or
        // tapping the footer.
        listView.setMode(PullToRefreshView.Mode.DISABLED);
        listView.setShowIndicator(false);
        listView.setFrameImageBackground(getResources().getDrawable(R.drawable.paycommon__list_refresh_loading));
        listView.setOnScrollListener(this);
        // underline the help link
        helpView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        listView.getRefreshableView().setDrawSelectorOnTop(false);
        listView.setPullImageVisibility(4);
        selectButton.setOnClickListener(this);
    }

    @Override
    protected final View createEmptyView() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15166)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15166);
        }
        return LayoutInflater.from(getActivity()).inflate(R.layout.cashier__cash_ticket_list_empty_data, null);
    }

    @Override
    protected final BaseListAdapter createAdapter() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15167)) {
            return (BaseListAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15167);
        }
        return new CashTicketAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 15168)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 15168);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // loadData runs before the footer is inflated, so loadMoreView is still null at this
        // point; showLoading and hideLoading check for that.
        loadData();
        View footerView = View.inflate(getActivity(), R.layout.cashier__pay_list_footer_more, null);
        loadMoreView = (PointsLoopView) footerView.findViewById(R.id.more);
        // Tapping the footer calls loadMore unless a request is pending, without the other checks
        // applied in onScroll.
        loadMoreView.setOnClickListener(v -> {
            if (!loading) {
                onLoadMoreClick(v);
            }
        });
        // The footer holds the loop view that showLoading and hideLoading show and hide.
        getListView().addFooterView(footerView);
    }

    private void onLoadMoreClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 15182)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 15182);
        } else {
            loadMore();
        }
    }

    @Override
    public final void onItemClick(ListView parent, View view, int pos, long id) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{parent, view, new Integer(pos), new Long(id)}, this, changeQuickRedirect, false, 15169)) {
            PatchProxy.accessDispatchVoid(new Object[]{parent, view, new Integer(pos), new Long(id)}, this, changeQuickRedirect, false, 15169);
        } else if (pos >= 0) {
            // Tapping the row that is already selected clears the selection to -1 and resets the
            // price text; any other row becomes the selection and its value is shown.
            if (pos == ((CashTicketAdapter) getListAdapter()).getSelectedPosition()) {
                ((CashTicketAdapter) getListAdapter()).setSelectedPosition(-1);
                resetPriceText();
            } else {
                ((CashTicketAdapter) getListAdapter()).setSelectedPosition(pos);
                showSelectedPrice(pos);
            }
            // After any tap the preselected ticket no longer counts: onClick reports only by
            // adapter position, and later pages will not reselect it.
            selectedTicket = null;
        }
    }

    private void resetPriceText() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15170)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 15170);
        } else {
            priceView.setText(R.string.cashier__cash_ticket_not_select_price);
        }
    }

    private void showSelectedPrice(int pos) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 15171)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 15171);
            return;
        }
        // Reads the ticket at pos from the adapter and formats its value into the price text.
        float selectedPrice = ((CashTicketAdapter) getListAdapter()).getItem(pos).getValue();
        priceView.setText(getString(R.string.cashier__cash_ticket_used, new Object[]{MoneyUtils.format(selectedPrice)}));
    }

    @Override
    public final void loadData() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15172)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 15172);
            return;
        }
        loading = true;
        // Request code 1 is the only one onRequestSuccess acts on; the offset and page size come
        // from the fields.
        new CashTicketSelectRequest(tradeNumber, payToken, pageOffset, pageSize).execute(this, 1);
    }

    @Override
    public final void onRequestException(int requestCode, Exception e) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), e}, this, changeQuickRedirect, false, 15173)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), e}, this, changeQuickRedirect, false, 15173);
            return;
        }
        super.onRequestException(requestCode, e);
        // Clearing the flag lets the scroll or footer path try the same page again.
        loading = false;
        hideLoading();
        // Error handling needs an attached activity, so it is skipped once the fragment is
        // detached.
        if (isAdded()) {
            ErrorUtils.handleException(getActivity(), e, MTCashierActivity.class);
        }
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object payObject) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), payObject}, this, changeQuickRedirect, false, 15174)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), payObject}, this, changeQuickRedirect, false, 15174);
            return;
        }
        super.onRequestSuccess(requestCode, payObject);
        switch (requestCode) {
            case 1:
                // The flag and the footer are reset before the view check, so a response that
                // arrives after the view is gone still clears them.
                loading = false;
                hideLoading();
                if (getActivity() == null || getView() == null) {
                    return;
                }
                // pageOffset is still 0 only until a page's offset has been applied, so this
                // branch takes the first page and the else branch takes later ones.
                if (pageOffset == 0) {
                    listInfo = (CashTicketSelectListInfo) payObject;
                    // Without page info, offset and total keep their old values.
                    if (listInfo.getPageInfo() != null) {
                        pageOffset = listInfo.getPageInfo().getOffset();
                        pageTotal = listInfo.getPageInfo().getTotal();
                    }
                    final String openUrl = listInfo.getHelpUrl();
                    if (!TextUtils.isEmpty(listInfo.getPageTitle())) {
                        ((androidx.appcompat.app.AppCompatActivity) getActivity()).getSupportActionBar().setTitle(listInfo.getPageTitle());
                    }
                    List<CashTicket> listData = listInfo.getCashTickets();
                    // An empty first page returns here, leaving the header, bottom bar and list
                    // unset and skipping the price update below.
                    if (!CollectionUtils.isEmpty(listData)) {
                        getView().findViewById(R.id.cashier_cash_ticket_header).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.cashier_cash_ticket_buttom).setVisibility(View.VISIBLE);
                        setListData(listData);
                        if (TextUtils.isEmpty(listInfo.getHelpInfo()) || TextUtils.isEmpty(listInfo.getHelpUrl())) {
                            headerLayout.setVisibility(View.VISIBLE);
                        } else {
                            headerLayout.setVisibility(View.VISIBLE);
                            helpView.setText(listInfo.getHelpInfo());
                            helpView.setOnClickListener(v -> openHelpPage(openUrl, v));
                        }
                    } else {
                        return;
                    }
                } else {
                    // Later pages only update paging and append; listInfo from the first page is
                    // kept.
                    CashTicketSelectListInfo tmpInfo = (CashTicketSelectListInfo) payObject;
                    if (tmpInfo.getPageInfo() != null) {
                        // Example: first page reports offset 20 and total 45, so the next scroll
                        // request sends offset 20; once a response reports offset 45, onScroll
                        // stops loading.
                        pageOffset = tmpInfo.getPageInfo().getOffset();
                        pageTotal = tmpInfo.getPageInfo().getTotal();
                    }
                    List<CashTicket> data = tmpInfo.getCashTickets();
                    if (!CollectionUtils.isEmpty(data)) {
                        // Appending into listInfo's list keeps it in step with the adapter, so an
                        // index from findTicketIndex matches an adapter position.
                        List<CashTicket> listData2 = listInfo.getCashTickets();
                        listData2.addAll(data);
                        listInfo.setCashTickets(listData2);
                        appendListData(data);
                    } else {
                        // An empty later page returns without touching selection or price text.
                        return;
                    }
                }
                // If the preselected ticket is among the loaded tickets, it becomes the adapter
                // selection; findTicketIndex clears it so this happens once.
                if (selectedTicket != null) {
                    int index = findTicketIndex(listInfo.getCashTickets());
                    if (index != -1) {
                        ((CashTicketAdapter) getListAdapter()).setSelectedPosition(index);
                        showSelectedPrice(index);
                        return;
                    }
                    // The preselected ticket is not among the loaded tickets yet: its value is
                    // shown while the adapter has no selection, and onClick will report
                    // selectedTicket; each later page tries the match again.
                    priceView.setText(getString(R.string.cashier__cash_ticket_used, new Object[]{MoneyUtils.format(selectedTicket.getValue())}));
                } else if (((CashTicketAdapter) getListAdapter()).getSelectedPosition() == -1) {
                    resetPriceText();
                }
            default:
                return;
        }
    }

    private void openHelpPage(String openUrl, View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{openUrl, view}, this, changeQuickRedirect, false, 15181)) {
            PatchProxy.accessDispatchVoid(new Object[]{openUrl, view}, this, changeQuickRedirect, false, 15181);
        } else {
            WebViewOldActivity.open(getActivity(), openUrl);
        }
    }

    /**
     * Matches tickets by getCode() with ==; on a match it clears selectedTicket and returns the
     * index, otherwise -1, including when selectedTicket is null or the list is empty.
     */
    private int findTicketIndex(List<CashTicket> listData) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{listData}, this, changeQuickRedirect, false, 15175)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{listData}, this, changeQuickRedirect, false, 15175)).intValue();
        }
        if (selectedTicket != null) {
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getCode() == selectedTicket.getCode()) {
                    selectedTicket = null;
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Cleared by any of the checks below; a load starts only if it stays true.
        boolean shouldLoadMore = true;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 15176)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 15176);
        } else if (lastScrollEnd != firstVisibleItem + visibleItemCount) {
            lastScrollEnd = firstVisibleItem + visibleItemCount;
            // load the next page once the end of the list is visible and more pages remain
            if (visibleItemCount <= 0 || lastScrollEnd < totalItemCount || loading || pageOffset >= pageTotal) {
                shouldLoadMore = false;
            }
            if (shouldLoadMore) {
                loadMore();
            }
        }
    }

    /**
     * Only the select button is handled. With a chosen row its ticket is reported; with no row the
     * preselected ticket is reported if still set, else unselection. Nothing is reported without a
     * callback.
     */
    @Override
    public void onClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 15177)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 15177);
        } else if (view.getId() == R.id.cash_ticket_select_button) {
            int position = ((CashTicketAdapter) getListAdapter()).getSelectedPosition();
            if (callback != null) {
                if (position == -1) {
                    if (selectedTicket != null) {
                        callback.onCashTicketSelected(selectedTicket);
                    } else {
                        callback.onCashTicketUnselected();
                    }
                } else {
                    callback.onCashTicketSelected(((CashTicketAdapter) getListAdapter()).getItem(position));
                }
            }
        }
    }

    /**
     * Shows the footer's loading state, then sends the request for the current pageOffset.
     */
    private void loadMore() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15178)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 15178);
            return;
        }
        showLoading();
        loadData();
    }

    /**
     * Does nothing until onViewCreated has created the footer.
     */
    private void showLoading() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15179)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 15179);
        } else if (loadMoreView != null) {
            loadMoreView.setVisibility(View.VISIBLE);
            loadMoreView.setText(R.string.cashier__loading_text);
            loadMoreView.startLoop();
        }
    }

    /**
     * Stops the loop and removes the footer view from layout; called on both success and failure.
     */
    private void hideLoading() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15180)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 15180);
        } else if (loadMoreView != null) {
            loadMoreView.stopLoop();
            loadMoreView.setVisibility(View.GONE);
        }
    }
}
