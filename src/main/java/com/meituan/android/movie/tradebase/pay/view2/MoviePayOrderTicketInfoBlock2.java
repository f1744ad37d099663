/*
 * Shows the ticket summary block of the pay-order page: poster, movie, cinema, show time, language
 * and dimension, original price, hall and seats, plus a payment countdown. bind() fills every view
 * from a MoviePayOrderBean and either hides the countdown or starts a one-second RxJava interval.
 * The interval maps elapsed ticks to remaining seconds through TicketInfoMapper and stops through
 * TicketInfoStaticMapper. setLeftTime renders each tick. countdownSubscription, finished and
 * countdownCallback are shared by startCountdown, stopCountdown and onDetachedFromWindow, so at
 * most one timer runs and it stops when the view leaves the window.
 */
package com.meituan.android.movie.tradebase.pay.view2;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.NumberUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.monitor.sniffer.Sniffer2;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.model.MovieSeatPosition;
import com.meituan.android.movie.tradebase.model.MovieSectionSeats;
import com.meituan.android.movie.tradebase.pay.model.NodePayOrder;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.util.DateUtils2;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.drarevel.android.cinema.view.MovieRoundRectFImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class MoviePayOrderTicketInfoBlock2 extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView countdownText;
    public LinearLayout countdownContainer;
    public MovieRoundRectFImageView poster;
    public TextView movieName;
    public TextView cinemaName;
    public TextView movieType;
    public TextView movieTime;
    public FlexboxLayout seatsLayout;
    /**
     * Assigned by bind only on the countdown branch. It is told when the countdown completes or
     * when it starts with no time left, but not when it is stopped or fails.
     */
    public MoviePayOrderLockPriceCountdownBlock2.CountdownListener countdownCallback;
    public TextView originPriceText;
    public ImageLoader imageLoader;
    /**
     * Holds the running interval. It is unsubscribed before a new one starts, on stop and on
     * detach, so ticks from an old bind never overwrite countdownText.
     */
    public Subscription countdownSubscription;
    /**
     * Set to true when the countdown completes, is stopped or starts at zero or below. It is false
     * while a positive countdown runs.
     */
    public boolean finished;

    public MoviePayOrderTicketInfoBlock2(Context context) {
        this(context, null);
        // When PatchProxy.isSupport reports a redirect, accessDispatch handles the call. Every
        // method below uses this pattern and skips its own body in that case; here the delegated
        // constructor has already run by then.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2683569)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2683569);
        }
    }

    public MoviePayOrderTicketInfoBlock2(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 16669621)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 16669621);
        } else {
            initViews();
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1273016)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1273016);
            return;
        }
        // Fetched once per view and used only to load the poster.
        imageLoader = ServiceLoaderFacade.load(this.getContext(), ImageLoader.class);
        // The layout is inflated with this view as parent, so every lookup below finds children of
        // this block.
        View root = LayoutInflater.from(this.getContext()).inflate(R.layout.movie_block_pay_order_ticket_info, this);
        this.countdownContainer = (LinearLayout) root.findViewById(R.id.ll_countdown_timer_container);
        this.countdownText = (TextView) root.findViewById(R.id.tv_countdown_timer_text1);
        this.movieName = (TextView) root.findViewById(R.id.pay_order_ticket_movie_name);
        this.cinemaName = (TextView) root.findViewById(R.id.pay_order_ticket_cinema_name);
        this.movieType = (TextView) root.findViewById(R.id.pay_order_movie_type);
        this.movieTime = (TextView) root.findViewById(R.id.pay_order_movie_time);
        this.seatsLayout = (FlexboxLayout) root.findViewById(R.id.flexbox_seats);
        this.poster = (MovieRoundRectFImageView) root.findViewById(R.id.movie_poster);
        this.originPriceText = (TextView) root.findViewById(R.id.ticket_origin_price_desc);
    }

    public final void bind(MoviePayOrderBean payOrder, boolean isLockPrice, MoviePayOrderLockPriceCountdownBlock2.CountdownListener countdownCallback) {
        if (PatchProxy.isSupport(new Object[]{payOrder, new Byte((byte) 1), countdownCallback}, this, changeQuickRedirect, 6829493)) {
            PatchProxy.accessDispatch(new Object[]{payOrder, new Byte((byte) 1), countdownCallback}, this, changeQuickRedirect, 6829493);
            return;
        }
        // Without order data, nothing can be shown. The empty case is reported with the page name
        // and request path, and the whole block is hidden.
        if (payOrder == null || payOrder.order == null) {
            Sniffer2.getInstance(this.getContext()).report("PaySeatActivity", "data_empty", "合单页影片信息模块数据为空", "/createorder/v18/create.json");
            this.setVisibility(View.GONE);
            return;
        }
        this.setVisibility(View.VISIBLE);
        NodePayOrder order = payOrder.order;
        // Lock-price orders show no countdown, and any timer left from an earlier bind is stopped.
        if (payOrder.isLockPrice()) {
            //锁价流程
            this.countdownContainer.setVisibility(View.GONE);
            stopCountdown();
        } else {
            //普通流程
            this.countdownContainer.setVisibility(View.VISIBLE);
            // The callback must be stored before startCountdown, which may call it straight away
            // when payLeftSecond is zero or negative.
            this.countdownCallback = countdownCallback;
            startCountdown(order.payLeftSecond);
        }

        if (!TextUtils.isEmpty(order.movieImageUrl)) {
            // The URL is resized to 80 by 113 before loading. With an empty URL the poster view is
            // left as it was.
            imageLoader.load(this.poster, ImageUrlUtils.getResizedUrl(order.movieImageUrl, 80, 113));
        }

        TradeViewUtils.setTextOrGone(this.movieName, order.movieName);
        final String showEndTime = order.showEndTime;
        // The text is the relative-formatted show time, a hyphen, and showEndTime as given.
        TradeViewUtils.setTextOrGone(this.movieTime, DateUtils2.formatRelativeDateTime(order.showTime, Calendar.getInstance(Locale.CHINA)) + "-" + showEndTime);
        TradeViewUtils.setTextOrGone(this.movieType, buildOrderSpec(payOrder));
        TradeViewUtils.setTextOrGone(this.cinemaName, order.cinemaName);
        // Filled with the seat count and the original price of the order.
        String ticketPriceDesc = CopyWriterHelper.getInstance(this.getContext())
                .getFormattedString(R.string.movie_pay_order_origin_price_desc, order.getSeatCount(), order.originalPrice);
        this.originPriceText.setText(ticketPriceDesc);
        // 影厅名称，再按分区列出分区名称和各座位坐标
        seatsLayout.removeAllViews();
        addSeatText(order.hallName);
        List<MovieSectionSeats> sectionSeatsList = order.sectionSeats;
        if (!ListUtils.isListEmpty(sectionSeatsList)) {
            for (MovieSectionSeats sectionSeats : sectionSeatsList) {
                addSeatText(sectionSeats.sectionName);
                for (MovieSeatPosition seatPosition : sectionSeats.list) {
                    // A seat with rowId 5 and columnId 12 becomes "5排12座".
                    addSeatText(seatPosition.rowId + "排" + seatPosition.columnId + "座");
                }
            }
        }
    }

    private String buildOrderSpec(MoviePayOrderBean payOrder) {
        if (PatchProxy.isSupport(new Object[]{payOrder}, this, changeQuickRedirect, 16764390)) {
            return (String) PatchProxy.accessDispatch(new Object[]{payOrder}, this, changeQuickRedirect, 16764390);
        }
        // Language and dimension are joined with no separator between them.
        return payOrder.getOrderLanguage() + payOrder.getOrderDimension();
    }

    private void startCountdown(long payLeftSecond) {
        if (PatchProxy.isSupport(new Object[]{new Long(payLeftSecond)}, this, changeQuickRedirect, 3586085)) {
            PatchProxy.accessDispatch(new Object[]{new Long(payLeftSecond)}, this, changeQuickRedirect, 3586085);
            return;
        }
        // Cancels a timer from an earlier call before a new one is created or the zero case
        // returns.
        if (this.countdownSubscription != null) {
            this.countdownSubscription.unsubscribe();
        }

        // With no time left, no interval is created. The text shows zero minutes and seconds and
        // the callback fires at once.
        this.finished = payLeftSecond <= 0;
        if (this.finished) {
            setLeftTime(0);
            if (countdownCallback != null) {
                countdownCallback.onCountdownFinished();
            }
            return;
        }

        // The first tick comes right away. With payLeftSecond 90, the elapsed values 0, 1, 2 and
        // so on map to 90, 89, …, 0, -1. takeWhile lets through the 91 values from 90 down to 0
        // and completes on -1, and onCompleted then fires the callback.
        this.countdownSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .map(new TicketInfoMapper(payLeftSecond))
                .takeWhile(TicketInfoStaticMapper.INSTANCE)
                .onBackpressureLatest()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public final void onCompleted() {
                        // Runs only when the stream ends naturally, not after unsubscribe, so the
                        // callback fires at most once per started countdown.
                        MoviePayOrderTicketInfoBlock2.this.finished = true;
                        if (MoviePayOrderTicketInfoBlock2.this.countdownCallback != null) {
                            MoviePayOrderTicketInfoBlock2.this.countdownCallback.onCountdownFinished();
                        }
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // An error only stops the countdown. The callback is not called and the
                        // text keeps its last value.
                        MoviePayOrderTicketInfoBlock2.this.stopCountdown();
                    }

                    @Override
                    public final void onNext(Long aLong) {
                        this.onTick(aLong);
                    }

                    private void onTick(Long timeLeft) {
                        MoviePayOrderTicketInfoBlock2.this.setLeftTime(timeLeft);
                    }
                });
    }

    // 剩余秒数 = 总秒数 - 已经过的秒数
    static Long subtractTime(long expireSeconds, Long elapsedSeconds) {
        if (PatchProxy.isSupport(new Object[]{new Long(expireSeconds), elapsedSeconds}, null, changeQuickRedirect, 11416928)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{new Long(expireSeconds), elapsedSeconds}, null, changeQuickRedirect, 11416928);
        }
        // Elapsed 3 with expireSeconds 90 gives 87 seconds left.
        return expireSeconds - elapsedSeconds;
    }

    // 剩余秒数不小于 0 时继续倒计时
    static Boolean checkRunning(Long timeLeft) {
        if (PatchProxy.isSupport(new Object[]{timeLeft}, null, changeQuickRedirect, 2162151)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{timeLeft}, null, changeQuickRedirect, 2162151);
        }
        // The test is "greater than -1", so 0 still passes and is displayed. The first negative
        // value ends the stream.
        return timeLeft.longValue() > -1L;
    }

    private void setLeftTime(long time) {
        if (PatchProxy.isSupport(new Object[]{new Long(time)}, this, changeQuickRedirect, 11377171)) {
            PatchProxy.accessDispatch(new Object[]{new Long(time)}, this, changeQuickRedirect, 11377171);
            return;
        }
        int countdownMessageId = R.string.movie_seat_order_normal_count_down;
        // Values of zero or below show as 0 and 0. For 125 seconds, 2 minutes and 5 seconds go to
        // formatTwoDigits.
        int minutes = time > 0 ? (int) (time / 60) : 0;
        int seconds = time > 0 ? (int) (time % 60) : 0;
        this.countdownText.setText(CopyWriterHelper.getInstance(this.getContext()).getFormattedString(countdownMessageId, NumberUtils.formatTwoDigits(minutes), NumberUtils.formatTwoDigits(seconds)));
    }

    private void stopCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10728136)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10728136);
            return;
        }
        // Stopping marks the countdown as finished without notifying countdownCallback.
        this.finished = true;
        if (this.countdownSubscription != null) {
            this.countdownSubscription.unsubscribe();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12827181)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12827181);
            return;
        }
        super.onDetachedFromWindow();
        // Stops the interval so it no longer updates a detached view. Reattaching does not restart
        // it; only another bind does.
        stopCountdown();
    }

    private void addSeatText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 12697203)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 12697203);
            return;
        }
        // Empty hall, section or seat text adds no view, so missing names leave no blank chip.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        TextView tv = new TextView(this.getContext());
        tv.setTextColor(getResources().getColor(R.color.movie_color_666666));
        tv.setTextSize(13);
        // The right padding of 4dp spaces consecutive chips in the flex layout.
        tv.setPadding(0, 0, DimensionUtils.dpToPx(4.0F), 0);
        tv.setText(text);
        this.seatsLayout.addView(tv);
    }

    private static class TicketInfoMapper
            implements Func1<Long, Long> {
        /**
         * The total seconds at the time the countdown started; each elapsed tick is subtracted
         * from this value.
         */
        private final long expireSeconds;

        public TicketInfoMapper(final long expireSeconds) {
            this.expireSeconds = expireSeconds;
        }

        @Override
        public final Long call(Long elapsedSeconds) {
            return MoviePayOrderTicketInfoBlock2.subtractTime(expireSeconds, elapsedSeconds);
        }
    }

    private static class TicketInfoStaticMapper
            implements Func1<Long, Boolean> {
        /**
         * Holds no state, so a single shared instance serves every countdown.
         */
        public static final TicketInfoStaticMapper INSTANCE = new TicketInfoStaticMapper();

        @Override
        public final Boolean call(Long timeLeft) {
            return MoviePayOrderTicketInfoBlock2.checkRunning(timeLeft);
        }
    }
}
