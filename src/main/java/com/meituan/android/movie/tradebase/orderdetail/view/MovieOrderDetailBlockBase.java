/*
 * Builds the shared part of a movie order detail screen as a vertical layout block. A subclass
 * supplies the layout through init() and its own rendering through showOrder(). Everything else
 * here is common to all blocks. newInstance picks the subclass that matches the order's state.
 * After onInit has bound the views, setSeatOrder fills in the movie, cinema, seat, time, coupon
 * and easter-egg fields, starts a 30-second countdown to the show, and sets up the fans-meeting
 * section. In that section, tapping expands or collapses the text, and after the show it shows a
 * share button. The countdown's Rx subscriptions are cleared on every bind and unsubscribed when
 * the view leaves the window.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.base.copywriter.CopyWriter;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MovieLinearLayout;
import com.meituan.android.movie.tradebase.common.view.SimpleExpandableTextView;
import com.meituan.android.movie.tradebase.log.MovieCodeLog;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.orderdetail.contract.BitmapHolder;
import com.meituan.android.movie.tradebase.orderdetail.contract.BitmapLoader;
import com.meituan.android.movie.tradebase.orderdetail.contract.CinemaHolder;
import com.meituan.android.movie.tradebase.orderdetail.contract.MovieHolder;
import com.meituan.android.movie.tradebase.orderdetail.contract.Refreshable;
import com.meituan.android.movie.tradebase.orderdetail.contract.SeatOrderHolder;
import com.meituan.android.movie.tradebase.orderdetail.contract.Toggleable;
import com.meituan.android.movie.tradebase.seatorder.MovieSeatStatus;
import com.meituan.android.movie.tradebase.seatorder.OrderStatusMapper;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.NodeCinema;
import com.meituan.android.movie.tradebase.seatorder.model.NodeMovie;
import com.meituan.android.movie.tradebase.seatorder.model.NodeShow;
import com.meituan.android.movie.tradebase.util.SeatLabelFormatter;
import com.meituan.android.movie.tradebase.util.DimenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Implements several holder, loader and toggle contracts so callers can treat any order block the
 * same way. Views can be read only after onInit has run bindViews, and order-dependent fields are
 * filled only by setSeatOrder.
 */
