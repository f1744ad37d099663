/*
 * Draws the action row of an order-detail block for an order whose ticket is the source of an
 * endorsement (migration), on top of what MovieOrderInfoBlock.bindOrder draws. bindOrder appends
 * action views through orderActionHelper in a fixed order: an insurance claim-progress entry, then
 * at most one endorse view chosen from the migrate node, then at most one refund view chosen from
 * the refund node. When the order is insured, the endorse-success and refund-success views go into
 * the shared insuranceContainer row instead of the helper. Each clickable view calls a static
 * handler, which forwards to the inherited actionListener or opens the insurance web page.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMigrate;
import com.meituan.android.movie.tradebase.seatorder.model.NodeRefund;
import com.meituan.android.movie.tradebase.seatorder.model.OrderDetailInsurance;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieOrderInfoBlockMigrateSource extends MovieOrderInfoBlock {
    /**
     * Passed to every PatchProxy check in this class. The instance methods pass this and false,
     * and the static handlers pass null and true. When isSupport reports a redirect,
     * accessDispatch runs in place of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Holds the endorse and refund success actions in one row when the order is insured
    public LinearLayout insuranceContainer;

    public MovieOrderInfoBlockMigrateSource(Context context) {
        super(context);
        // The PatchProxy check runs only after super(context) has built the base block, so a
        // dispatched call cannot skip the base construction.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "390b4a6be2c973669a47566e34ec31e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "390b4a6be2c973669a47566e34ec31e6");
        }
    }

    public MovieOrderInfoBlockMigrateSource(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same pattern as the one-argument constructor: the base is built first, then the
        // PatchProxy check runs.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c2ec9683095645fc3747304c0e7a42f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c2ec9683095645fc3747304c0e7a42f4");
        }
    }

    public MovieOrderInfoBlockMigrateSource(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "c430194cc7143a089db5241d31aa6c5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "c430194cc7143a089db5241d31aa6c5e");
        }
    }

    /**
     * A missing insurance record counts as uninsured. bindOrder calls this three times, so
     * creating the container and the two later placement decisions all rest on the same test of
     * the same object.
     */
    private boolean hasInsurance(OrderDetailInsurance insurance) {
        if (PatchProxy.isSupport(new Object[]{insurance}, this, changeQuickRedirect, false, "d92378db5bce3d35fba4dd4433d62f65", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{insurance}, this, changeQuickRedirect, false, "d92378db5bce3d35fba4dd4433d62f65");
        }
        return insurance != null && insurance.insuraned;
    }

    @Override
    public final void bindOrder(MovieSeatOrder order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, false, "d7c5cbbe494d4be912343115105579f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, false, "d7c5cbbe494d4be912343115105579f9");
            return;
        }
        super.bindOrder(order);

        // migrate and refund are read without null checks, so the order must carry both. It must
        // also carry a non-null migrate.source whenever migrate.display is true and migrate.allow
        // is false.
        NodeMigrate migrate = order.migrate;
        NodeRefund refund = order.refund;
        NodeMigrate.MigrateSource source = migrate.source;
        final OrderDetailInsurance orderDetailInsurance = order.getOrderDetailInsurance();

        // Inflating with actionLayout as parent and attach set to false gives the view layout
        // params for that parent without adding it, and orderActionHelper adds it. The
        // claim-progress entry is added first, so it comes before every endorse and refund view.
        // Its exposure event is logged once per bind of an insured order.
        if (hasInsurance(orderDetailInsurance)) {
            View insuranceView = LayoutInflater.from(getContext()).inflate(
                    R.layout.movie_order_info_block_claim_progress, actionLayout, false);
            orderActionHelper.addActionView(insuranceView);
            insuranceView.setOnClickListener(v -> openInsuranceUrl(this, orderDetailInsurance, v));
            MovieStatistics.logView(getContext(), "b_movie_kxum2wqd_mv",
                    null, MovieStatistics.getLabel(getContext(), R.string.movie_order_detail_cid));
            // The horizontal row is created and added after the claim entry and before any endorse
            // or refund view, so success views placed in it later sit on one line after the claim
            // entry. It is assigned only in this branch, which is why its later uses are each
            // guarded by hasInsurance.
            insuranceContainer = new LinearLayout(getContext());
            insuranceContainer.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            insuranceContainer.setOrientation(LinearLayout.HORIZONTAL);
            orderActionHelper.setGravity(5);
            orderActionHelper.addActionView(insuranceContainer);
        }

        // Only the first matching state adds a view, and allow wins over the source statuses. If
        // none of the four holds, no endorse view is added and the top highlight is not touched
        // here.
        if (migrate.display) {
            // Only the allowed state turns the top highlight on and gets a click handler. The
            // success, failure and in-progress views are display-only.
            if (migrate.allow) {
                View view = LayoutInflater.from(getContext()).inflate(
                        R.layout.movie_order_info_block_endorse_action, actionLayout, false);
                orderActionHelper.addActionView(view);
                view.setOnClickListener(v -> onEndorseClick(this, v));
                setTopMessageHighlight(true);
            } else if (source.isMigrationSucceeded()) {
                View view = LayoutInflater.from(getContext()).inflate(
                        R.layout.movie_order_info_block_endorse_success_action, actionLayout, false);
                // For an insured order the success view joins the shared row with its default
                // params. Since nothing else is added to the row before this point, it becomes the
                // row's first child.
                if (hasInsurance(orderDetailInsurance)) {
                    insuranceContainer.addView(view);
                } else {
                    orderActionHelper.addActionView(view);
                }
                setTopMessageHighlight(false);
            } else if (source.isMigrationFailed()) {
                View view = LayoutInflater.from(getContext()).inflate(
                        R.layout.movie_order_info_block_endorse_failure_action, actionLayout, false);
                orderActionHelper.addActionView(view);
                setTopMessageHighlight(false);
            } else if (source.isMigrating()) {
                View view = LayoutInflater.from(getContext()).inflate(
                        R.layout.movie_order_info_block_endorse_disabled_action, actionLayout, false);
                orderActionHelper.addActionView(view);
                setTopMessageHighlight(false);
            }
        }
        // Refund states are tested in this order and only the first match adds a view. The
        // unrefunded case splits again on whether a refund is allowed. The bottom highlight is on
        // only for an allowed refund and a succeeded refund.
        if (refund.shouldDisplayRefundInfo()) {
            if (refund.isUnrefund()) {
                if (refund.isAllowRefund()) {
                    View view = LayoutInflater.from(getContext()).inflate(
                            R.layout.movie_order_info_block_refund_action, actionLayout, false);
                    orderActionHelper.addActionView(view);
                    view.setOnClickListener(v -> onRefundClick(this, v));
                    setBottomMessageHighlight(true);
                } else {
                    View view = LayoutInflater.from(getContext()).inflate(
                            R.layout.movie_order_info_block_refund_disabled_action, actionLayout, false);
                    orderActionHelper.addActionView(view);
                    setBottomMessageHighlight(false);
                }
            } else if (refund.isRefunding()) {
                View view = LayoutInflater.from(getContext()).inflate(
                        R.layout.movie_order_info_block_refunding_action, actionLayout, false);
                orderActionHelper.addActionView(view);
                view.setOnClickListener(v -> onRefundingClick(this, v));
                setBottomMessageHighlight(false);
            } else if (refund.isRefundSucceeded()) {
                View view = LayoutInflater.from(getContext()).inflate(
                        R.layout.movie_order_info_block_refund_success_action, actionLayout, false);
                if (hasInsurance(orderDetailInsurance)) {
                    // The cast relies on the params from inflating against actionLayout being
                    // LinearLayout.LayoutParams. If the endorse-success view was added above,
                    // getChildCount() is 1 and this view gets a left margin of dpToPx(10) px. With
                    // an empty row the count is 0 and the margin is 0, so the first child never
                    // has leading space.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)view.getLayoutParams();
                    layoutParams.setMargins(insuranceContainer
                            .getChildCount() > 0 ? TradeViewUtils.dpToPx(insuranceContainer
                            .getContext(), 10.0f) : 0, 0, 0, 0);
                    insuranceContainer.addView(view, layoutParams);
                } else {
                    orderActionHelper.addActionView(view);
                }
                // The refunding, succeeded and failed views all end in actionListener.onPrimaryAction().
                // Only their layouts and the bottom highlight differ.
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
     * Takes the block as a parameter instead of using this, and the bindOrder lambda passes itself
     * in. It starts the web page that MovieRouter builds from orderDetailInsurance.url, then logs
     * the click event that pairs with the view event logged in bindOrder. The dispatched path
     * returns before either step.
     */
    public static void openInsuranceUrl(MovieOrderInfoBlockMigrateSource orderInfoBlockMigrateSource, OrderDetailInsurance orderDetailInsurance, View view) {
        if (PatchProxy.isSupport(new Object[]{orderInfoBlockMigrateSource, orderDetailInsurance, view}, null, changeQuickRedirect, true, "5c07720b576d9f319ca25eaa46336800", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfoBlockMigrateSource, orderDetailInsurance, view}, null, changeQuickRedirect, true, "5c07720b576d9f319ca25eaa46336800");
            return;
        }
        orderInfoBlockMigrateSource.getContext().startActivity(MovieRouter.webPageIntent2(orderInfoBlockMigrateSource.getContext(), orderDetailInsurance.url));
        MovieStatistics.logClick(orderInfoBlockMigrateSource.getContext(), "b_movie_kxum2wqd_mc", null, MovieStatistics.getLabel(orderInfoBlockMigrateSource.getContext(), R.string.movie_order_detail_cid));
    }

    /**
     * Endorse is the only action routed to onSecondaryAction. With no actionListener the click is
     * ignored.
     */
    public static void onEndorseClick(MovieOrderInfoBlockMigrateSource orderInfoBlockMigrateSource, View view) {
        if (PatchProxy.isSupport(new Object[]{orderInfoBlockMigrateSource, view}, null, changeQuickRedirect, true, "e7940d0e99d2871e04ca9de9e1184836", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfoBlockMigrateSource, view}, null, changeQuickRedirect, true, "e7940d0e99d2871e04ca9de9e1184836");
        } else if (orderInfoBlockMigrateSource.actionListener != null) {
            orderInfoBlockMigrateSource.actionListener.onSecondaryAction();
        }
    }

    /**
     * The allowed refund uses the same argument-less onPrimaryAction as the refund status views,
     * so the listener cannot tell from the call which refund view was clicked.
     */
    public static void onRefundClick(MovieOrderInfoBlockMigrateSource orderInfoBlockMigrateSource, View view) {
        if (PatchProxy.isSupport(new Object[]{orderInfoBlockMigrateSource, view}, null, changeQuickRedirect, true, "c1cda73f3cef213bd0dcf7ea3fdba78f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfoBlockMigrateSource, view}, null, changeQuickRedirect, true, "c1cda73f3cef213bd0dcf7ea3fdba78f");
        } else if (orderInfoBlockMigrateSource.actionListener != null) {
            orderInfoBlockMigrateSource.actionListener.onPrimaryAction();
        }
    }

    public static void onRefundingClick(MovieOrderInfoBlockMigrateSource orderInfoBlockMigrateSource, View view) {
        if (PatchProxy.isSupport(new Object[]{orderInfoBlockMigrateSource, view}, null, changeQuickRedirect, true, "271eceb7093cfed098980d2eb52276e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfoBlockMigrateSource, view}, null, changeQuickRedirect, true, "271eceb7093cfed098980d2eb52276e5");
        } else if (orderInfoBlockMigrateSource.actionListener != null) {
            orderInfoBlockMigrateSource.actionListener.onPrimaryAction();
        }
    }

    public static void onRefundSucceededClick(MovieOrderInfoBlockMigrateSource orderInfoBlockMigrateSource, View view) {
        if (PatchProxy.isSupport(new Object[]{orderInfoBlockMigrateSource, view}, null, changeQuickRedirect, true, "fc5dc24d962217a4ec4d66f54cda861c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfoBlockMigrateSource, view}, null, changeQuickRedirect, true, "fc5dc24d962217a4ec4d66f54cda861c");
        } else if (orderInfoBlockMigrateSource.actionListener != null) {
            orderInfoBlockMigrateSource.actionListener.onPrimaryAction();
        }
    }

    public static void onRefundFailedClick(MovieOrderInfoBlockMigrateSource orderInfoBlockMigrateSource, View view) {
        if (PatchProxy.isSupport(new Object[]{orderInfoBlockMigrateSource, view}, null, changeQuickRedirect, true, "83afdbe60f257b1fc02ca38b9ead9c7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderInfoBlockMigrateSource, view}, null, changeQuickRedirect, true, "83afdbe60f257b1fc02ca38b9ead9c7f");
        } else if (orderInfoBlockMigrateSource.actionListener != null) {
            orderInfoBlockMigrateSource.actionListener.onPrimaryAction();
        }
    }

}
