/*
 * Shows a coupon's expiry line as a LinearLayout holding one inflated TextView, either as fixed
 * description text or as a live countdown. updateEndTime picks the mode from
 * EndTimeInfo.endTimeType. For the countdown it computes the milliseconds left, and startCountdown
 * subscribes an Rx interval whose ticks SecondsFormatter or MinutesFormatter turn into text for
 * TextSetter or ExpiryTextSetter. The single countdownSubscription field holds the running stream,
 * and each new start cancels the old one first so two timers never write to the view. Above one
 * hour it ticks per minute, then restarts per second when applyDisplayText receives the one-hour
 * text.
 */
package com.meituan.android.movie.tradebase.coupon.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.presentation.base.utils.RxObservers;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.util.DateUtils2;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class CouponCountDownTextView extends LinearLayout {
    /**
     * Consulted by PatchProxy at the top of the constructors and helper methods; when
     * PatchProxy.isSupport is true the call goes to accessDispatch and that method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView timerView;
    /**
     * Null until the first countdown and kept after unsubscribing, which is why cancelCountdown
     * checks both null and isUnsubscribed.
     */
    public Subscription countdownSubscription;

    public CouponCountDownTextView(Context context) {
        // Chains to the three-argument constructor, which already inflates the layout, so the
        // patch check here runs after inflation.
        this(context, null);
        Object[] args = new Object[]{context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5615237)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5615237);
            return;
        }
    }

    public CouponCountDownTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] args = new Object[]{context, attributeSet};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8771022)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8771022);
            return;
        }
    }

    public CouponCountDownTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] args = new Object[]{context, attributeSet, defStyleAttr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15376731)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15376731);
            return;
        }
        // Inflates with attachToRoot true, so the timer block becomes this layout's child and
        // findViewById can find coupon_timer right after.
        LayoutInflater.from(this.getContext()).inflate(R.layout.movie_coupon_item_timer_block, this, true);
        this.timerView = (TextView) this.findViewById(R.id.coupon_timer);
    }

    /**
     * endTimeInfo must be non-null because its endTimeType is read unconditionally; endTime and
     * endTimeUnit matter only for type 3.
     */
    public final void updateEndTime(boolean highlighted, long endTime, EndTimeInfo endTimeInfo, int endTimeUnit) {
        Object[] args = new Object[]{highlighted ? (byte) 1 : (byte) 0, endTime, endTimeInfo, endTimeUnit};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3941864)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3941864);
            return;
        }
        // Stops a countdown started by an earlier call so it doesn't keep overwriting the text or
        // visibility set here.
        this.cancelCountdown();
        if (endTimeInfo.endTimeType == 1) {
            this.timerView.setVisibility(View.VISIBLE);
            TradeViewUtils.setTextOrGone(this.timerView, endTimeInfo.endTimeDesc);
            // Types 1 and 2 show the same static description and differ only in the color used
            // when highlighted.
            this.timerView.setTextColor(Color.parseColor(highlighted ? "#666666" : "#999999"));
        } else if (endTimeInfo.endTimeType == 2) {
            this.timerView.setVisibility(View.VISIBLE);
            TradeViewUtils.setTextOrGone(this.timerView, endTimeInfo.endTimeDesc);
            this.timerView.setTextColor(Color.parseColor(highlighted ? "#F03D37" : "#999999"));
        } else if (endTimeInfo.endTimeType == 3) {
            this.timerView.setTextColor(Color.parseColor(highlighted ? "#F03D37" : "#999999"));
            // endTimeUnit 1: endTime is in milliseconds, otherwise in seconds
            double remainingMillis = endTimeUnit == 1 ? Math.floor(endTime - System.currentTimeMillis()) : Math.floor(endTime * 1000L - System.currentTimeMillis());
            // Example: endTimeUnit 0 with endTime 90 seconds ahead gives about 90000 ms and starts
            // the per-second countdown; an endTime already past gives a non-positive value and the
            // fixed zero-remaining text.
            if (remainingMillis > 0.0) {
                this.timerView.setVisibility(View.VISIBLE);
                this.startCountdown(remainingMillis);
            } else {
                this.timerView.setVisibility(View.VISIBLE);
                this.timerView.setText("0\u5206\u949f0\u79d2\u540e\u8fc7\u671f");
            }
        } else {
            // Any other type, including 0 when endTimeType was never set, hides the timer.
            this.timerView.setVisibility(View.GONE);
        }
    }

    private void startCountdown(double remainingMillis) {
        Object[] args = new Object[]{remainingMillis};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1507588)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1507588);
            return;
        }
        // Cancelling here matters when the call comes from applyDisplayText, while the minute
        // stream is still subscribed.
        this.cancelCountdown();
        // Truncates to whole seconds, e.g. 90500 ms gives 90; anything under 1000 ms gives 0 and
        // nothing starts.
        int remainingSeconds = (int) Math.floor(remainingMillis / 1000.0);
        if (remainingSeconds <= 0) {
            this.cancelCountdown();
            return;
        }
        // Under an hour: tick every second; otherwise tick every minute
        if (remainingSeconds < 3600) {
            // With initial delay 0 the first text shows at once; take(n + 1) emits ticks 0 to n,
            // so the formatter gets n down to 0 remaining, e.g. 90 seconds gives 91 texts ending
            // at zero.
            this.countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).take(remainingSeconds + 1).map(new SecondsFormatter(remainingSeconds)).compose(RxSchedulers.ioToMainTransformer()).subscribe(RxObservers.ofNext(new TextSetter(this)));
            return;
        }
        // Integer division drops leftover seconds, e.g. 7259 seconds gives 120 minutes. The minute
        // stream's take(remainingMinutes - 59) stops at tick remainingMinutes - 60, so its last
        // text is for 60 minutes left; 120 minutes yields 61 texts, and 3600 to 3659 seconds
        // yields 60 minutes and a single text.
        int remainingMinutes = remainingSeconds / 60;
        // Ticks run until the one-hour text is emitted, then the stream completes.
        // applyDisplayText does the hand-off to seconds.
        this.countdownSubscription = Observable.interval(0L, 1L, TimeUnit.MINUTES).take(remainingMinutes - 59).map(new MinutesFormatter(remainingMinutes)).compose(RxSchedulers.ioToMainTransformer()).subscribe(RxObservers.ofNext(new ExpiryTextSetter(this)));
    }

    public final void cancelCountdown() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7045258)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7045258);
            return;
        }
        // Calling before any countdown or after one has stopped does nothing.
        if (this.countdownSubscription != null && !this.countdownSubscription.isUnsubscribed()) {
            this.countdownSubscription.unsubscribe();
        }
    }

    private static String formatMinutesText(int totalMinutes, Long elapsedMinutes) {
        Object[] args = new Object[]{totalMinutes, elapsedMinutes};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 15350788)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 15350788);
        }
        // Remaining minutes are the start minus the tick; tick 0 of a 120-minute start formats
        // 120, tick 60 formats 60.
        return DateUtils2.formatHoursMinutesExpiry(totalMinutes - elapsedMinutes);
    }

    private void setDisplayText(String text) {
        Object[] args = new Object[]{text};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4934814)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4934814);
            return;
        }
        // Sink for the per-second stream, writing each text as is, with no check for the one-hour
        // text unlike applyDisplayText.
        this.timerView.setText(text);
    }

    private static Boolean isUnderMinute(Long tick) {
        Object[] args = new Object[]{tick};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3117071)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3117071);
        }
        // True for ticks 0 through 59.
        return tick < 60L;
    }

    private static String formatSecondsText(int totalSeconds, Long elapsedSeconds) {
        Object[] args = new Object[]{totalSeconds, elapsedSeconds};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 15501598)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 15501598);
        }
        // Remaining seconds are the start minus the tick, e.g. start 90 and tick 30 formats 60.
        return DateUtils2.formatMinutesSecondsUntilExpiry(totalSeconds - elapsedSeconds.longValue());
    }

    private void applyDisplayText(String text) {
        Object[] args = new Object[]{text};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11425717)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11425717);
            return;
        }
        // Once one hour is left, switch to the per-second countdown
        if (TextUtils.equals(text, "1\u5c0f\u65f60\u5206\u949f\u540e\u8fc7\u671f")) {
            // 3599000 ms is 3599 seconds, under 3600, so startCountdown takes the per-second
            // branch instead of the minute branch again.
            this.startCountdown(3599000.0);
        } else {
            // Every other minute text is shown unchanged.
            this.timerView.setText(text);
        }
    }

    /**
     * These public static forwarders let the separate Rx function classes reach the private
     * helpers.
     */
    public static Boolean checkUnderMinute(Long tick) {
        return isUnderMinute(tick);
    }

    public static String formatSeconds(int totalSeconds, Long elapsedSeconds) {
        return formatSecondsText(totalSeconds, elapsedSeconds);
    }

    public static void updateText(CouponCountDownTextView view, String text) {
        view.setDisplayText(text);
    }

    public static String formatMinutes(int totalMinutes, Long elapsedMinutes) {
        return formatMinutesText(totalMinutes, elapsedMinutes);
    }

    public static void applyText(CouponCountDownTextView view, String text) {
        view.applyDisplayText(text);
    }
}
