/*
 * Shows the ticket-issue failure screen for a seat order that the hosting activity passes in as
 * JSON under "extra_order". onCreate parses that order. onViewCreated picks the action button
 * label and the title and subtitle from the order's migrate target or gift data. It also puts a
 * Boolean tag on the action button, which onClick later reads to choose between opening the movie
 * page and the order list. When the order's group relation flag is 1 a GroupRelationTask is
 * started; showGroupVoucher fills the group hint and, for an unused group order, tags the voucher
 * button with that order so onClick can open its detail page.
 */
package com.sankuai.movie.payseat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.inject.Inject;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.movie.model.dao.GroupOrder;
import com.meituan.movie.model.dao.SeatOrder;
import com.meituan.movie.model.datarequest.order.bean.MigrateVO;
import com.meituan.movie.model.datarequest.order.bean.MigrateVO$MigrateTargetVO;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.StatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.provider.GsonProvider;
import com.sankuai.movie.order.OrderListActivity;
import com.sankuai.movie.order.util.OrderStatus;
import com.sankuai.movie.trade.GroupOrderDetailActivity;
import com.sankuai.movie.trade.deal.DealService;

import roboguice.inject.InjectView;

public class PaySeatResultActivity$PayFailFragment extends DrareVelBaseFragment implements View.OnClickListener {
    /**
     * Static hook checked by each guarded method; while it is null, every guarded method runs its
     * own body.
     */
    public static ChangeQuickRedirect redirectPatch;
    @InjectView(R.id.action_button)
    private Button actionButton;
    @Inject
    DealService dealService;
    @InjectView(R.id.group_hint)
    TextView groupHintView;
    @Inject
    GsonProvider gsonProvider;
    /**
     * True only when the order's migrate data marks this order as a migration target; set in
     * onViewCreated and sent as "1" or "0" with both action-button click events.
     */
    private boolean hasMigrateTarget = false;
    private boolean fromOrder;
    @InjectView(R.id.sub_title)
    private TextView subtitleView;
    @InjectView(R.id.title_text)
    private TextView titleView;
    /**
     * Parsed in onCreate and read by every later method, so it must be set before the view is
     * created.
     */
    SeatOrder seatOrder;
    @InjectView(R.id.fetch_macheck_code_btn)
    Button voucherButton;
    /**
     * Unsubscribed by cancelSubscription on destroy, but only when it is non-null.
     */
    rx.Subscription subscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When redirectPatch is set and PatchProxy supports this call, the call is dispatched
        // through PatchProxy and the normal body is skipped; the same guard opens the other
        // lifecycle and click methods here.
        if (!(this.redirectPatch == null || !PatchProxy.isSupport(new Object[]{savedInstanceState}, this, this.redirectPatch, false))) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, this.redirectPatch, false);
            return;
        }
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The arguments must carry "extra_order" as JSON text, because the methods below read the
        // parsed order directly.
        this.seatOrder = this.gsonProvider.get().fromJson(arguments.getString("extra_order"), SeatOrder.class);
        this.fromOrder = arguments.getBoolean("fromOrder");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130903402, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, this.redirectPatch, false)) {
            super.onViewCreated(view, savedInstanceState);
            // isRollback stays false unless the order is a migrate target with target data whose
            // source is unexchanged; that flag picks the button label and becomes the button's
            // tag.
            MigrateVO migrate = this.seatOrder.getOrderMigrateVO();
            MigrateVO$MigrateTargetVO target = null;
            boolean isRollback = false;
            if (migrate != null) {
                this.hasMigrateTarget = migrate.isTarget();
                target = migrate.getTarget();
                if (this.hasMigrateTarget && target != null) {
                    isRollback = target.isSourceUnExchanged();
                    if (isRollback) {
                        // Rollback gets this label and the else branch the other one; with no
                        // migrate target the layout's own label is kept.
                        this.actionButton.setText(2131101352);
                    } else {
                        this.actionButton.setText(2131101402);
                    }
                }
            }
            // The tag is a Boolean on every path, so onClick can cast it without a type check.
            this.actionButton.setTag(Boolean.valueOf(isRollback));
            this.actionButton.setOnClickListener(this);
            // Fills the shared order header, then hides the progress section and reveals the
            // result section of the layout.
            MovieUtils.initOrderHearInfo(getView(), this.seatOrder);
            findViewById(R.id.progress_root).setVisibility(View.GONE);
            findViewById(R.id.result_root).setVisibility(View.VISIBLE);
            // Title and subtitle come from the migrate target when there is one. Otherwise a gift
            // order with flag 1 and a non-empty failure message supplies the subtitle, and in
            // every other case the order's status description does; both of these cases use the
            // same title string.
            if (this.hasMigrateTarget && target != null) {
                this.titleView.setText(target.getStatusDesc());
                this.subtitleView.setText(target.getStatusSubDesc());
            } else if (this.seatOrder.getGiftOrder() == null || this.seatOrder.getGiftOrder().getGiftFlag() != 1 || TextUtils.isEmpty(this.seatOrder.getGiftOrder().getFixFailMsg())) {
                this.subtitleView.setText(this.seatOrder.getStatusDesc());
                this.titleView.setText(2131101398);
            } else {
                this.subtitleView.setText(this.seatOrder.getGiftOrder().getFixFailMsg());
                this.titleView.setText(2131101398);
            }
            this.voucherButton.setOnClickListener(this);
            // Starts the group lookup only after the views are bound, since showGroupVoucher
            // writes into groupHintView and voucherButton.
            queryGroupRelation();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, this.redirectPatch, false);
    }

    @Override
    public void onDestroy() {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[0], this, this.redirectPatch, false)) {
            cancelSubscription();
            super.onDestroy();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, this.redirectPatch, false);
    }

    final void cancelSubscription() {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[0], this, this.redirectPatch, false)) {
            if (this.subscription != null) {
                this.subscription.unsubscribe();
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, this.redirectPatch, false);
    }

    private void queryGroupRelation() {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[0], this, this.redirectPatch, false)) {
            // Only a flag of exactly 1 starts the task; any other value leaves the group hint and
            // voucher button as laid out.
            if (this.seatOrder.getGroupRelationFlag() == 1) {
                new GroupRelationTask(this).execute(new Void[0]);
                return;
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, this.redirectPatch, false);
    }

    /**
     * Makes the group hint visible. Only an UNUSED order also shows the voucher button and stores
     * the order as its tag for onClick; any other status gets a different hint and leaves the
     * button's visibility unchanged.
     */
    void showGroupVoucher(GroupOrder order) {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[]{order}, this, this.redirectPatch, false)) {
            this.groupHintView.setVisibility(View.VISIBLE);
            if (OrderStatus.fromCode(order.getStatus()) == OrderStatus.UNUSED) {
                this.groupHintView.setText(2131101573);
                this.voucherButton.setVisibility(View.VISIBLE);
                this.voucherButton.setTag(order);
                return;
            }
            this.groupHintView.setText(2131101570);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{order}, this, this.redirectPatch, false);
    }

    /**
     * Example: an order id of 123 gives "orderId=123".
     */
    protected final String getPageParams() {
        return String.format("orderId=%s", new Object[]{Long.valueOf(this.seatOrder.getId())});
    }

    @Override
    public void onClick(View view) {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[]{view}, this, this.redirectPatch, false)) {
            if (view != null) {
                switch (view.getId()) {
                    case R.id.action_button /*2131559820*/:
                        // A null or false tag means re-buy: the click is logged and the movie page
                        // for this order's movie opens. A true tag (rollback) opens the order list
                        // on tab 10. Both paths then finish the hosting activity.
                        if (view.getTag() == null || !((Boolean) view.getTag()).booleanValue()) {
                            StatUtils.logEvent(Integer.valueOf(0), "出票失败页", "点击重新购票", (this.hasMigrateTarget ? 1 : 0) + "");
                            startActivity(MovieIntents.openMovie(this.seatOrder.getMovieId(), this.seatOrder.getMovieName(), ""));
                        } else {
                            StatUtils.logEvent(Integer.valueOf(0), "出票失败页", "点击返回我的电影票", (this.hasMigrateTarget ? 1 : 0) + "");
                            Intent intent = new Intent(getActivity(), OrderListActivity.class);
                            intent.putExtra("tab", 10);
                            startActivity(intent);
                        }
                        getActivity().finish();
                        return;
                    case R.id.fetch_macheck_code_btn /*2131559821*/:
                        // A Long tag is treated as an order id and opens the seat order detail.
                        // Any other tag is taken to be the GroupOrder set by showGroupVoucher,
                        // which is passed to the group order detail page both by oid and as JSON,
                        // with type 1.
                        Object tag = this.voucherButton.getTag();
                        if (tag instanceof Long) {
                            startActivity(MovieRouter.seatOrderDetailIntent(getActivity(), ((Long) tag).longValue()));
                            return;
                        }
                        GroupOrder groupOrder = (GroupOrder) this.voucherButton.getTag();
                        Intent couponIntent = new Intent(getActivity(), GroupOrderDetailActivity.class).putExtra("id", groupOrder.getOid()).putExtra("type", 1);
                        couponIntent.putExtra("order", this.gsonProvider.get().toJson(groupOrder));
                        StatUtils.logEvent(Integer.valueOf(0), "支付结果页", "点击查看观影小吃券");
                        startActivity(couponIntent);
                        return;
                    default:
                        return;
                }
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, this.redirectPatch, false);
        }
    }
}
