/*
 * Adds the actions for a paid seat order to the order-info block: a claim-progress entry, a
 * migrate action and at most one refund-state action. bindOrder picks layouts from the order's
 * insurance, migrate and refund nodes. It hands each inflated view to orderActionHelper and sets
 * the top or bottom message highlight. Clicks go to static handlers that either open the claim web
 * page or call actionListener's primary or secondary action. Every constructor and method first
 * asks PatchProxy.isSupport, and on true lets PatchProxy.accessDispatch take the call instead of
 * the code after the check.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMigrate;
import com.meituan.android.movie.tradebase.seatorder.model.NodeOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeRefund;
import com.meituan.android.movie.tradebase.seatorder.model.OrderDetailInsurance;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 订单信息功能块
 *
 */
public class MovieOrderInfoBlockNormal extends MovieOrderInfoBlock {
    /**
     * Static hook read at the start of every member; when PatchProxy.isSupport accepts it for a
     * call, PatchProxy.accessDispatch runs and the member's own code after the check is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The three constructors only pass their arguments to MovieOrderInfoBlock and add no state of
     * their own here.
     */
    public MovieOrderInfoBlockNormal(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1f45890a252b0b4b9ad6bf17e38b97da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1f45890a252b0b4b9ad6bf17e38b97da");
        }
    }

    public MovieOrderInfoBlockNormal(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "39430404950fef8f169ed2c36777e8e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "39430404950fef8f169ed2c36777e8e2");
        }
    }

    public MovieOrderInfoBlockNormal(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "96d86920817fb82f6febbd2619f62d7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "96d86920817fb82f6febbd2619f62d7f");
        }
    }

    /**
     * Lets the superclass bind the order first, then adds actions only when the order is paid, so
     * an unpaid order gets nothing from this override. The block order fixes the order in which
     * views reach orderActionHelper: claim progress, then migrate, then refund.
     */
    @Override // com.meituan.android.movie.tradebase.orderdetail.view.MovieOrderInfoBlock
    public final void bindOrder(MovieSeatOrder movieSeatOrder) {
        Object[] objArr = {movieSeatOrder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cef095640f5880c843b935287756f649", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cef095640f5880c843b935287756f649");
            return;
        }
        super.bindOrder(movieSeatOrder);
        NodeRefund refund = movieSeatOrder.refund;
        NodeMigrate migrate = movieSeatOrder.migrate;
        NodeOrder order = movieSeatOrder.order;
        OrderDetailInsurance insurance = movieSeatOrder.getOrderDetailInsurance();
        if (movieSeatOrder.isPaid()) {
            // The claim entry needs both a non-null insurance record and its insuraned flag.
            // Inflating with actionLayout as parent and attachToRoot false gives the view that
            // parent's layout params without attaching it, and addActionView places it.
            if (insurance != null && insurance.insuraned) {
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.movie_order_info_block_claim_progress, this.actionLayout, false);
                orderActionHelper.addActionView(inflate);
                // The listener captures this insurance object, so a click opens the url it held
                // when bindOrder ran.
                inflate.setOnClickListener(v -> openClaimProgress(this, insurance, v));
                // Logs an exposure event under the page label from movie_order_detail_cid;
                // openClaimProgress logs the paired click event under the same label.
                MovieStatistics.logView(getContext(), "b_movie_kxum2wqd_mv", null, MovieStatistics.getLabel(getContext(), R.string.movie_order_detail_cid));
            }
            // display decides whether any migrate view appears. allow then picks either the
            // clickable action with the top message highlighted, or a disabled view that gets no
            // click listener and clears the highlight.
            if (migrate.display) {
                if (migrate.allow) {
                    View inflate2 = LayoutInflater.from(getContext()).inflate(R.layout.movie_order_info_block_endorse_action, this.actionLayout, false);
                    orderActionHelper.addActionView(inflate2);
                    inflate2.setOnClickListener(v -> handleMigrateClick(this, v));
                    setTopMessageHighlight(true);
                } else {
                    View inflate3 = LayoutInflater.from(getContext()).inflate(R.layout.movie_order_info_block_endorse_disabled_action, this.actionLayout, false);
                    orderActionHelper.addActionView(inflate3);
                    setTopMessageHighlight(false);
                }
            }
            // Refund states are tested in a fixed order and the first match wins, so at most one
            // refund view is added. If shouldDisplayRefundInfo holds but no state matches, nothing
            // is added and the bottom highlight is left as it was.
            if (refund.shouldDisplayRefundInfo()) {
                if (refund.isUnrefund()) {
                    // An unrefunded order shows the clickable refund action with the bottom
                    // highlight when refund is allowed, and otherwise a disabled view with no
                    // listener. The return ends bindOrder, which has no work left after this
                    // chain.
                    if (refund.isAllowRefund()) {
                        View inflate4 = LayoutInflater.from(getContext()).inflate(R.layout.movie_order_info_block_refund_action, this.actionLayout, false);
                        orderActionHelper.addActionView(inflate4);
                        inflate4.setOnClickListener(v -> handleRefundClick(this, v));
                        setBottomMessageHighlight(true);
                        return;
                    }
                    View inflate5 = LayoutInflater.from(getContext()).inflate(R.layout.movie_order_info_block_refund_disabled_action, this.actionLayout, false);
                    orderActionHelper.addActionView(inflate5);
                    setBottomMessageHighlight(false);
                } else if (refund.isRefunding()) {
                    View inflate6 = LayoutInflater.from(getContext()).inflate(R.layout.movie_order_info_block_refunding_action, this.actionLayout, false);
                    orderActionHelper.addActionView(inflate6);
                    inflate6.setOnClickListener(v -> handleRefundingClick(this, v));
                    setBottomMessageHighlight(false);
                } else if (refund.isRefundSucceeded()) {
                    View inflate7 = LayoutInflater.from(getContext()).inflate(R.layout.movie_order_info_block_refund_success_action, this.actionLayout, false);
                    orderActionHelper.addActionView(inflate7);
                    inflate7.setOnClickListener(v -> handleRefundSuccessClick(this, v));
                    setBottomMessageHighlight(true);
                } else if (refund.isRefundFailed()) {
                    View inflate8 = LayoutInflater.from(getContext()).inflate(R.layout.movie_order_info_block_refund_failure_action, this.actionLayout, false);
                    orderActionHelper.addActionView(inflate8);
                    inflate8.setOnClickListener(v -> handleRefundFailureClick(this, v));
                    setBottomMessageHighlight(false);
                }
            }
        }
    }

    /**
     * Runs on a claim-progress click. It builds a web-page intent for the insurance url through
     * MovieRouter.webPageIntent2 and starts it from the block's context. It then logs the click
     * event that pairs with the exposure logged in bindOrder.
     */
    public static void openClaimProgress(MovieOrderInfoBlockNormal movieOrderInfoBlockNormal, OrderDetailInsurance orderDetailInsurance, View view) {
        Object[] objArr = {movieOrderInfoBlockNormal, orderDetailInsurance, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "9656c6a448537dc917343152984898c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "9656c6a448537dc917343152984898c7");
            return;
        }
        movieOrderInfoBlockNormal.getContext().startActivity(MovieRouter.webPageIntent2(movieOrderInfoBlockNormal.getContext(), orderDetailInsurance.url));
        MovieStatistics.logClick(movieOrderInfoBlockNormal.getContext(), "b_movie_kxum2wqd_mc", null, MovieStatistics.getLabel(movieOrderInfoBlockNormal.getContext(), R.string.movie_order_detail_cid));
    }

    /**
     * Migrate clicks go to the listener's secondary action, and only when an actionListener is
     * set; with none, the click does nothing.
     */
    public static void handleMigrateClick(MovieOrderInfoBlockNormal movieOrderInfoBlockNormal, View view) {
        Object[] objArr = {movieOrderInfoBlockNormal, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "b776bf276dbdcb29828ad9b4c4a7060c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "b776bf276dbdcb29828ad9b4c4a7060c");
        } else if (movieOrderInfoBlockNormal.actionListener != null) {
            movieOrderInfoBlockNormal.actionListener.onSecondaryAction();
        }
    }

    /**
     * The allowed-refund click calls actionListener.onPrimaryAction; the clicked view argument is
     * not used.
     */
    public static void handleRefundClick(MovieOrderInfoBlockNormal movieOrderInfoBlockNormal, View view) {
        Object[] objArr = {movieOrderInfoBlockNormal, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0ff152ba195875cd08e235de38a88a93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0ff152ba195875cd08e235de38a88a93");
            return;
        }
        movieOrderInfoBlockNormal.actionListener.onPrimaryAction();
    }

    /**
     * Wired to the refunding view. Like the success and failure handlers below, it calls the same
     * onPrimaryAction as an allowed refund, so the click alone does not tell the listener which
     * refund state was shown.
     */
    public static void handleRefundingClick(MovieOrderInfoBlockNormal movieOrderInfoBlockNormal, View view) {
        Object[] objArr = {movieOrderInfoBlockNormal, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "132e9dc42a4fdc9c238b76b78ccb11d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "132e9dc42a4fdc9c238b76b78ccb11d3");
            return;
        }
        movieOrderInfoBlockNormal.actionListener.onPrimaryAction();
    }

    public static void handleRefundSuccessClick(MovieOrderInfoBlockNormal movieOrderInfoBlockNormal, View view) {
        Object[] objArr = {movieOrderInfoBlockNormal, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ac7b7d93305a909ab5dd9c0512e8c2c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ac7b7d93305a909ab5dd9c0512e8c2c2");
            return;
        }
        movieOrderInfoBlockNormal.actionListener.onPrimaryAction();
    }

    public static void handleRefundFailureClick(MovieOrderInfoBlockNormal movieOrderInfoBlockNormal, View view) {
        Object[] objArr = {movieOrderInfoBlockNormal, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "780ec729e20fe4562a081726f7c38aef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "780ec729e20fe4562a081726f7c38aef");
            return;
        }
        movieOrderInfoBlockNormal.actionListener.onPrimaryAction();
    }
}
