/*
 * Shows a pay-deadline countdown for orders whose price is locked, and hides itself otherwise.
 * bind reads order.order.lockPrice and payLeftSecond, stores the listener and calls
 * startCountdown. startCountdown cancels any running subscription, then either shows the timeout
 * text at once or runs an Rx interval that rewrites countdownText every second. When the count
 * runs out, the timeout text is shown, finished is set and the listener's onCountdownFinished
 * fires. stopCountdown, called on detach and when a later bind finds no lock, unsubscribes and
 * marks the countdown finished.
 */
package com.meituan.android.movie.tradebase.pay.view2;
import com.meituan.android.movie.tradebase.util.NumberUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MoviePayOrderLockPriceCountdownBlock2 extends LinearLayout {
  /**
   * Patch redirect: when PatchProxy.isSupport accepts a call, accessDispatch handles it in place
   * of the local body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public CountdownListener listener;
  /**
   * Holds the ticking subscription. startCountdown unsubscribes the previous one before assigning
   * a new one, so at most one countdown drives countdownText.
   */
  public Subscription countdownSubscription;
  public TextView countdownText;
  /**
   * Becomes true when payLeftSecond is zero or less, when the interval completes, or after
   * stopCountdown.
   */
  public boolean finished;

  public MoviePayOrderLockPriceCountdownBlock2(Context context) {
    this(context, null);
    Object[] args = {context};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2052909)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2052909);
    }
  }

  public MoviePayOrderLockPriceCountdownBlock2(Context context, AttributeSet attrs) {
    super(context, attrs);
    Object[] args = {context, attrs};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 633543)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 633543);
      return;
    }
    initView();
  }

  private void initView() {
    Object[] args = new Object[0];
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5181774)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5181774);
      return;
    }
    setOrientation(LinearLayout.HORIZONTAL);
    setGravity(Gravity.CENTER);
    // Applies 9dp of padding on all four sides, each converted to pixels.
    setPadding(DimensionUtils.dpToPx(9.0F), DimensionUtils.dpToPx(9.0F), DimensionUtils.dpToPx(9.0F),
        DimensionUtils.dpToPx(9.0F));
    setBackgroundResource(R.drawable.movie_shape_solid_corners_10);
    View contentView = LayoutInflater.from(getContext())
        .inflate(R.layout.movie_block_pay_order_lock_price_countdown_timer, this);
    countdownText = contentView.findViewById(R.id.tv_countdown_timer_text);
  }

  public final void bind(MoviePayOrderBean order, boolean forceBind,
      CountdownListener listener) {
    Object[] args = {order, (byte) 1, listener};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16132554)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16132554);
      return;
    }
    // A missing order or inner order only hides the block; stopCountdown is called only in the
    // branch where lockPrice is false.
    if (order != null && order.order != null) {
      boolean lockPrice = order.order.lockPrice;
      long payLeftSecond = order.order.payLeftSecond;
      if (lockPrice) {
        setVisibility(VISIBLE);
        // The listener is replaced only when the price is locked; startCountdown and onCompleted
        // notify this listener.
        this.listener = listener;
        startCountdown(payLeftSecond);
      } else {
        stopCountdown();
        setVisibility(GONE);
      }
    } else {
      setVisibility(GONE);
    }
  }

  private void stopCountdown() {
    Object[] args = new Object[0];
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14386518)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14386518);
      return;
    }
    finished = true;
    if (countdownSubscription != null) {
      countdownSubscription.unsubscribe();
    }
  }

  @Override
  public void onDetachedFromWindow() {
    Object[] args = new Object[0];
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16229048)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16229048);
      return;
    }
    // Unsubscribes on detach so the interval stops updating this view once it leaves the window.
    stopCountdown();
    super.onDetachedFromWindow();
  }

  /**
   * Gives the remaining seconds for a tick: with leftSecond 90, tick 0 gives 90 and tick 89 gives
   * 1.
   */
  static Long subtract(long leftSecond, Long tick) {
    Object[] args = {leftSecond, tick};
    if (PatchProxy.isSupport(args, null, changeQuickRedirect, 4034800)) {
      return (Long) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 4034800);
    }
    return leftSecond - tick;
  }

  /**
   * Keeps the stream going while the remaining seconds are above zero; the first 0 makes takeWhile
   * complete the stream.
   */
  static Boolean isPositive(Long tick) {
    Object[] args = {tick};
    if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3530578)) {
      return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3530578);
    }
    return tick > 0;
  }

  private void startCountdown(long payLeftSecond) {
    Object[] args = {payLeftSecond};
    if (PatchProxy.isSupport(args, this, changeQuickRedirect, 829514)) {
      PatchProxy.accessDispatch(args, this, changeQuickRedirect, 829514);
      return;
    }
    if (countdownSubscription != null) {
      countdownSubscription.unsubscribe();
    }
    // Zero or negative time skips the interval entirely: the timeout text is shown and the
    // listener is notified synchronously, still inside bind.
    finished = payLeftSecond <= 0;
    if (this.finished) {
      countdownText.setText(
          CopyWriterHelper.getInstance(getContext())
              .getLocalizedString(R.string.movie_seat_order_timeout));
      if (listener != null) {
        listener.onCountdownFinished();
      }
      return;
    }
    // Emits the remaining seconds once per second until it reaches zero
    countdownSubscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
        .map(tick -> subtract(payLeftSecond, tick))
        .takeWhile(MoviePayOrderLockPriceCountdownBlock2::isPositive)
        .onBackpressureLatest()
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<Long>() {
          @Override
          public void onNext(Long value) {
            renderCountdown(value);
          }

          // For payLeftSecond 3, the interval yields ticks 0, 1, 2 and 3, which are mapped to 3,
          // 2, 1 and 0. takeWhile passes 3, 2 and 1 to onNext, and the 0 ends the stream.
          // Completion therefore lands about three seconds after bind, and 00:00 is never
          // rendered.
          @Override
          public void onCompleted() {
            finished = true;
            countdownText.setText(
                CopyWriterHelper.getInstance(getContext())
                    .getLocalizedString(R.string.movie_seat_order_timeout));
            if (listener != null) {
              listener.onCountdownFinished();
            }
          }

          // An error in the chain only unsubscribes and marks the countdown finished; it neither
          // sets the timeout text nor calls the listener.
          @Override
          public void onError(Throwable e) {
            stopCountdown();
          }

          // Splits the seconds into minutes and seconds: 125 gives minute 2 and sec 5. Each part
          // goes through NumberUtils.formatTwoDigits into the normal countdown pattern.
          private void renderCountdown(Long tick) {
            int pattern = R.string.movie_seat_order_normal_count_down;
            int minute = (int) (tick / 60);
            int sec = (int) (tick % 60);

            // This local shadows the countdownText field, hence the outer-class qualifier below.
            // The formatted time is then wrapped again by the detail countdown string.
            String countdownText = CopyWriterHelper.getInstance(getContext())
                .getFormattedString(pattern,
                    NumberUtils.formatTwoDigits(minute),
                    NumberUtils.formatTwoDigits(sec)
                );
            MoviePayOrderLockPriceCountdownBlock2.this.countdownText.setText(
                CopyWriterHelper.getInstance(getContext())
                    .getFormattedString(R.string.movie_payseat_detail_countdown,
                        new Object[]{countdownText}));
          }
        });
  }

  /**
   * Callback for the moment the lock expires. It fires from startCountdown when no time is left,
   * or from onCompleted.
   */
  public interface CountdownListener {

    void onCountdownFinished();
  }
}
