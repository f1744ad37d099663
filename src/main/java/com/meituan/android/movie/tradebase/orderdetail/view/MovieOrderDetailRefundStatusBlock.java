/*
 * Shows the refund and insurance claim status for a seat order, and acts as a SeatSource. setData
 * uses the order's refund and migration flags to decide whether the block, the description, the
 * refund progress link and the claim progress link are visible, then binds the click listeners. A
 * click on the refund progress link pushes the order into seatSubject, which getSeatObservable
 * exposes to subscribers. A click on the claim progress link opens the insurance URL as a web
 * page. An order flagged as unrefunded hides the block and returns before anything else is set.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.orderdetail.event.SeatSource;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 *  订单退款信息。
 */
public class MovieOrderDetailRefundStatusBlock extends RelativeLayout implements SeatSource<MovieSeatOrder> {
    /**
     * When PatchProxy.isSupport finds a replacement for a numbered method, accessDispatch runs it
     * and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initView, and emits the order on each refund progress click. As a PublishSubject
     * it delivers only to current subscribers, so clicks made before a subscription are not
     * replayed.
     */
    public PublishSubject<MovieSeatOrder> seatSubject;

    // 退款状态
    public TextView refundProgress;
    // 理赔状态
    public TextView claimProgress;
    // 退款描述
    public TextView refundDesc;

    public MovieOrderDetailRefundStatusBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context},  this, changeQuickRedirect, 13990666)) {
            PatchProxy.accessDispatch(new Object[]{context},  this, changeQuickRedirect, 13990666);
        } else {
            initView();
        }
    }

    public MovieOrderDetailRefundStatusBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet},  this, changeQuickRedirect, 13165098)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet},  this, changeQuickRedirect, 13165098);
        } else {
            initView();
        }
    }

    public MovieOrderDetailRefundStatusBlock(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, style},  this, changeQuickRedirect, 4032629)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, style},  this, changeQuickRedirect, 4032629);
        } else {
            initView();
        }
    }


    /**
     * Creates seatSubject before inflating the layout, so getSeatObservable returns a live subject
     * once construction finishes.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9618667)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9618667);
            return;
        }
        seatSubject = PublishSubject.create();
        inflate(getContext(), R.layout.movie_order_detail_refund_status_block, this);

        this.refundProgress = findViewById(R.id.order_refund_progress);
        this.claimProgress = findViewById(R.id.order_claim_progress);
        this.refundDesc = findViewById(R.id.order_refund_des);
    }

    public void setData(final MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder},  this, changeQuickRedirect, 16094193)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder},  this, changeQuickRedirect, 16094193);
            return;
        }

        // The early exit leaves the text views, listeners and logging untouched, so they keep
        // whatever an earlier call set.
        if (movieSeatOrder.isUnRefund()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        // A migrated order, source or target, shows the description only when getRefundMoney() is
        // above 0 and the subtitle is non-empty. Otherwise both the description and the whole
        // block are hidden, while the steps below still set the child views and listeners and log
        // the exposures.
        if(movieSeatOrder.isTargetMigrated() || movieSeatOrder.isSourceMigrated()) {
            //当迁移金额大于0时才显示；小于或等于0时不显示
            if (movieSeatOrder.getRefundMoney() > 0 && !TextUtils.isEmpty(movieSeatOrder.getStatusSubTitle())) {
                refundDesc.setText(movieSeatOrder.getStatusSubTitle());
                refundDesc.setVisibility(VISIBLE);
            }else{
                refundDesc.setVisibility(GONE);
                setVisibility(GONE);
            }
        } else {
            // 非迁移订单
            refundDesc.setVisibility(VISIBLE);
            // A non-migrated order always shows the description, even when the subtitle is empty.
            refundDesc.setText(movieSeatOrder.getStatusSubTitle());
        }

        // 退款中
        if (movieSeatOrder.isRefunding()) {
            // The three state checks are separate ifs, not else-ifs, so if several flags held, the
            // last matching check would decide the label and claim visibility.
            claimProgress.setVisibility(GONE);
            refundProgress.setText("退款进度");
        }

        // 退款成功
        if (movieSeatOrder.isRefundSuccess()) {
            // 是否购买了保险
            if (movieSeatOrder.isInsuranced()) {
                // The claim link appears only for a successful refund on an insured order, and its
                // exposure is logged whenever it is shown.
                claimProgress.setVisibility(VISIBLE);
                claimProgress.setText("理赔进度");
                MovieStatistics.logView(this.getContext(), "b_movie_1zjbwzmo_mv", getContext().getString(R.string.movie_order_detail_cid));
            } else {
                claimProgress.setVisibility(GONE);
            }
            refundProgress.setText("退款详情");
        }

        // 退款失败
        if (movieSeatOrder.isRefundFaild()) {
            claimProgress.setVisibility(GONE);
            refundProgress.setText("退款进度");
        }

        // 退款进度入口显示
        if(movieSeatOrder.isSourceMigrated() || movieSeatOrder.isTargetMigrated()) {
            // 迁移订单退款金额大于0时才显示
            if(movieSeatOrder.getRefundMoney() <= 0) {
                // For a migrated order the link follows the refund amount alone. For example, a
                // refund of 0 hides it even when the refund succeeded.
                refundProgress.setVisibility(GONE);
            } else {
                refundProgress.setVisibility(VISIBLE);
            }
        } else {
            // 非迁移订单
            if (movieSeatOrder.isRefunding() || movieSeatOrder.isRefundSuccess() || movieSeatOrder.isRefundFaild()) {
                // For other orders this only turns the link on. When none of the three states
                // holds, its visibility stays as the layout or an earlier call left it.
                refundProgress.setVisibility(VISIBLE);
            }
        }

        // Each call sets new listeners that carry this call's order, replacing the ones set by an
        // earlier call.
        refundProgress.setOnClickListener(new RefundStatusClickListener(this, movieSeatOrder));
        // 理赔进度
        claimProgress.setOnClickListener(new RefundBlockClickListener(this, movieSeatOrder));

        // 订单曝光打点
        MovieStatistics.logView(this.getContext(), "b_movie_9dmu5r82_mv", getContext().getString(R.string.movie_order_detail_cid));
        // 退款状态打点
        MovieStatistics.logView(this.getContext(), "b_movie_amulm0y1_mv", getContext().getString(R.string.movie_order_detail_cid));
    }

    /**
     * Captures the block and the order; onClick forwards both through handleRefundClick.
     */
    private static class RefundStatusClickListener implements View.OnClickListener {
        private MovieSeatOrder movieSeatOrder;
        private MovieOrderDetailRefundStatusBlock movieOrderDetailRefundStatusBlock;

        private RefundStatusClickListener(MovieOrderDetailRefundStatusBlock o, MovieSeatOrder o2) {
            movieOrderDetailRefundStatusBlock = o;
            movieSeatOrder = o2;
        }

        @Override
        public void onClick(View view) {
            MovieOrderDetailRefundStatusBlock.handleRefundClick(movieOrderDetailRefundStatusBlock, movieSeatOrder, view);
        }
    }

    // 退款详情点击
    public static void handleRefundClick(MovieOrderDetailRefundStatusBlock instance, MovieSeatOrder o, View view) {
        // Static entry point that calls the private onRefundClicked on the given block.
        instance.onRefundClicked(o,view);
    }

    private void onRefundClicked(MovieSeatOrder movieSeatOrder, View v) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder, v},  this, changeQuickRedirect, 13338862)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder, v},  this, changeQuickRedirect, 13338862);
            return;
        }
        // Emits the captured order to seatSubject subscribers, then logs the click.
        seatSubject.onNext(movieSeatOrder);
        MovieStatistics.logClick(getContext(), "b_movie_9dmu5r82_mc", getContext().getString(R.string.movie_order_detail_cid));
    }

    // 保险
    private static class RefundBlockClickListener implements View.OnClickListener {
        /**
         * Listener on the claim progress link; it routes clicks through handleInsuranceClick to
         * openInsuranceUrl.
         */
        private MovieSeatOrder movieSeatOrder;
        private MovieOrderDetailRefundStatusBlock movieOrderDetailRefundStatusBlock;

        private RefundBlockClickListener(MovieOrderDetailRefundStatusBlock o, MovieSeatOrder o2) {
            movieOrderDetailRefundStatusBlock = o;
            movieSeatOrder = o2;
        }

        @Override
        public void onClick(View view) {
            MovieOrderDetailRefundStatusBlock.handleInsuranceClick(movieOrderDetailRefundStatusBlock, movieSeatOrder, view);
        }
    }

    public static void handleInsuranceClick(MovieOrderDetailRefundStatusBlock instance, MovieSeatOrder o, View view) {
        instance.openInsuranceUrl(o,view);
    }

    /**
     * Opens the URL returned by getInsurancedUrl as a web page, then logs the claim click.
     */
    private void openInsuranceUrl(MovieSeatOrder movieSeatOrder, View v) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder, v},  this, changeQuickRedirect, 745259)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder, v},  this, changeQuickRedirect, 745259);
            return;
        }
        String clickUrl = movieSeatOrder.getInsurancedUrl();
        // The intent is built with this view's context and started from that same context.
        getContext().startActivity(MovieRouter.webPageIntent2(getContext(), clickUrl));
        MovieStatistics.logClick(getContext(), "b_movie_1zjbwzmo_mc", getContext().getString(R.string.movie_order_detail_cid));
    }

    /**
     * Returns the same subject on every call, so every subscriber sees the refund clicks from this
     * block.
     */
    @Override
    public final Observable<MovieSeatOrder> getSeatObservable() {
        return this.seatSubject;
    }
}
