/*
 * Shows a red-package banner with an avatar, a title, a subtitle and a status area, choosing what
 * to show from the bound model's login, bonus and activity state. bindModel is the entry point: it
 * records the movie id and the header view to animate, stops any running countdown, then tries the
 * bonus branch, the logged-in activity branch or the logged-out activity branch. Each branch may
 * slide the header in, log a status event and set text and visibilities; if no branch applies, the
 * whole layout is hidden. An unused bonus starts a one-second RxJava countdown whose labels are
 * built off the main thread and applied on it. The countdown subscription and the slide animator
 * are fields shared across binds, so each new bind first cancels the earlier countdown.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.model.CinemaMovieRedPackageActivityModel;
import com.meituan.android.movie.tradebase.cinema.model.CinemaMovieRedPackageBonusModel;
import com.meituan.android.movie.tradebase.cinema.model.CinemaMovieRedPackageModel;
import com.meituan.android.movie.tradebase.pay.view.SpannedTextBuilder;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.DateUtils2;
import com.meituan.android.movie.tradebase.util.RoundedTagSpan;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class CinemaRedPackageView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AvatarView avatarView;
    public TextView authorText;
    /**
     * The running countdown, kept so a later bind or countdown start can unsubscribe it; null
     * until the first countdown starts.
     */
    public Subscription countdownSubscription;
    public TextView countdownText;
    /**
     * The view that startSlideAnimation moves; it is passed in by bindModel and is not this view
     * itself.
     */
    public View headerView;

    /**
     * May be null; the login tap handler checks it at tap time, so it can be set before or after
     * bindModel.
     */
    public ClickLoginListener clickLoginListener;
    /**
     * Stored by bindModel and sent as the "movie_id" label in every status event.
     */
    public long movieId;
    public TextView famousDescText;

    public LinearLayout redPackageLayout;
    public RelativeLayout statusLayout;
    public TextView singleStatusText;
    public ObjectAnimator slideAnimator;
    public TextView statusText;

    /**
     * Set to true by the first slide and never cleared afterwards, so the header slides in at most
     * once per view instance.
     */
    public boolean slideStarted;

    public static ClickLoginListener getClickLoginListener(CinemaRedPackageView view) {
        return view.clickLoginListener;
    }

    /**
     * Static accessors that the countdown subscriber below uses to reach the status views.
     */
    public static TextView getSingleStatusText(CinemaRedPackageView view) {
        return view.singleStatusText;
    }

    public static TextView getCountdownText(CinemaRedPackageView view) {
        return view.countdownText;
    }

    public static TextView getStatusText(CinemaRedPackageView view) {
        return view.statusText;
    }

    public CinemaRedPackageView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If PatchProxy reports a redirect for this method's key, the call is handed to it. In
        // most methods the method's own body is then skipped; the same guard opens the other
        // patchable methods below.
        if (PatchProxy.isSupport(objArr, this, redirect, 15476781)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15476781);
        }
    }

    private CinemaRedPackageView(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15518630)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15518630);
        }
    }

    private CinemaRedPackageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet, 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4510193)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4510193);
            return;
        }
        slideStarted = false;
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById lookups that follow can only succeed after this call.
        LayoutInflater.from(getContext()).inflate(R.layout.movie_info_header_redpackage2, this, true);
        slideStarted = false;
        redPackageLayout = (LinearLayout) findViewById(R.id.rl_rp);
        avatarView = (AvatarView) findViewById(R.id.iv_rd_avatar);
        statusLayout = (RelativeLayout) findViewById(R.id.rl_rd_status);
        countdownText = (TextView) findViewById(R.id.tv_time_down);
        statusText = (TextView) findViewById(R.id.tv_rp_status);
        singleStatusText = (TextView) findViewById(R.id.tv_rp_single_status);
        famousDescText = (TextView) findViewById(R.id.tv_rp_famous_desc);
        authorText = (TextView) findViewById(R.id.tv_rp_author);
    }

    /**
     * The listener is read only when the login text is tapped, so replacing it later takes effect
     * on the next tap.
     */
    public final void setClickLogin(ClickLoginListener listener) {
        this.clickLoginListener = listener;
    }

    /**
     * Rebinds the whole banner from the model. A null model hides the layout, and view is the
     * header that the slide animation translates.
     */
    public final void bindModel(CinemaMovieRedPackageModel cinemaMovieRedPackageModel, long movieId, View view) {
        Object[] objArr = {cinemaMovieRedPackageModel, new Long(movieId), view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 10492569)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 10492569);
            return;
        }
        // Both fields must be set before any branch runs, because reportStatus reads movieId and
        // startSlideAnimation reads headerView.
        this.movieId = movieId;
        this.headerView = view;
        // Without this, ticks from a previous model's countdown would keep overwriting the status
        // views of this one.
        cancelCountdown();
        // Restores the default line limits, because the used-bonus branch sets them to 1 and 2 and
        // a reused view would otherwise keep those limits.
        famousDescText.setMaxLines(2);
        authorText.setMaxLines(1);

        if (cinemaMovieRedPackageModel == null) {
            redPackageLayout.setVisibility(View.GONE);
            return;
        }

        // Any loginStatus other than 1 takes the else branch, which reports "logout" and offers
        // the login action.
        if (cinemaMovieRedPackageModel.loginStatus == 1) {
            CinemaMovieRedPackageBonusModel cinemaMovieRedPackageBonusModel = cinemaMovieRedPackageModel.bonusInfo;
            // The bonus branch needs both the flag and a non-null bonus model. Otherwise control
            // falls through to the activity check, and then to the hide at the end.
            if (cinemaMovieRedPackageModel.hasBonus && cinemaMovieRedPackageBonusModel != null) {
                startSlideAnimation();
                redPackageLayout.setVisibility(View.VISIBLE);
                avatarView.setAvatarUrl(cinemaMovieRedPackageBonusModel.chiefAvatarUrl);
                statusLayout.setVisibility(View.VISIBLE);

                // A bonusStatus of 0 is reported as "unused" and gets a countdown; any other value
                // is shown as used.
                if (cinemaMovieRedPackageBonusModel.bonusStatus == 0) {
                    reportStatus("unused");

                    // The supplier gives SpannedTextBuilder a foreground-colour span from
                    // createForegroundSpan whenever the builder asks for one.
                    new SpannedTextBuilder(cinemaMovieRedPackageBonusModel.title).setSpannedText(famousDescText, new ForegroundSpanSupplier(this));

                    TradeViewUtils.setTextOrGone(authorText, cinemaMovieRedPackageBonusModel.secondTitle);

                    // bonusEndTime is compared with currentTimeMillis, so it is in milliseconds.
                    // The gap is rounded up to whole seconds: 2500 ms left gives 3, 1 ms gives 1,
                    // and an end time now or in the past gives 0 or less, which takes the expired
                    // branch.
                    double remaining = Math.ceil((cinemaMovieRedPackageBonusModel.bonusEndTime - System.currentTimeMillis()) / 1000.0D);

                    if (remaining > 0.0D) {
                        singleStatusText.setVisibility(View.GONE);
                        countdownText.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.VISIBLE);

                        startCountdown((int) remaining);
                    } else {
                        // Expired without ticking: this shows the same dimmed, non-clickable
                        // expired label that the countdown shows at zero, and hides the timer
                        // views.
                        singleStatusText.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_4dffffff));
                        singleStatusText.setOnClickListener(null);
                        singleStatusText.setVisibility(View.VISIBLE);
                        singleStatusText.setText("已失效");
                        countdownText.setVisibility(View.GONE);
                        statusText.setVisibility(View.GONE);
                    }
                } else {
                    reportStatus("used");
                    // A used bonus swaps the line limits set above, giving the title one line and
                    // the subtitle up to two.
                    famousDescText.setText(cinemaMovieRedPackageBonusModel.title);
                    famousDescText.setMaxLines(1);
                    TradeViewUtils.setTextOrGone(authorText, cinemaMovieRedPackageBonusModel.secondTitle);
                    authorText.setMaxLines(2);

                    countdownText.setVisibility(View.GONE);
                    statusText.setVisibility(View.GONE);

                    singleStatusText.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_4dffffff));
                    singleStatusText.setText("已使用");
                    singleStatusText.setVisibility(View.VISIBLE);
                    singleStatusText.setOnClickListener(null);
                }
                return;
            }

            // When logged in with no usable bonus, the activity info is tried next.
            CinemaMovieRedPackageActivityModel cinemaMovieRedPackageActivityModel = cinemaMovieRedPackageModel.activityInfo;
            if (cinemaMovieRedPackageModel.hasActivity && cinemaMovieRedPackageActivityModel != null) {
                startSlideAnimation();
                redPackageLayout.setVisibility(View.VISIBLE);
                avatarView.setAvatarUrl(cinemaMovieRedPackageActivityModel.chiefAvatarUrl);
                statusLayout.setVisibility(View.GONE);
                authorText.setVisibility(View.GONE);

                // An activityStatus of 0 logs "sellout" and 1 logs "finish". Other values log
                // nothing and leave the title text as it was.
                if (cinemaMovieRedPackageActivityModel.activityStatus == 0) {
                    reportStatus("sellout");
                    famousDescText.setText(cinemaMovieRedPackageActivityModel.title);
                    TradeViewUtils.setTextOrGone(authorText, cinemaMovieRedPackageActivityModel.secondTitle);
                } else if (cinemaMovieRedPackageActivityModel.activityStatus == 1) {
                    reportStatus("finish");
                    statusLayout.setVisibility(View.GONE);
                    famousDescText.setText(cinemaMovieRedPackageActivityModel.title);
                    authorText.setVisibility(View.GONE);
                }
                return;
            }
        } else {
            CinemaMovieRedPackageActivityModel cinemaMovieRedPackageActivityModel = cinemaMovieRedPackageModel.activityInfo;
            // When logged out, only the activity info is used; a bonus is never shown in this
            // state.
            if (cinemaMovieRedPackageModel.hasActivity && cinemaMovieRedPackageActivityModel != null) {
                startSlideAnimation();
                reportStatus("logout");
                redPackageLayout.setVisibility(View.VISIBLE);
                avatarView.setAvatarUrl(cinemaMovieRedPackageActivityModel.chiefAvatarUrl);
                statusLayout.setVisibility(View.VISIBLE);
                countdownText.setVisibility(View.GONE);
                statusText.setVisibility(View.GONE);

                singleStatusText.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_ffffff));
                singleStatusText.setText("登录");
                singleStatusText.setVisibility(View.VISIBLE);
                // The handler reads the listener field when the text is tapped and does nothing
                // while the field is null.
                singleStatusText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View clickedView) {
                        if (clickLoginListener != null) {
                            clickLoginListener.onClickLogin();
                        }
                    }
                });

                // Uses the alternate supplier, so the title's spans come from
                // createAltForegroundSpan.
                new SpannedTextBuilder(cinemaMovieRedPackageActivityModel.title).setSpannedText(famousDescText, new AltForegroundSpanSupplier(this));
                TradeViewUtils.setTextOrGone(authorText, cinemaMovieRedPackageActivityModel.secondTitle);
                return;
            }
        }
        // Reached when logged in with neither a usable bonus nor a usable activity, or when logged
        // out without a usable activity.
        redPackageLayout.setVisibility(View.GONE);
    }

    /**
     * Each call builds a new span, with its colour resolved against the current context.
     */
    private Object createForegroundSpan() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13964)) {
            return PatchProxy.accessDispatch(objArr, this, redirect, 13964);
        }
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_f03d37));
    }

    private Object createAltForegroundSpan() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15120040)) {
            return PatchProxy.accessDispatch(objArr, this, redirect, 15120040);
        }
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_f03d37));
    }

    /**
     * remaining is a whole number of seconds left and is positive here, because bindModel only
     * calls this when its rounded-up value is above zero.
     */
    private void startCountdown(int remaining) {
        Object[] objArr = {remaining};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11426258)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 11426258);
            return;
        }

        // The earlier subscription is cancelled before the field is overwritten; otherwise it
        // would keep running and writing to the same views.
        cancelCountdown();

        // interval emits 0, 1, 2 and so on, the first at once and then one per second, and take
        // keeps remaining + 1 of them. With remaining = 3, the ticks 0 to 3 map to 3, 2, 1 and 0
        // seconds left: three formatted times, then the expired label three seconds after the
        // start, then completion. observeOn moves the results to the main thread before any view
        // is touched.
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(remaining + 1)
            .map(tick -> {
                // The last tick, where tick equals remaining, yields 0, and that is the only value
                // that produces the expired label.
                long remainingTime = remaining - tick;
                StringBuilder localStringBuilder = new StringBuilder();
                if (remainingTime <= 0L) {
                    localStringBuilder.append("已失效");
                } else {
                    // The formatter is given milliseconds, so the seconds count is multiplied by
                    // 1000.
                    localStringBuilder.append(DateUtils2.formatMinuteSecond(remainingTime * 1000L));
                }
                return localStringBuilder.toString();
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RxObservers.ofNext(new Action1<String>() {
                @Override
                public final void call(String text) {
                    applyCountdownText(text);
                }

                private void applyCountdownText(String text) {
                    // Matches the label that map emits on the final tick and switches to the same
                    // expired state that bindModel uses.
                    if (TextUtils.equals(text, "已失效")) {
                        CinemaRedPackageView.getSingleStatusText(CinemaRedPackageView.this).setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_4dffffff));
                        CinemaRedPackageView.getSingleStatusText(CinemaRedPackageView.this).setOnClickListener(null);
                        CinemaRedPackageView.getSingleStatusText(CinemaRedPackageView.this).setVisibility(View.VISIBLE);
                        CinemaRedPackageView.getSingleStatusText(CinemaRedPackageView.this).setText(text);
                        CinemaRedPackageView.getCountdownText(CinemaRedPackageView.this).setVisibility(View.GONE);
                        CinemaRedPackageView.getStatusText(CinemaRedPackageView.this).setVisibility(View.GONE);
                        return;
                    }

                    // Tag the digit groups before and after the separator character.
                    SpannableString spannableString = new SpannableString(text);
                    int length = text.length();
                    // setSpan needs both ranges to lie inside the text, so the formatted time must
                    // be at least three characters long. Index 2 stays outside both tags.
                    spannableString.setSpan(new RoundedTagSpan(11, 5, 6, getResources().getColor(R.color.drarevel_common_hex_ffffff), getResources().getColor(R.color.movie_color_99871B1B)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new RoundedTagSpan(11, 5, 6, getResources().getColor(R.color.drarevel_common_hex_ffffff), getResources().getColor(R.color.movie_color_99871B1B)), 3, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    CinemaRedPackageView.getCountdownText(CinemaRedPackageView.this).setText(spannableString);
                }
            }));
    }

    /**
     * Does nothing before the first countdown or after the subscription has ended. The field is
     * not cleared, so later calls see it as already unsubscribed and skip it.
     */
    private void cancelCountdown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4469870)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4469870);
            return;
        }
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }

    /**
     * Logs one event with two labels, the stored movieId as a string and the given status, so
     * movieId must already hold the current value.
     */
    private void reportStatus(String info) {
        Object[] objArr = {info};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 15458438)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 15458438);
            return;
        }
        HashMap<String, String> labs = new HashMap<>();
        labs.put("movie_id", "" + movieId);
        labs.put("status", info);
        MovieStatistics.logEvent(getContext(), "b_movie_ja5vjzuc_mv", labs, getContext().getString(R.string.movie_cinema_cid_new));
    }

    /**
     * Always cancels a running slide first. Only the first call per view instance then builds and
     * starts a new animator.
     */
    private void startSlideAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12140887)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12140887);
            return;
        }
        cancelSlideAnimation();
        if (!slideStarted) {
            slideStarted = true;
            // The header starts 100 dp above its laid-out position and settles back at it over 500
            // ms.
            slideAnimator = ObjectAnimator.ofFloat(headerView, "translationY", -DimensionUtils.dpToPx(100.0F), 0.0F);
            slideAnimator.setDuration(500L);
            slideAnimator.start();
        }
    }

    /**
     * Safe to call before any slide has run, since a null animator or one that has stopped is left
     * alone.
     */
    private void cancelSlideAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 16645564)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 16645564);
            return;
        }
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 7896642)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 7896642);
            return;
        }
        // Only the slide is cancelled on detach. The countdown subscription is cancelled only when
        // the view is bound again.
        super.onDetachedFromWindow();
        cancelSlideAnimation();
    }

    /**
     * Static bridges that let ForegroundSpanSupplier and AltForegroundSpanSupplier reach the
     * private span factories.
     */
    public static Object getForegroundSpan(CinemaRedPackageView view) {
        return view.createForegroundSpan();
    }

    public static Object getAltForegroundSpan(CinemaRedPackageView view) {
        return view.createAltForegroundSpan();
    }

    /**
     * Implemented by the host and called from the click handler of the login text, which is shown
     * only in the logged-out activity state.
     */
    public interface ClickLoginListener {
        void onClickLogin();
    }
}
