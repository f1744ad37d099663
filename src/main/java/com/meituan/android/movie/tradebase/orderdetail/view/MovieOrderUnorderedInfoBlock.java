/*
 * Order-detail block shown while the payment result is unknown: each bind fills two fixed
 * localized texts and wires a refresh link. Each tap on that link logs a click and shows a
 * progress snackbar that a one-second timer closes. Taps travel through RefreshClickAction and
 * handleRefreshClick to onMovieClick, and timer items travel through SnackbarDismissAction and
 * handleDismissSnackbar to dismissSnackbar. The click stream sits in the inherited subscriptions
 * and the timers in subscriptions2, which detaching unsubscribes after closing any open snackbar.
 * Every method first lets PatchProxy run a registered replacement instead of its body.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.view.snackbar.progress.ProgressSnackbarDialog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class MovieOrderUnorderedInfoBlock extends MovieOrderDetailBlock2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first tap; it is reused while showing and replaced by a new dialog otherwise.
     */
    public ProgressSnackbarDialog snackbar;
    public TextView tipView;
    public TextView statusView;
    public TextView refreshView;
    /**
     * Holds only the dismiss timers, apart from the inherited container that holds the click
     * stream.
     */
    public CompositeSubscription subscriptions2;
    /**
     * Kept so the next bind can remove it; null before the first bind.
     */
    private Subscription refreshClickSubscription;

    public MovieOrderUnorderedInfoBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2320494)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2320494);
            return;
        }
        subscriptions2 = new CompositeSubscription();
    }

    @Override
    public final View createBottomView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4943534)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4943534);
        }
        return inflate(getContext(), R.layout.movie_order_detail_unorderinfo_block, null);
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14185876)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14185876);
            return;
        }
        super.initViews();
        this.tipView = (TextView) this.findViewById(R.id.movie_ticket_un_get_tip);
        this.statusView = (TextView) this.findViewById(R.id.movie_ticket_un_get_tv);
        this.refreshView = (TextView) this.findViewById(R.id.movie_ticket_refresh_order);
    }

    @Override
    public final void setOrderContent(MovieSeatOrder movieSeatOrder, boolean z) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16519595)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16519595);
            return;
        }
        // Both texts come from string resources, not from the order passed in.
        TradeViewUtils.setTextOrGone(this.tipView, CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_seat_pay_result_unknown_desc));
        TradeViewUtils.setTextOrGone(this.statusView, CopyWriterHelper.getInstance(getContext()).getLocalizedString(R.string.movie_seat_pay_result_unknown));

        // Taps after the first are dropped for one second, the same span the snackbar stays up.
        // The stream of the previous bind is dropped first, so rebinding does not pile them up.
        subscriptions.remove(refreshClickSubscription);
        // The remove above also unsubscribes the stream it finds; on the first bind the field is
        // null and nothing matches.
        refreshClickSubscription = RxViews.clicks(refreshView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .doOnNext(new RefreshClickAction(this))
                .subscribe();
        subscriptions.add(refreshClickSubscription);

        Map<String, Object> val = new HashMap<>();
        val.put("order_id", this.order.id);
        // A view event is logged on every bind, rebinds of the same order included.
        MovieStatistics.logView(context.getApplicationContext(), "b_movie_yu4lchqm_mv", val, cid);
    }

    /**
     * Refresh-tap handler: it logs, shows the snackbar and schedules its closing; nothing here
     * reloads the order.
     */
    private void onMovieClick(Void view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 8798697)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 8798697);
            return;
        }
        Map<String, Object> val = new HashMap<>();
        val.put("order_id", this.order.id);
        MovieStatistics.logClick(context.getApplicationContext(), "b_movie_yu4lchqm_mc", val, cid);
        showSnackbar("刷新支付结果中");
        // Each tap gets its own timer: taps at 0 and 1.2 s give timers firing at 1 s and 2.2 s,
        // each closing whatever snackbar is showing then.
        subscriptions2.add(Observable.timer(1, TimeUnit.SECONDS)
                .doOnNext(new SnackbarDismissAction(this))
                .subscribe());
    }

    private void dismissSnackbar(Long aLong) {
        if (PatchProxy.isSupport(new Object[]{aLong}, this, changeQuickRedirect, 15523143)) {
            PatchProxy.accessDispatch(new Object[]{aLong}, this, changeQuickRedirect, 15523143);
            return;
        }
        // A timer that fires after the snackbar was already closed does nothing.
        if (snackbar != null && snackbar.isShowing()) {
            snackbar.dismiss();
        }
    }

    private void showSnackbar(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 11758478)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 11758478);
            return;
        }

        // Only a dialog that is still showing is reused, so a later call while it is up changes
        // its message instead of stacking a second one.
        if (snackbar == null || !snackbar.isShowing()) {
            snackbar = new ProgressSnackbarDialog(this.getContext());
        }
        snackbar.setMessage(message);
        // The user may cancel it early; the timer's dismiss then finds it not showing and skips
        // it.
        snackbar.setCancelable(true);
        snackbar.setCallback(null);
        snackbar.show();
    }

    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11666354)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11666354);
            return;
        }
        if (snackbar != null && snackbar.isShowing()) {
            snackbar.dismiss();
        }
        // Cancels pending timers so none fires after detaching; anything added to subscriptions2
        // afterwards is unsubscribed at once.
        subscriptions2.unsubscribe();
        super.onDetachedFromWindow();
    }

    // Called by SnackbarDismissAction.
    public static void handleDismissSnackbar(MovieOrderUnorderedInfoBlock block, Long aLong) {
        block.dismissSnackbar(aLong);
    }

    // Called by RefreshClickAction.
    public static void handleRefreshClick(MovieOrderUnorderedInfoBlock block, Void view) {
        block.onMovieClick(view);
    }
}
