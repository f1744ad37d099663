/*
 * Shows a coupon banner that slides down over an activity's content, counts down three seconds and
 * slides back up. show() attaches the view to the activity's content frame, fills the texts and
 * starts the slide-in animator. When that animator ends without being cancelled, startCountdown()
 * runs an Rx interval whose ticks pass through CountdownMapper and CountdownSubscriber back into
 * updateCountdown(). The last tick or an upward swipe calls animateOut(), and release() can tear
 * the popup down at any stage; both stop the countdown and end in dismissView(), which removes the
 * view from the frame. Helper classes in this package reach the private methods through the static
 * bridges at the end.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.android.movie.tradebase.pay.view.SpannedTextBuilder;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

public final class CouponPopupView extends FrameLayout {
    /**
     * Checked at the start of most methods' own bodies: when PatchProxy reports support for that
     * method's id, the dispatched call runs instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds what inflate returns, and because inflate is given this as root, that is the popup
     * itself; it is the view added to and removed from the content frame and moved by both
     * animators.
     */
    public View couponView;
    public TextView descText;
    public TextView limitText;
    public TextView countdownText;
    public TextView jumpButton;
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;
    /**
     * A distance in dp, the status bar height in dp plus 76, which both animators convert to
     * pixels.
     */
    public int slideDistance;
    /**
     * Live while the countdown runs; animateOut and release unsubscribe it so no further tick
     * reaches a popup that is leaving.
     */
    public Subscription countdownSubscription;
    /**
     * Set when the slide-in animator is cancelled, so that its end callback, which Android also
     * fires after a cancel, does not start the countdown.
     */
    public boolean showCancelled;
    /**
     * Emits true each time animateOut gets past its running-animator guard, at the start of the
     * hide rather than at its end.
     */
    public PublishSubject<Boolean> dismissSubject;
    /**
     * Stays null until show() runs with data, so dismissView skips the removal when release()
     * comes before any show().
     */
    public FrameLayout contentContainer;

    /**
     * Raw screen Y in pixels of the last ACTION_DOWN, compared with the ACTION_UP position to tell
     * the swipe direction.
     */
    public float touchDownY;

    /**
     * Runs through the two-argument constructor to the three-argument one, which does all the
     * setup; no attribute set reaches FrameLayout.
     */
    public CouponPopupView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13362181)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13362181);
        }
    }

    private CouponPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 7575461)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 7575461);
            return;
        }
        showCancelled = false;
        dismissSubject = PublishSubject.create();
        // With a 24dp status bar slideDistance is 100, so show() animates the translation to 100dp
        // and animateOut() animates it to -100dp.
        slideDistance = DimensionUtils.pxToDp(DimensionUtils.getStatusBarHeight()) + 76;
        // Inflating with this as root attaches the layout's children to the popup and returns the
        // popup itself.
        couponView = LayoutInflater.from(context)
                .inflate(R.layout.movie_pay_success_coupon_dialog, this);

        descText = (TextView) findViewById(R.id.tv_coupon_desc);
        limitText = (TextView) findViewById(R.id.tv_coupon_limit);
        countdownText = (TextView) findViewById(R.id.tv_time);
        jumpButton = (TextView) findViewById(R.id.btn_jump);

        // Stays hidden until show() receives data.
        setVisibility(GONE);

        MarginLayoutParams marginParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        // The -80dp top margin places the popup above the top edge of the frame, out of sight
        // before the slide-in.
        marginParams.topMargin = -DimensionUtils.dpToPx(80f);
        setLayoutParams(marginParams);
    }

    private CouponPopupView(Context context, AttributeSet attrs) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 14827441)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 14827441);
        }
    }

    /**
     * Null data only hides the view: nothing is attached, animated or logged. Otherwise the popup
     * is added to the activity's android.R.id.content frame so it is drawn over the page, and the
     * slide-in starts from the current translation.
     */
    public final void show(Activity activity, MovieOrderDialogWrapper.MovieOrderDialogData data) {
        if (PatchProxy.isSupport(new Object[]{activity, data}, this, changeQuickRedirect, 4778420)) {
            PatchProxy.accessDispatch(new Object[]{activity, data}, this, changeQuickRedirect, 4778420);
            return;
        }
        if (data == null) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            View decorView = activity.getWindow().getDecorView();
            contentContainer = (FrameLayout) decorView.findViewById(android.R.id.content);
            contentContainer.addView(couponView);
            TradeViewUtils.setTextOrGone(jumpButton, data.confirmBtnText);
            // The listener captures this data and activity, so a click acts on the values passed
            // to this show() call.
            jumpButton.setOnClickListener(new JumpClickListener(this, data, activity));
            SpannedTextBuilder descBuilder = new SpannedTextBuilder(data.desc);
            // TitleSpanSupplier hands the builder a new red span from createHighlightSpan each
            // time it is called.
            descBuilder.setSpannedText(descText, new TitleSpanSupplier(this));
            limitText.setText(data.subDesc);
            showAnimator = new ValueAnimator();
            showAnimator.setFloatValues(getTranslationY(), DimensionUtils.dpToPx(slideDistance));
            showAnimator.setDuration(300);
            showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    if (couponView != null) {
                        // Each frame moves couponView, which is this view, so the
                        // getTranslationY() read by a later hide starts where this animation left
                        // off.
                        couponView.setTranslationY(value);
                    }
                }
            });
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // release() cancels a running slide-in; Android then calls onAnimationCancel
                    // before onAnimationEnd, so the flag set there keeps the countdown from
                    // starting on a popup already removed.
                    if (!isShowCancelled()) {
                        startCountdown();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    showCancelled = true;
                    dismissView();
                }
            });
            // Cleared before each start so a cancel from an earlier show does not block this
            // countdown.
            showCancelled = false;
            showAnimator.start();

            // The view log carries the coupon task id under activityId, the same key the click log
            // uses.
            Map<String, Object> params = new HashMap<>();
            params.put("activityId", data.getCouponTaskId());

            MovieStatistics.logView(getContext(), "b_movie_qzgojymm_mv", params, getContext().getString(R.string.movie_order_detail_cid_new));
        }
    }

    private boolean isShowCancelled() {
        return showCancelled;
    }

    /**
     * Logs the click with the coupon task id, then opens confirmBtnUrl as a web page only when it
     * is non-empty; the popup itself is left as it is either way.
     */
    private void onJumpClicked(MovieOrderDialogWrapper.MovieOrderDialogData data, Activity activity, View view) {
        if (PatchProxy.isSupport(new Object[]{data, activity, view}, this, changeQuickRedirect, 14427971)) {
            PatchProxy.accessDispatch(new Object[]{data, activity, view}, this, changeQuickRedirect, 14427971);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", data.getCouponTaskId());
        MovieStatistics.logClick(getContext(), "b_movie_qzgojymm_mc", params, getContext().getString(R.string.movie_order_detail_cid_new));
        if (!TextUtils.isEmpty(data.confirmBtnUrl)) {
            activity.startActivity(MovieRouter.webPageIntent2(activity, data.confirmBtnUrl));
        }
    }

    /**
     * Builds a new span in the color resource on every call, so each highlighted piece of text
     * gets its own span object.
     */
    private Object createHighlightSpan() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3633981)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3633981);
        } else {
            return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_f03d37));
        }
    }

    private void startCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12635435)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12635435);
            return;
        }
        // emits 3, 2, 1, 0 once per second; 0 hides the popup
        int delaySeconds = 3;
        // The first tick comes at once, not after a second, and take(delaySeconds + 1) keeps ticks
        // 0 to 3 so the mapped sequence ends at 0 rather than 1.
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(delaySeconds + 1)
                .map(new CountdownMapper(delaySeconds))
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(RxObservers.ofNext(new CountdownSubscriber(this)));
    }

    /**
     * Returns totalSeconds minus the tick index as a Long; with totalSeconds 3, tick 2 gives 1.
     */
    private static Long subtractSeconds(int totalSeconds, Long takenSeconds) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(totalSeconds), takenSeconds}, null, changeQuickRedirect, 14206993)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(totalSeconds), takenSeconds}, null, changeQuickRedirect, 14206993);
        } else {
            return totalSeconds - takenSeconds;
        }
    }

    /**
     * Any value above zero becomes the label, so 2 shows "2s"; zero or below starts the hide,
     * which also unsubscribes the countdown.
     */
    private void updateCountdown(Long remainingSeconds) {
        if (PatchProxy.isSupport(new Object[]{remainingSeconds}, this, changeQuickRedirect, 8281717)) {
            PatchProxy.accessDispatch(new Object[]{remainingSeconds}, this, changeQuickRedirect, 8281717);
        } else if (remainingSeconds > 0) {
            countdownText.setText(remainingSeconds + "s");
        } else {
            animateOut();
        }
    }

    /**
     * Ignores calls while a hide is running, so the last tick and a swipe arriving together start
     * only one animation. It stops the countdown first so no later tick calls it again, then
     * slides from the current translation to minus slideDistance in pixels and removes the view
     * when the animator ends.
     */
    public final void animateOut() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1077415)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1077415);
            return;
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            return;
        }
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        hideAnimator = new ValueAnimator();
        hideAnimator.setFloatValues(getTranslationY(), -DimensionUtils.dpToPx(slideDistance));
        hideAnimator.setDuration(300);
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (couponView != null) {
                    couponView.setTranslationY(value);
                }
            }
        });
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dismissView();
            }
        });
        hideAnimator.start();
        // Subscribers hear of the dismissal as the hide begins, before the view is removed.
        dismissSubject.onNext(true);
    }

    /**
     * Reached from the slide-in cancel, from the end of the hide and from release(); it always
     * sets GONE but removes the view only once show() has set the content frame.
     */
    private void dismissView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15237916)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15237916);
            return;
        }
        setVisibility(GONE);
        if (couponView != null && contentContainer != null) {
            contentContainer.removeView(couponView);
        }
    }

    /**
     * A running slide-in is cancelled, which dismisses through onAnimationCancel; the countdown is
     * stopped and cleared; a running hide is ended at once so its end listener removes the view,
     * and with no hide running dismissView is called directly.
     */
    public final void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 400460)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 400460);
            return;
        }
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
            countdownSubscription = null;
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            // end() jumps to the final value and fires onAnimationEnd, which runs dismissView.
            hideAnimator.end();
        } else {
            dismissView();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 7047514)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 7047514);
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    float currentY = event.getRawY();

                    // downward swipes are consumed, an upward swipe of 30px or more hides the popup
                    if (currentY > touchDownY) {
                        return true;
                    }
                    // Down at raw Y 500 and up at 460 gives 40 and hides; up at 480 gives 20,
                    // which falls through to FrameLayout's handling.
                    float diffY = touchDownY - currentY;
                    if (diffY >= 30f) {
                        animateOut();
                        return true;
                    }
                    break;
                // Returning true here is what makes Android send this view the later ACTION_UP of
                // the same gesture.
                case MotionEvent.ACTION_DOWN:
                    touchDownY = event.getRawY();
                    return true;
                default:
                    break;
            }
            // Short upward swipes and every action other than down and up get FrameLayout's
            // default handling.
            return super.onTouchEvent(event);
        }
    }

    /**
     * Returned typed as Observable, so callers get the dismiss signal as a stream to subscribe to.
     */
    public final Observable<Boolean> getDismissSubject() {
        return this.dismissSubject;
    }

    /**
     * These bridges let CountdownMapper, JumpClickListener, CountdownSubscriber and
     * TitleSpanSupplier reach the private methods; each passes its arguments straight through.
     */
    public static Long remainingSeconds(int totalSeconds, Long takenSeconds) {
        return subtractSeconds(totalSeconds, takenSeconds);
    }

    public static void handleJumpClick(CouponPopupView popup, MovieOrderDialogWrapper.MovieOrderDialogData data, Activity activity, View view) {
        popup.onJumpClicked(data, activity, view);
    }

    public static void handleCountdownTick(CouponPopupView popup, Long remainingSeconds) {
        popup.updateCountdown(remainingSeconds);
    }

    public static Object highlightSpanOf(CouponPopupView popup) {
        return popup.createHighlightSpan();
    }
}
