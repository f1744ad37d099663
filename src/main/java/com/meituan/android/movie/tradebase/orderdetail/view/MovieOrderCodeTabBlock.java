/*
 * Shows an order's ticket-code area with two tabs, a fetch-ticket tab (first) and a scan-code tab
 * (second), plus a button that opens the order's deal link. initViews looks up the child views and
 * hides the block, and setOrderContent must come after it because it reads those views.
 * setOrderContent stores the order, shows the tab strip and scan content only when the order has
 * QR ticket codes, resets the selection to the first tab and binds the order into both child
 * blocks. onClick then switches tabs, logging each switch. The pay, share-bitmap and fetch streams
 * all come from fetchTicketBlock.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import com.meituan.android.movie.tradebase.util.NumberUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.orderdetail.event.ObservableSupplier;
import com.meituan.android.movie.tradebase.orderdetail.event.PaySource;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public final class MovieOrderCodeTabBlock extends MovieOrderDetailBlock2
        implements View.OnClickListener, ObservableSupplier<Boolean>, PaySource<Bitmap> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout codeTabLayout;
    public View firstTabLine;
    public TextView firstTitleView;
    public TextView getDealButton;
    /**
     * Cached by setOrderContent from the order; onClick reads it when deciding whether the first
     * tab's underline shows.
     */
    public boolean hasQrTicketCodes;
    public TextView leftGetDealTips;
    public MovieOrderFetchTicketBlock fetchTicketBlock;
    public MovieOrderScanCodeBlock scanCodeBlock;
    /**
     * Null until setOrderContent runs; the get-deal click checks for that before opening anything.
     */
    public MovieSeatOrder seatOrder;
    public TextView secondTitleView;
    public View secondTabLine;

    public MovieOrderCodeTabBlock(Activity activity) {
        super(activity);
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport reports a replacement, the call is handed to accessDispatch;
        // the methods that open with this check skip their own body in that case.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10433005)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10433005);
        }
    }

    @Override // com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderDetailBlock2
    public final View createBottomView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15500587)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15500587);
        }
        return inflate(getContext(), R.layout.movie_order_status_code_block, null);
    }

    @Override // com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderDetailBlock2
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1961538)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1961538);
            return;
        }
        super.initViews();
        this.firstTitleView = (TextView) findViewById(R.id.tv_title);
        this.secondTitleView = (TextView) findViewById(R.id.tv_second_title);
        this.codeTabLayout = (LinearLayout) findViewById(R.id.order_tab_code);
        this.firstTabLine = findViewById(R.id.tab1_line);
        this.secondTabLine = findViewById(R.id.tab2_line);
        this.getDealButton = (TextView) findViewById(R.id.get_deal_btn);
        this.leftGetDealTips = (TextView) findViewById(R.id.left_get_deal_tips);
        this.fetchTicketBlock = (MovieOrderFetchTicketBlock) findViewById(R.id.fetch_ticket_block);
        this.scanCodeBlock = (MovieOrderScanCodeBlock) findViewById(R.id.scan_code_block);
        this.firstTitleView.setOnClickListener(this);
        this.secondTitleView.setOnClickListener(this);
        this.getDealButton.setOnClickListener(this);
        // The block starts hidden, and this class never sets its own visibility again.
        setVisibility(View.GONE);
    }

    @Override // com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderDetailBlock2
    public final void setOrderContent(MovieSeatOrder movieSeatOrder, boolean z) {
        Object[] objArr = {movieSeatOrder, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13853437)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13853437);
            return;
        }
        this.seatOrder = movieSeatOrder;
        // Refreshes the deal button and tips text from the newly stored order through the base
        // class.
        updateDealTitle(this.getDealButton, this.leftGetDealTips);
        boolean isHaseQrTicketCodes = this.seatOrder.isHaseQrTicketCodes();
        this.hasQrTicketCodes = isHaseQrTicketCodes;
        // Showing the tabs also logs two view events, so every call on
        // an order with QR codes logs them again.
        setETicketVisibility(isHaseQrTicketCodes ? View.VISIBLE : View.GONE);
        // Default selection is the first tab; its underline shows only when the tab strip itself
        // is visible.
        this.firstTabLine.setVisibility(this.hasQrTicketCodes ? View.VISIBLE : View.GONE);
        this.secondTabLine.setVisibility(View.GONE);
        setSelectedTab(this.firstTitleView);
        this.fetchTicketBlock.setVisibility(View.VISIBLE);
        setUnSelectTab(this.secondTitleView);
        // Hidden after setETicketVisibility may have shown it, so the fetch-ticket content is what
        // appears first.
        this.scanCodeBlock.setVisibility(View.GONE);
        // Both child blocks get the order, the hidden one too, so switching tabs later needs no
        // rebinding.
        this.fetchTicketBlock.bind(movieSeatOrder, z);
        this.scanCodeBlock.setData(movieSeatOrder);
    }

    private void setETicketVisibility(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3309217)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3309217);
            return;
        }
        // The scan content and the tab strip share one visibility. Example: passing View.GONE
        // hides both and logs nothing, while View.VISIBLE shows both and logs one view event per
        // tab.
        this.scanCodeBlock.setVisibility(i);
        this.codeTabLayout.setVisibility(i);
        if (i == View.VISIBLE) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("click_type", "ticket");
            MovieStatistics.logView(getContext(), "b_movie_eixtendz_mv", hashMap, getContext().getString(R.string.movie_order_detail_cid));
            Map<String, Object> hashMap2 = new HashMap<>();
            hashMap2.put("click_type", "scan");
            MovieStatistics.logView(getContext(), "b_movie_eixtendz_mv", hashMap2, getContext().getString(R.string.movie_order_detail_cid));
        }
    }

    /**
     * Unselected style: grey 666666 text at normal weight.
     */
    private void setUnSelectTab(TextView textView) {
        Object[] objArr = {textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1957297)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1957297);
            return;
        }
        textView.setTextColor(getResources().getColor(R.color.movie_color_666666));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Selected style: dark 222222 text in bold.
     */
    private void setSelectedTab(TextView textView) {
        Object[] objArr = {textView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14506262)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14506262);
            return;
        }
        textView.setTextColor(getResources().getColor(R.color.movie_color_222222));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4482302)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4482302);
            return;
        }
        // The three ids are distinct, so at most one of these branches runs per click.
        if (view.getId() == R.id.tv_title) {
            this.fetchTicketBlock.setVisibility(View.VISIBLE);
            this.scanCodeBlock.setVisibility(View.GONE);
            setSelectedTab(this.firstTitleView);
            setUnSelectTab(this.secondTitleView);
            // Without QR codes the first underline stays hidden and the second is left as it is.
            this.firstTabLine.setVisibility(this.hasQrTicketCodes ? View.VISIBLE : View.GONE);
            if (this.hasQrTicketCodes) {
                this.secondTabLine.setVisibility(View.GONE);
            }
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("click_type", "ticket");
            MovieStatistics.logClick(getContext(), "b_movie_eixtendz_mc", hashMap, getContext().getString(R.string.movie_order_detail_cid));
        }
        if (view.getId() == R.id.tv_second_title) {
            this.fetchTicketBlock.setVisibility(View.GONE);
            this.scanCodeBlock.setVisibility(View.VISIBLE);
            this.firstTabLine.setVisibility(View.GONE);
            this.secondTabLine.setVisibility(View.VISIBLE);
            setSelectedTab(this.secondTitleView);
            setUnSelectTab(this.firstTitleView);
            Map<String, Object> hashMap2 = new HashMap<>();
            hashMap2.put("click_type", "scan");
            MovieStatistics.logClick(getContext(), "b_movie_eixtendz_mc", hashMap2, getContext().getString(R.string.movie_order_detail_cid));
        }
        if (view.getId() == R.id.get_deal_btn) {
            MovieSeatOrder movieSeatOrder = this.seatOrder;
            // Nothing happens when no order is set yet or its deal jump URL is empty or null.
            if (movieSeatOrder != null && !NumberUtils.isEmptyOrNull(movieSeatOrder.getDealJumpUrl())) {
                openDealUrl(this.seatOrder.getDealJumpUrl());
            }
        }
    }

    @Override // com.meituan.android.movie.tradebase.orderdetail.event.PaySource
    public final Observable<Bitmap> getPayObservable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9587624)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9587624);
        }
        // Delegates to the fetch-ticket block, which needs initViews to have run first.
        return this.fetchTicketBlock.getPayObservable();
    }

    public final Observable<Bitmap> getShareBitmap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13974517)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13974517);
        }
        return this.fetchTicketBlock.getShareBitmap();
    }

    public final void setWalletIcon(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13856640)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13856640);
            return;
        }
        MovieOrderFetchTicketBlock movieOrderFetchTicketBlock = this.fetchTicketBlock;
        // Guarded so a call before initViews, while fetchTicketBlock is still null, is ignored.
        if (movieOrderFetchTicketBlock != null) {
            movieOrderFetchTicketBlock.setWalletIcon(z);
        }
    }

    @Override // com.meituan.android.movie.tradebase.orderdetail.event.ObservableSupplier
    public final Observable<Boolean> fetch() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14697879)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14697879);
        }
        // Hands back the fetch-ticket block's own stream unchanged.
        return this.fetchTicketBlock.fetch();
    }
}
