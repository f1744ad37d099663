/*
 * Shows the waiting screen while tickets are being issued for a paid seat order passed as JSON
 * under "extra_order". onCreate parses the order and logs a show event using the show JSON
 * embedded in the order. onViewCreated binds the tips, status and hint text and starts an endless
 * progress animation on the ticket view. The manual refresh button plays a short, finite run of
 * the same animation and makes the button unclickable. The hosting activity calls
 * showRefreshButton to make the button visible and clickable.
 */
package com.sankuai.movie.payseat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.google.inject.Inject;
import com.meituan.movie.model.dao.SeatOrder;
import com.meituan.movie.model.datarequest.cinema.bean.Show;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.android.movie.tradebase.seat.animation.ProgressAnimation;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.StatUtils;
import com.sankuai.common.views.TicketShowView;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.provider.GsonProvider;

import roboguice.inject.InjectView;

public class PaySeatResultActivity$PayWaitFragment extends DrareVelBaseFragment implements View.OnClickListener {
    public static ChangeQuickRedirect redirectPatch;
    @InjectView(R.id.btn_refresh_manually)
    Button refreshButton;
    @Inject
    GsonProvider gsonProvider;
    @InjectView(R.id.tips)
    private TextView tipsView;
    @InjectView(R.id.progress_root)
    private TicketShowView ticketView;
    @InjectView(R.id.sub_title)
    private TextView statusView;
    private SeatOrder seatOrder;
    @InjectView(R.id.title_text)
    private TextView waitHintView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!(this.redirectPatch == null || !PatchProxy.isSupport(new Object[]{savedInstanceState}, this, this.redirectPatch, false))) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, this.redirectPatch, false);
            return;
        }
        super.onCreate(savedInstanceState);
        this.seatOrder = this.gsonProvider.get().fromJson(getArguments().getString("extra_order"), SeatOrder.class);
        // The order's show field is itself JSON text, so it is parsed separately into Show for the
        // log call.
        StatUtils.logOrderShow(this.seatOrder, this.gsonProvider.get().fromJson(this.seatOrder.getShow(), Show.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130903404, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, this.redirectPatch, false)) {
            super.onViewCreated(view, savedInstanceState);
            this.refreshButton.setOnClickListener(this);
            bindOrderInfo();
            startTicketAnimation();
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, this.redirectPatch, false);
    }

    /**
     * Builds a progress animation on ticketView that sweeps from 0 to 100 each cycle and restarts
     * from 0 on each repeat. repeat counts the extra cycles, and -1 (Animation.INFINITE) means
     * endless.
     */
    private ProgressAnimation createBlinkAnimation(long duration, int repeat) {
        if (this.redirectPatch != null && PatchProxy.isSupport(new Object[]{new Long(duration), new Integer(repeat)}, this, this.redirectPatch, false)) {
            return (ProgressAnimation) PatchProxy.accessDispatch(new Object[]{new Long(duration), new Integer(repeat)}, this, this.redirectPatch, false);
        }
        ProgressAnimation animation = new ProgressAnimation(this.ticketView);
        animation.setRange(0.0f, 100.0f);
        animation.setRepeatCount(repeat);
        animation.setRepeatMode(Animation.RESTART);
        animation.setDuration(duration);
        return animation;
    }

    final void startTicketAnimation() {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[0], this, this.redirectPatch, false)) {
            // 2000 ms per cycle with no end; the animation runs until another one is started on
            // the view.
            this.ticketView.startAnimation(createBlinkAnimation(2000, -1));
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, this.redirectPatch, false);
    }

    private void runManualRefresh() {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[0], this, this.redirectPatch, false)) {
            // Clicks stay blocked after this point; showRefreshButton is the method here that
            // makes the button clickable again.
            this.refreshButton.setClickable(false);
            // Example: 1000 ms with 3 repeats plays four cycles, about 4 seconds, and starting it
            // on ticketView replaces the endless 2000 ms animation.
            ProgressAnimation animation = createBlinkAnimation(1000, 3);
            animation.setAnimationListener(new AnimationEndListener(this));
            this.ticketView.startAnimation(animation);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, this.redirectPatch, false);
    }

    /**
     * Called by PaySeatResultActivity when its manual retry count equals its limit; it also sets a
     * fixed background drawable.
     */
    public final void showRefreshButton() {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[0], this, this.redirectPatch, false)) {
            this.refreshButton.setVisibility(View.VISIBLE);
            this.refreshButton.setClickable(true);
            this.refreshButton.setBackgroundResource(2130837589);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, this.redirectPatch, false);
    }

    private void bindOrderInfo() {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[0], this, this.redirectPatch, false)) {
            MovieUtils.initOrderHearInfo(getView(), this.seatOrder);
            // The tips and status views are shown only for non-empty text; otherwise their
            // visibility from the layout is kept.
            if (!TextUtils.isEmpty(this.seatOrder.getTips())) {
                this.tipsView.setVisibility(View.VISIBLE);
                this.tipsView.setText(this.seatOrder.getTips());
            }
            if (!TextUtils.isEmpty(this.seatOrder.getStatusDesc())) {
                this.statusView.setVisibility(View.VISIBLE);
                this.statusView.setText(this.seatOrder.getStatusDesc());
            }
            boolean isMigrateTargetOrder = false;
            if (this.seatOrder.getOrderMigrateVO() != null) {
                isMigrateTargetOrder = this.seatOrder.getOrderMigrateVO().isTarget();
            }
            // A migrate target order gets one wait hint; any other order, including one with no
            // migrate data, gets the other.
            this.waitHintView.setText(getString(isMigrateTargetOrder ? 2131101392 : 2131101393));
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[0], this, this.redirectPatch, false);
    }

    @Override
    public void onClick(View view) {
        if (this.redirectPatch == null || !PatchProxy.isSupport(new Object[]{view}, this, this.redirectPatch, false)) {
            // Only the manual refresh button is handled; a null view or any other id does nothing.
            if (view != null) {
                switch (view.getId()) {
                    case R.id.btn_refresh_manually /*2131559823*/:
                        runManualRefresh();
                        StatUtils.logEvent(Integer.valueOf(0), "出票中页", "点击手动刷新");
                        return;
                    default:
                        return;
                }
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, this.redirectPatch, false);
        }
    }

    /**
     * Example: an order id of 88 gives "orderId=88".
     */
    protected final String getPageParams() {
        return String.format("orderId=%s", new Object[]{Long.valueOf(this.seatOrder.getId())});
    }
}
