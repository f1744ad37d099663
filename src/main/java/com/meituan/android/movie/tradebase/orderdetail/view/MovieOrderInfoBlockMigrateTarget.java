/*
 * Draws the order-detail block for an order that is the target of an endorsement. After
 * MovieOrderInfoBlock.bindOrder it marks the order id with an endorsed-ticket icon, may replace
 * the top message, and appends action views through orderActionHelper. An insured order gets the
 * claim-progress entry first, then at most one refund status view. Unlike the migration-source
 * block, it has no endorse action, no unrefunded branch and no shared insurance row. Clickable
 * views call static handlers that forward to the inherited actionListener or open the insurance
 * web page.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.drarevel.android.base.copywriter.CopywriterProvider;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeRefund;
import com.meituan.android.movie.tradebase.seatorder.model.OrderDetailInsurance;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieOrderInfoBlockMigrateTarget extends MovieOrderInfoBlock {
    /**
     * Used by every PatchProxy check here: this and false for instance methods, null and true for
     * the static handlers. A reported redirect sends the call to accessDispatch instead of the
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieOrderInfoBlockMigrateTarget(Context context) {
        super(context);
        // The base block is fully built by super before the PatchProxy check runs, for this and
        // both other constructors.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ef57e038415ee97044f62a26029973fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ef57e038415ee97044f62a26029973fe");
        }
    }

    public MovieOrderInfoBlockMigrateTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c31d92b7bf33923c515e8ade09a49471", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c31d92b7bf33923c515e8ade09a49471");
        }
    }

    public MovieOrderInfoBlockMigrateTarget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "44c2d6f592baa7f757c8e3fea8caffe4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "44c2d6f592baa7f757c8e3fea8caffe4");
        }
    }

    @Override
    public final void bindOrder(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "19c8bdd81bcaf4725a875734c6a3532f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "19c8bdd81bcaf4725a875734c6a3532f");
            return;
        }
        super.bindOrder(order);

        // 5dp is converted to pixels for the current display density, which keeps the gap between
        // the id text and the icon the same on every screen.
        orderIdView.setCompoundDrawablePadding(TradeViewUtils.dpToPx(getContext(), 5.0f));
        // setCompoundDrawablesWithIntrinsicBounds sets all four sides at once, with 0 meaning
        // none. The endorsed-ticket icon on the right therefore replaces any compound drawables
        // orderIdView had before.
        orderIdView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_order_info_endorsed_ticket, 0);

        // The top message is replaced only when the target status equals 2 and the ticket is
        // unconsumed. Otherwise the base text stays. migrate and target must both be
        // non-null.
        if (order.migrate.target.status == 2 && order.getOrderStatus() == MovieSeatOrder.TYPE_UNCONSUME) {
            setTopMessage(CopywriterProvider.getInstance(getContext()).getText(R.string.movie_order_endorse_target_desc));
        }

        // refund must be non-null, because it is dereferenced at the shouldDisplayRefundInfo
        // check.
        NodeRefund refund = order.refund;
        final OrderDetailInsurance orderDetailInsurance = order.getOrderDetailInsurance();

        // This is the same null-and-insuraned test that the source block puts in hasInsurance. The
        // claim entry is added before any refund view, and its exposure event is logged on every
        // bind of an insured order.
        if (orderDetailInsurance != null && orderDetailInsurance.insuraned) {
            View insuranceView = LayoutInflater.from(getContext()).inflate(
                    R.layout.movie_order_info_block_claim_progress, actionLayout, false);
            orderActionHelper.addActionView(insuranceView);
            insuranceView.setOnClickListener(v -> openInsuranceUrl(this, orderDetailInsurance, v));
            MovieStatistics.logView(getContext(), "b_movie_kxum2wqd_mv",
                    null, MovieStatistics.getLabel(getContext(), R.string.movie_order_detail_cid));
        }

        // Only refunding, succeeded and failed produce a view. An unrefunded order adds nothing
        // here even when refund info is displayed. The bottom highlight is turned on only for a
        // succeeded refund, and the other two set it off.
        if (refund.shouldDisplayRefundInfo()) {
            if (refund.isRefunding()) {
                View view = LayoutInflater.from(getContext()).inflate(
                        R.layout.movie_order_info_block_refunding_action, actionLayout, false);
                orderActionHelper.addActionView(view);
                view.setOnClickListener(v -> onRefundingClick(this, v));
                setBottomMessageHighlight(false);
            } else if (refund.isRefundSucceeded()) {
                View view = LayoutInflater.from(getContext()).inflate(
                        R.layout.movie_order_info_block_refund_success_action, actionLayout, false);
                // Added straight to the helper even for insured orders, because this block has no
                // shared row and so needs no margin calculation.
                orderActionHelper.addActionView(view);
                view.setOnClickListener(v -> onRefundSucceededClick(this, v));
                setBottomMessageHighlight(true);
            } else if (refund.isRefundFailed()) {
                View view = LayoutInflater.from(getContext()).inflate(
                        R.layout.movie_order_info_block_refund_failure_action, actionLayout, false);
                orderActionHelper.addActionView(view);
                view.setOnClickListener(v -> onRefundFailedClick(this, v));
                setBottomMessageHighlight(false);
            }
        }
    }

    /**
     * Starts the web page that MovieRouter builds from orderDetailInsurance.url, then logs the
     * click event that pairs with the view event from bindOrder. The dispatched path returns
     * before either step, and a null insurance record would fail at the url read.
     */
    public static void openInsuranceUrl(MovieOrderInfoBlockMigrateTarget orderInfoBlockMigrateTarget, OrderDetailInsurance orderDetailInsurance, View view) {
        if (PatchProxy.isSupport(new Object[]{orderInfoBlockMigrateTarget, orderDetailInsurance, view}, null, changeQuickRedirect, true, "84639e0f87276dcf9cb3ce123863c332", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfoBlockMigrateTarget, orderDetailInsurance, view}, null, changeQuickRedirect, true, "84639e0f87276dcf9cb3ce123863c332");
            return;
        }
        orderInfoBlockMigrateTarget.getContext().startActivity(MovieRouter.webPageIntent2(orderInfoBlockMigrateTarget.getContext(), orderDetailInsurance.url));
        MovieStatistics.logClick(orderInfoBlockMigrateTarget.getContext(), "b_movie_kxum2wqd_mc", null, MovieStatistics.getLabel(orderInfoBlockMigrateTarget.getContext(), R.string.movie_order_detail_cid));
    }

    /**
     * All three refund handlers call onPrimaryAction() and do nothing when no actionListener is set.
     */
    public static void onRefundingClick(MovieOrderInfoBlockMigrateTarget orderInfoBlockMigrateTarget, View view) {
        if (PatchProxy.isSupport(new Object[]{orderInfoBlockMigrateTarget, view}, null, changeQuickRedirect, true, "98f790464398c98b4f54a495c0677e00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfoBlockMigrateTarget, view}, null, changeQuickRedirect, true, "98f790464398c98b4f54a495c0677e00");
        } else if (orderInfoBlockMigrateTarget.actionListener != null) {
            orderInfoBlockMigrateTarget.actionListener.onPrimaryAction();
        }
    }

    public static void onRefundSucceededClick(MovieOrderInfoBlockMigrateTarget orderInfoBlockMigrateTarget, View view) {
        if (PatchProxy.isSupport(new Object[]{orderInfoBlockMigrateTarget, view}, null, changeQuickRedirect, true, "850618c4a9c5047a7196050efb4c0164", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfoBlockMigrateTarget, view}, null, changeQuickRedirect, true, "850618c4a9c5047a7196050efb4c0164");
        } else if (orderInfoBlockMigrateTarget.actionListener != null) {
            orderInfoBlockMigrateTarget.actionListener.onPrimaryAction();
        }
    }

    public static void onRefundFailedClick(MovieOrderInfoBlockMigrateTarget orderInfoBlockMigrateTarget, View view) {
        if (PatchProxy.isSupport(new Object[]{orderInfoBlockMigrateTarget, view}, null, changeQuickRedirect, true, "92b98621bb18ac8859291c2f0f2e5c85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfoBlockMigrateTarget, view}, null, changeQuickRedirect, true, "92b98621bb18ac8859291c2f0f2e5c85");
        } else if (orderInfoBlockMigrateTarget.actionListener != null) {
            orderInfoBlockMigrateTarget.actionListener.onPrimaryAction();
        }
    }


}