public abstract class MovieOrderDetailBlockBase extends MovieLinearLayout implements CinemaHolder<NodeCinema>,
        Refreshable<Void>, SeatOrderHolder<MovieSeatOrder>, BitmapLoader<Bitmap>, BitmapHolder<Bitmap>,
        Toggleable<Void>, MovieHolder<NodeMovie> {
    /**
     * Each method below first asks PatchProxy whether a replacement is registered for it. If one
     * is, the call is forwarded with the same arguments and the body here is skipped, and methods
     * with a result return the forwarded result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in onInit from four resource colors. bindOrderInfo uses it to style the seat
     * label text.
     */
    public SeatLabelFormatter colorScheme;
    public LinearLayout fansMeetingLayout;
    /**
     * Gates setShareVisibility: the constructor sets it to false, and while it stays false that
     * method changes nothing.
     */
    public boolean canShowShare;
    public ImageView fansMeetingArrow;
    public LinearLayout ticketInfoLayout;
    public SimpleExpandableTextView fansMeetingText;
    public TextView movieNameText;
    public TextView cinemaNameText;
    public TextView seatPositionText;
    public TextView timeText;
    public RelativeLayout cinemaNameLayout;
    public TextView couponTipText;
    public TextView startTimeText;
    /**
     * The last non-null order passed to setSeatOrder. openShowDetail reads it when the share
     * button is tapped.
     */
    public MovieSeatOrder seatOrder;
    /**
     * Holds the countdown subscription. startCountdown clears it before each bind, so only one
     * timer updates startTimeText at a time.
     */
    public rx.internal.util.SubscriptionList subscriptions;
    public SimpleExpandableTextView.CollapseExpandListener expandListener;
    /**
     * Emits null at the start of each fans-meeting expand or collapse. It is created in onInit, so
     * getToggleSubject returns null before then.
     */
    public rx.subjects.PublishSubject<Void> toggleSubject;
    /**
     * Copied from the show in updateFansMeetingState. The collapse listener reads it to keep the
     * arrow hidden once the show has passed.
     */
    public boolean afterShow;
    public View shareButton;
    public TextView easterEggText;

    public MovieOrderDetailBlockBase(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4e10d40bdab75db2ccb31ab3bd993e44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4e10d40bdab75db2ccb31ab3bd993e44");
            return;
        }
        // Share stays disabled unless something later sets canShowShare. The collapse listener and
        // the subscription list exist before any order is bound.
        canShowShare = false;
        // Attached to fansMeetingText only while the show has not passed. It re-evaluates the
        // arrow each time the text finishes collapsing.
        expandListener = new SimpleExpandableTextView.CollapseExpandListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onCollapsed(SimpleExpandableTextView simpleExpandableTextView) {
                if (PatchProxy.isSupport(new Object[]{simpleExpandableTextView}, this, changeQuickRedirect, false, "a4bde974ae48bad759dd4a258f6db530", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{simpleExpandableTextView}, this, changeQuickRedirect, false, "a4bde974ae48bad759dd4a258f6db530");
                    return;
                }
                // The arrow is shown, pointing down, only if the collapsed text is still cut off
                // and the show has not passed. If the whole text fits, there is nothing to expand,
                // so the arrow is hidden.
                if (simpleExpandableTextView.isEllipsized() && !isAfterShow2(MovieOrderDetailBlockBase.this)) {
                    getFansMeetingArrow(MovieOrderDetailBlockBase.this).setVisibility(View.VISIBLE);
                    getFansMeetingArrow(MovieOrderDetailBlockBase.this).setImageResource(R.drawable.movie_ic_arrow_down);
                } else {
                    getFansMeetingArrow(MovieOrderDetailBlockBase.this).setVisibility(View.GONE);
                }
            }

            @Override
            public void onExpanded(SimpleExpandableTextView simpleExpandableTextView) {

            }
        };
        subscriptions = new rx.internal.util.SubscriptionList();
    }

    /**
     * Static accessors that let the anonymous collapse listener read this block's afterShow flag
     * and arrow view.
     */
    public static boolean isAfterShow2(MovieOrderDetailBlockBase movieOrderDetailBlockBase) {
        return movieOrderDetailBlockBase.afterShow;
    }

    public static ImageView getFansMeetingArrow(MovieOrderDetailBlockBase movieOrderDetailBlockBase) {
        return movieOrderDetailBlockBase.fansMeetingArrow;
    }

    @Override
    public void onInit() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8180ffd0d641a60ba55274108b9063a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8180ffd0d641a60ba55274108b9063a4");
            return;
        }
        // Created before bindViews so the subject exists as soon as views can be clicked.
        toggleSubject = rx.subjects.PublishSubject.create();
        // init() is the subclass's layout root. Every id looked up in bindViews is searched under
        // it.
        bindViews(init());
        colorScheme = new SeatLabelFormatter(
                ContextCompat.getColor(getContext(), R.color.movie_color_666666),
                ContextCompat.getColor(getContext(), R.color.movie_color_ddb85f),
                ContextCompat.getColor(getContext(), R.color.movie_color_666666),
                ContextCompat.getColor(getContext(), R.color.movie_color_c5c5c5));
    }

    /**
     * Picks the block that fits the order's state, or returns null when there is no order.
     */
    public static MovieOrderDetailBlockBase newInstance(Activity activity, MovieSeatOrder order, boolean hideOrderInfo) {
        if (PatchProxy.isSupport(new Object[]{activity, order, hideOrderInfo ? (byte) 1 : 0}, null, changeQuickRedirect, true, "9785c2708a13524731e4c998be4c17e4", 4611686018427387904L)) {
            return (MovieOrderDetailBlockBase) PatchProxy.accessDispatch(new Object[]{activity, order, hideOrderInfo ? (byte) 1 : 0}, null, changeQuickRedirect, true, "9785c2708a13524731e4c998be4c17e4");
        }
        // A null order yields no block at all, so callers must handle a null result.
        if (order == null) {
            return null;
        }
        MovieSeatStatus status = OrderStatusMapper.resolveStatus(order);
        // Unpaid is checked first, whatever the resolved status. hideOrderInfo picks between the
        // two unpaid variants, for example unpaid with hideOrderInfo true gives
        // MovieOrderDetailUnOrderInfoBlock.
        if (order.isUnpaid()) {
            if (hideOrderInfo) {
                return new MovieOrderDetailUnOrderInfoBlock(activity);
            }
            return new MovieOrderDetailUnpaidBlock(activity);
        }
        // Any paid order whose status is neither SEATING nor SEAT_FAIL, for example UNUSED, gets
        // the bottom block. Only those two statuses reach the seating block, which also receives
        // hideOrderInfo.
        if (status != MovieSeatStatus.SEATING && status != MovieSeatStatus.SEAT_FAIL) {
            return new MovieOrderDetailBottomBlock(activity);
        }
        return new MovieOrderDetailSeatingBlock(activity, hideOrderInfo);
    }

    /**
     * Caches the common child views so that binding an order does no further lookups.
     */
    private void bindViews(View root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, "4683feb1663f74bc3424a17d15b6323d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{root}, this, changeQuickRedirect, false, "4683feb1663f74bc3424a17d15b6323d");
            return;
        }

        cinemaNameLayout = (RelativeLayout) root.findViewById(R.id.movie_order_cinema_name_layout);
        ticketInfoLayout = (LinearLayout) root.findViewById(R.id.movie_ticket_info);
        movieNameText = (TextView) root.findViewById(R.id.movie_order_name);
        cinemaNameText = (TextView) root.findViewById(R.id.movie_order_cinema_name);
        seatPositionText = (TextView) root.findViewById(R.id.movie_order_seat_position);
        timeText = (TextView) root.findViewById(R.id.movie_order_time);
        couponTipText = (TextView) findViewById(R.id.movie_order_coupon_tip);
        startTimeText = (TextView) root.findViewById(R.id.movie_order_start_time);
        easterEggText = (TextView) root.findViewById(R.id.easter_egg_text);
        bindFansMeetingViews(root);
    }

    private void bindFansMeetingViews(View root) {
        if (PatchProxy.isSupport(new Object[]{root}, this, changeQuickRedirect, false, "d169f90b8bb18fcb7ac847de8139444e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{root}, this, changeQuickRedirect, false, "d169f90b8bb18fcb7ac847de8139444e");
            return;
        }

        fansMeetingLayout = (LinearLayout) root.findViewById(R.id.fans_meeting_layout);
        fansMeetingText = (SimpleExpandableTextView) root.findViewById(R.id.fans_meeting_text);
        fansMeetingArrow = (ImageView) root.findViewById(R.id.fans_meeting_arrow);
        // The layout must contain btn_share, because its click listener is set without a null
        // check.
        shareButton = root.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(view -> onShareClick(this, view));
    }

    public static void onShareClick(MovieOrderDetailBlockBase base, View view) {
        if (PatchProxy.isSupport(new Object[]{base, view}, null, changeQuickRedirect, true, "a3797c7b07fd9cc083a388a2eeb1b330", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{base, view}, null, changeQuickRedirect, true, "a3797c7b07fd9cc083a388a2eeb1b330");
            return;
        }
        base.openShowDetail();
    }

    private void openShowDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c07805cd2abff804fe7537512b407b96", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c07805cd2abff804fe7537512b407b96");
            return;
        }
        // Does nothing when no order has been bound yet or the order has no show.
        NodeShow show = seatOrder != null ? seatOrder.show : null;
        if (show != null) {
            // The intent is built from the application context and the show's seqNo, then started
            // from this view's own context.
            Intent intent = MovieRouter.fansMeetingShareIntent(getContext().getApplicationContext(), show.seqNo);
            getContext().startActivity(intent);
        }
    }

    private void toggleFansMeeting() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c2f6bcafc821323d94898b181419f2a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c2f6bcafc821323d94898b181419f2a0");
            return;
        }

        // Taps during an animation are ignored, so an expand and a collapse never run on top of
        // each other.
        if (fansMeetingText.isAnimating()) {
            return;
        }
        // Listeners hear about the toggle before the animation starts.
        toggleSubject.onNext(null);
        ObjectAnimator animator = null;
        // Expanding turns the arrow from 0 to 180 degrees. Collapsing turns it from 180 to 360,
        // which looks the same as 0, so the arrow ends up pointing down again.
        if (fansMeetingText.isExpanded()) {
            fansMeetingText.animateCollapse();
            animator = ObjectAnimator.ofFloat(fansMeetingArrow, "rotation", 180, 360);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        } else {
            fansMeetingText.expandText();
            animator = ObjectAnimator.ofFloat(fansMeetingArrow, "rotation", 0, 180);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.start();
        }
    }

    /**
     * A null order is ignored and the previous order stays bound.
     */
    public final void setSeatOrder(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "0de3db2628beddee40bafdc806e14aa3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "0de3db2628beddee40bafdc806e14aa3");
            return;
        }

        if (movieSeatOrder == null) {
            return;
        }

        // The field is set and the common views are filled before the subclass's showOrder runs,
        // so the subclass sees a complete state.
        seatOrder = movieSeatOrder;
        bindOrderInfo(movieSeatOrder);
        showOrder(movieSeatOrder);
    }

    private void bindOrderInfo(MovieSeatOrder movieSeatOrder) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "60697173bf2a23c755ecaced6eabf846", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder}, this, changeQuickRedirect, false, "60697173bf2a23c755ecaced6eabf846");
            return;
        }

        TradeViewUtils.setTextOrGone(movieNameText, movieSeatOrder.getMovieName());
        TradeViewUtils.setTextOrGone(cinemaNameText, movieSeatOrder.getCinemaName());
        // Seat labels are styled by colorScheme from the order's section seats and written into
        // seatPositionText.
        colorScheme.withSeats(movieSeatOrder.sectionSeats).applyToView(seatPositionText);
        StringBuilder time = new StringBuilder();
        // Each part of the show line is trimmed, and a missing show or a null field counts as
        // empty.
        String timeRange = movieSeatOrder.show == null || movieSeatOrder.show.showTimeRangeDesc == null ? "" : movieSeatOrder.show.showTimeRangeDesc.trim();
        String language = movieSeatOrder.show == null || movieSeatOrder.show.language == null ? "" : movieSeatOrder.show.language.trim();
        String dim = movieSeatOrder.show == null || movieSeatOrder.show.dim == null ? "" : movieSeatOrder.show.dim.trim();
        // The non-empty parts are joined with single spaces. For example, range "19:30-21:40",
        // language " English " and an empty dim give "19:30-21:40 English", and all-empty parts
        // give "".
        if (!TextUtils.isEmpty(timeRange)) {
            time.append(timeRange);
        }
        if (!TextUtils.isEmpty(language)) {
            if (time.length() > 0)
                time.append(' ');
            time.append(language);
        }

        if (!TextUtils.isEmpty(dim)) {
            if (time.length() > 0) {
                time.append(' ');
            }
            time.append(dim);
        }

        TradeViewUtils.setTextOrGone(timeText, time.toString());
        TradeViewUtils.setTextOrGone(easterEggText, movieSeatOrder.movie.eggsDesc);
        TradeViewUtils.setTextOrGone(couponTipText, movieSeatOrder.getTakeTips());
        // The countdown runs only when the resolved status is UNUSED.
        MovieSeatStatus status = OrderStatusMapper.resolveStatus(movieSeatOrder);
        startCountdown(movieSeatOrder, startTimeText, status == MovieSeatStatus.UNUSED);

        // The fans-meeting section appears only when the show carries non-empty fans-meeting text.
        // Otherwise the whole layout is hidden.
        if (movieSeatOrder.show != null && !TextUtils.isEmpty(movieSeatOrder.show.fansMeeting)) {
            fansMeetingLayout.setVisibility(View.VISIBLE);
            TradeViewUtils.setTextOrGone(fansMeetingText, movieSeatOrder.show.fansMeeting);
            String highLight = CopyWriter.getInstance(getContext()).getString(R.string.movie_order_fans_meeting_highlight);
            int highlightColor = ContextCompat.getColor(getContext(), R.color.movie_color_fcb400);
            SpannableStringBuilder builder = new SpannableStringBuilder(highLight);
            // Only the highlight prefix from CopyWriter is colored, because the span covers
            // exactly its length. The show's text follows after a single space, uncolored.
            builder.setSpan(new ForegroundColorSpan(highlightColor), 0, highLight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(' ').append(movieSeatOrder.show.fansMeeting);
            fansMeetingText.setText(builder);
            // This runs after the text is set, because the arrow visibility it decides reads
            // fansMeetingText.isEllipsized().
            updateFansMeetingState(movieSeatOrder.show.afterShow);
        } else {
            fansMeetingLayout.setVisibility(View.GONE);
        }
    }

    private void updateFansMeetingState(boolean afterShow) {
        if (PatchProxy.isSupport(new Object[]{afterShow ? (byte) 1 : 0}, this, changeQuickRedirect, false, "94818a74e0134fb054fb4259a9a16b00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{afterShow ? (byte) 1 : 0}, this, changeQuickRedirect, false, "94818a74e0134fb054fb4259a9a16b00");
            return;
        }
        // Stored so that the collapse listener applies the same rule later.
        this.afterShow = afterShow;
        // Once the show has passed, the section can no longer be tapped or expanded. The arrow is
        // hidden and the share button takes its place.
        if (afterShow) {
            fansMeetingLayout.setOnClickListener(null);
            fansMeetingText.setOnCollapseExpandListener(null);
            fansMeetingArrow.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
        } else {
            // Before the show, tapping toggles the text and the collapse listener keeps the arrow
            // up to date.
            fansMeetingLayout.setOnClickListener(view -> onFansMeetingClick(this, view));
            fansMeetingText.setOnCollapseExpandListener(expandListener);
            shareButton.setVisibility(View.GONE);
            // The arrow is shown only when the text is cut off. Its rotation is reset to 0 so that
            // a rebind after a toggle starts with the arrow pointing down.
            if (fansMeetingText.isEllipsized()) {
                fansMeetingArrow.setVisibility(View.VISIBLE);
            }
            fansMeetingArrow.setRotation(0);
        }
    }

    public static void onFansMeetingClick(MovieOrderDetailBlockBase base, View view) {
        if (PatchProxy.isSupport(new Object[]{base, view}, null, changeQuickRedirect, true, "9c8464d92da24a570dfceec8fcd03780", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{base, view}, null, changeQuickRedirect, true, "9c8464d92da24a570dfceec8fcd03780");
            return;
        }
        base.toggleFansMeeting();
    }

    public void setShareVisibility(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : 0}, this, changeQuickRedirect, false, "70c0f8f685b11da3d0b3a17c8f78e994", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : 0}, this, changeQuickRedirect, false, "70c0f8f685b11da3d0b3a17c8f78e994");
            return;
        }
        // Visibility is applied only when canShowShare is true. Otherwise the share button keeps
        // whatever state updateFansMeetingState gave it.
        if (canShowShare) {
            TradeViewUtils.setViewVisible(shareButton, visible);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "96db10068e2454b4324b089ff536cb76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "96db10068e2454b4324b089ff536cb76");
            return;
        }
        // Stops the countdown when the view leaves the window. Once unsubscribed, the list stays
        // that way, so any subscription added to it later is stopped at once.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Returns the subject as an Observable, so callers can listen for toggles but cannot emit
     * them.
     */
    public final Observable<Void> getToggleSubject() {
        return toggleSubject;
    }

    public abstract void showOrder(MovieSeatOrder movieSeatOrder);

    public Observable<MovieSeatOrder> getSeatOrderObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ca271086165ec235a3933a11cdfc1e78", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ca271086165ec235a3933a11cdfc1e78");
        }
        // By default this completes without emitting any order. A subclass can override it to
        // provide order updates.
        return Observable.empty();
    }

    /**
     * Shows a countdown to the show's start when it begins within a day (or started less than an hour ago),
     * refreshed every 30 seconds.
     */
    private void startCountdown(MovieSeatOrder movieSeatOrder, TextView startTimeText, boolean notDiff) {
        if (PatchProxy.isSupport(new Object[]{movieSeatOrder, startTimeText, notDiff ? (byte) 1 : 0}, this, changeQuickRedirect, false, "24dde3a986500c0abb42cbdd70a214e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieSeatOrder, startTimeText, notDiff ? (byte) 1 : 0}, this, changeQuickRedirect, false, "24dde3a986500c0abb42cbdd70a214e6");
            return;
        }

        // Clearing first stops any countdown from an earlier bind, including when the new order
        // gets no countdown at all.
        subscriptions.clear();
        // The caller passes true only when the resolved status is UNUSED. For any other status no
        // countdown is started, and neither is one for an order without a show.
        if (notDiff && movieSeatOrder.show != null) {
            // Milliseconds until the show starts. A negative value means it has already started.
            long delta = movieSeatOrder.show.startTime - System.currentTimeMillis();
            // The window runs from one hour after the start to 24 hours before it. For example, a
            // show in 2 hours gives 7,200,000, which is inside. A show in 25 hours gives
            // 90,000,000, which is not, and then nothing here changes the view's visibility.
            if (delta < 86400000L && delta >= -3600000L) {
                startTimeText.setVisibility(View.VISIBLE);
                startTimeText.setText(DimenUtils.formatCountdown(getContext(), delta, false));
                // The first tick comes at once and then one every 30 seconds. Ticks that arrive
                // while the main thread is behind are dropped, and the text is updated on the main
                // thread. The timer keeps running until the list is cleared or unsubscribed.
                subscriptions.add(Observable.interval(0L, 30L, TimeUnit.SECONDS).onBackpressureDrop().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                        (Long tick) -> onCountdownTick(this, movieSeatOrder, startTimeText, tick),
                        (Throwable throwable) -> onCountdownError(this, throwable)));
            }
        }
    }

    public static void onCountdownTick(MovieOrderDetailBlockBase base, MovieSeatOrder order, TextView view, Long tick) {
        if (PatchProxy.isSupport(new Object[]{base, order, view, tick}, null, changeQuickRedirect, true, "e9f7b2cb85e202bcb4c6d498d7a3b0b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{base, order, view, tick}, null, changeQuickRedirect, true, "e9f7b2cb85e202bcb4c6d498d7a3b0b6");
            return;
        }
        // The time left is recomputed from the clock on every tick rather than counted down, so
        // dropped or late ticks do not make it drift. The show is known to be non-null because
        // startCountdown checked it.
        long delta = order.show.startTime - System.currentTimeMillis();
        view.setText(DimenUtils.formatCountdown(base.getContext(), delta, false));
    }

    public static void onCountdownError(MovieOrderDetailBlockBase base, Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{base, throwable}, null, changeQuickRedirect, true, "50544aac81fcfe5f81ab10e56a1b4b9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{base, throwable}, null, changeQuickRedirect, true, "50544aac81fcfe5f81ab10e56a1b4b9a");
            return;
        }
        // Errors from the timer are reported under a fixed tag, together with this view's context.
        // The countdown is not restarted.
        MovieCodeLog.createBuilder("\u8ba2\u5355\u8be6\u60c5\u9875\u5012\u8ba1\u65f6").setException(throwable).setContext(base.getContext()).reportError();
    }

    /**
     * Each subclass supplies the image used for sharing, as an Observable.
     */
    public abstract Observable<Bitmap> getShareBitmap();

    /**
     * Must inflate and return the subclass's layout root, containing every id that bindViews and
     * bindFansMeetingViews look up.
     */
    public abstract View init();
}
