/*
 * Shows a red-packet entry in a movie header, choosing its avatar, titles and status area from a
 * CinemaMovieRedPackageModel and the user's login state. A host calls bind with the model, the
 * movie id and a top-bar view. bind stops the old countdown, picks the bonus, activity or
 * logged-out layout, logs the chosen status through the analytics client and slides the top bar
 * into place. For an unused bonus with time left, startCountDown runs an Rx timer that rewrites
 * the countdown text each second on the main thread until it reaches the expired state. The
 * subscription and animator are kept in fields so that the public cancelCountDown and
 * cancelAnimation can stop them.
 */
package com.drarevel.android.cinema.cinemalist.bymovie.movieinfo;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.cinema.model.CinemaMovieRedPackageActivityModel;
import com.drarevel.android.cinema.cinema.model.CinemaMovieRedPackageBonusModel;
import com.drarevel.android.cinema.cinema.model.CinemaMovieRedPackageModel;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.pay.view.SpannedTextBuilder;
import com.meituan.android.movie.tradebase.util.DateUtils2;
import com.meituan.android.movie.tradebase.util.RoundedTagSpan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * desc: 红包的入口
 */

public class ShowRedPackageView extends FrameLayout {
    /**
     * Static redirect handle passed to the PatchProxy.isSupport and accessDispatch calls of this
     * class; the anonymous listener and function classes below declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callback run when the logged-out "login now" status text is tapped; bind installs the click
     * handler, and this interface only forwards the tap to the host.
     */
    public interface OnLoginClickListener {
        void onLoginClick();
    }

    /**
     * Loaded once in the constructor and used by trackStatus for every status log.
     */
    public IAnalyseClient analyseClient;

    /**
     * View references looked up once in the constructor from the inflated layout; bind only
     * changes their text and visibility.
     */
    public RelativeLayout rlRedPackage;
    public AvatarView avatarView;
    public RelativeLayout rlStatus;
    public TextView tvCountDown;
    public TextView tvStatus;
    public TextView tvSingleStatus;
    public TextView tvFamousDesc;
    public TextView tvAuthor;
    public TextView tvDesc;

    /**
     * Set by bind before any trackStatus call, so each logged event carries the movie of the
     * latest bind.
     */
    public long movieId;
    /**
     * The current slide animation, kept so that cancelAnimation can stop it.
     */
    public ObjectAnimator slideAnimator;
    /**
     * Target of the slide: the top-bar view passed to bind, which is assigned before
     * startAnimation can run.
     */
    public View animatedView;
    /**
     * Set to true when the first slide starts and never set back to false, so the slide plays at
     * most once per view instance, even across later binds.
     */
    public boolean isAnimating;
    /**
     * May stay null; the login click handler checks it before calling.
     */
    public OnLoginClickListener loginListener;

    public ShowRedPackageView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "75946074ca724240cd2b8190d0a1c6b1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "75946074ca724240cd2b8190d0a1c6b1");
        }
    }

    public ShowRedPackageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "edf7cd5681a04b8578e23c56e194395d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "edf7cd5681a04b8578e23c56e194395d");
        }
    }

    /**
     * Only this constructor inflates the layout and looks up the views; the other two reach it
     * through this(...).
     */
    public ShowRedPackageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "826dd251e642d621e4214afcec324f25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "826dd251e642d621e4214afcec324f25");
            return;
        }
        isAnimating = false;

        // Inflating with attachToRoot set to true makes the layout children of this FrameLayout,
        // which the findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.movie_info_header_redpackage, this, true);

        analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        isAnimating = false;
        rlRedPackage = findViewById(R.id.rl_rp);
        avatarView = findViewById(R.id.iv_rd_avatar);
        rlStatus = findViewById(R.id.rl_rd_status);
        tvCountDown = findViewById(R.id.tv_time_down);
        tvStatus = findViewById(R.id.tv_rp_status);
        tvSingleStatus = findViewById(R.id.tv_rp_single_status);
        tvFamousDesc = findViewById(R.id.tv_rp_famous_desc);
        tvAuthor = findViewById(R.id.tv_rp_author);
        tvDesc = findViewById(R.id.tv_rp_desc);
    }

    /**
     * Only stores the listener; the click handler reads the field at tap time, so this may be
     * called before or after bind.
     */
    public void setClickLogin(OnLoginClickListener l) {
        loginListener = l;
    }

    /**
     * Chooses one layout per call. A null model hides the whole entry, and so does a model with no
     * usable bonus or activity for the current login state. Views are reused across calls, so each
     * branch sets the visibility of every view it depends on.
     */
    public final void bind(CinemaMovieRedPackageModel rpModel, long movieId, View topBarContainer) {

        if (PatchProxy.isSupport(new Object[]{rpModel, movieId, topBarContainer}, this, changeQuickRedirect, false, "7dfdcfdc3b8b45dfe49b48a2fc1f5a17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rpModel, movieId, topBarContainer}, this, changeQuickRedirect, false, "7dfdcfdc3b8b45dfe49b48a2fc1f5a17");
            return;
        }
        // Must be assigned before the branches below call trackStatus.
        this.movieId =movieId;

        this.animatedView = topBarContainer;
        // Stops any countdown from an earlier bind so that a stale timer cannot overwrite the new
        // state.
        cancelCountDown();
        if (rpModel == null) {
            rlRedPackage.setVisibility(GONE);
            return;
        }
        CinemaMovieRedPackageBonusModel bonusInfo;
        CinemaMovieRedPackageActivityModel activityInfo;
        // Only loginStatus 1 counts as logged in; any other value takes the logged-out branch,
        // which ignores the bonus data.
        if (rpModel.loginStatus == 1) {
            //已登录
            bonusInfo = rpModel.bonusInfo;
            // The bonus takes priority: when the flag is set and the bonus object exists, the
            // activity data is never read.
            if (rpModel.hasBonus && bonusInfo != null) {
                startAnimation();
                rlRedPackage.setVisibility(VISIBLE);
                avatarView.setAvatarUrl(bonusInfo.chiefAvatarUrl);
                rlStatus.setVisibility(VISIBLE);
                // Status 0 is the unused case, and any other value is treated as used.
                if (bonusInfo.bonusStatus == 0) {
                    //红包未使用
                    trackStatus("unused");
                    // The lambda builds a ForegroundColorSpan in the highlight color each time it
                    // is called; SpannedTextBuilder decides how that span is applied to the title.
                    new SpannedTextBuilder(bonusInfo.title).setSpannedText(tvFamousDesc, () -> {
                        if (PatchProxy.isSupport(new Object[]{this}, null, changeQuickRedirect, true, "ca4c86dcf1ef58f1688a4b777bdba931", 4611686018427387904L)) {
                            return PatchProxy.accessDispatch(new Object[]{this}, null, changeQuickRedirect, true, "ca4c86dcf1ef58f1688a4b777bdba931");
                        }
                        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_ffeb8f));
                    });
                    new SpannedTextBuilder(bonusInfo.secondTitle).setSpannedText(tvAuthor, () -> {
                        if (PatchProxy.isSupport(new Object[]{this}, null, changeQuickRedirect, true, "b30f1ca9ece039113497e0d734dd8827", 4611686018427387904L)) {
                            return PatchProxy.accessDispatch(new Object[]{this}, null, changeQuickRedirect, true, "b30f1ca9ece039113497e0d734dd8827");
                        }
                        return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_fee68d));
                    });
                    tvAuthor.setVisibility(VISIBLE);
                    tvDesc.setVisibility(GONE);
                    // The remaining time is rounded up to whole seconds. An end time 2500 ms away
                    // gives 2.5, which becomes 3, while an end time already past gives zero or
                    // less.
                    double surplusTime = Math.ceil((bonusInfo.bonusEndTime - System.currentTimeMillis()) / 1000.0);
                    // Clears any login handler left on this reused view by an earlier logged-out
                    // bind.
                    tvSingleStatus.setOnClickListener(null);
                    // Only a positive remainder starts the timer; the expired layout below matches
                    // what the timer shows when it reaches zero.
                    if (surplusTime > 0) {
                        tvSingleStatus.setVisibility(GONE);
                        tvCountDown.setVisibility(VISIBLE);
                        tvStatus.setVisibility(VISIBLE);
                        startCountDown((int) surplusTime);
                    } else {
                        tvSingleStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_4dffffff));
                        tvSingleStatus.setVisibility(VISIBLE);
                        tvSingleStatus.setText("已失效");
                        tvCountDown.setVisibility(GONE);
                        tvStatus.setVisibility(GONE);
                    }
                } else {
                    // Reached for any non-zero bonusStatus: the second title moves to tvDesc and
                    // the countdown area is hidden.
                    trackStatus("used");
                    tvFamousDesc.setText(bonusInfo.title);
                    tvAuthor.setVisibility(GONE);
                    tvDesc.setText(bonusInfo.secondTitle);
                    tvDesc.setVisibility(VISIBLE);
                    tvCountDown.setVisibility(GONE);
                    tvStatus.setVisibility(GONE);
                    tvSingleStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_4dffffff));
                    tvSingleStatus.setText("已使用");
                    tvSingleStatus.setVisibility(VISIBLE);
                    tvSingleStatus.setOnClickListener(null);
                }
                // Returning here stops the code from reaching the final line of bind, which would
                // hide the entry.
                return;
            }
            activityInfo = rpModel.activityInfo;
            // Reached when the user is logged in but has no usable bonus.
            if (rpModel.hasActivity && activityInfo != null) {
                startAnimation();
                rlRedPackage.setVisibility(VISIBLE);
                avatarView.setAvatarUrl(activityInfo.chiefAvatarUrl);
                // The activity layouts have no status area, so rlStatus stays hidden.
                rlStatus.setVisibility(GONE);
                tvAuthor.setVisibility(GONE);
                // Status 0 logs "sellout" and shows both titles, and status 1 logs "finish" and
                // shows only the main title. Any other status logs nothing and leaves tvFamousDesc
                // and tvDesc as an earlier bind left them.
                if (activityInfo.activityStatus == 0) {
                    trackStatus("sellout");
                    tvFamousDesc.setText(activityInfo.title);
                    tvDesc.setText(activityInfo.secondTitle);
                    tvDesc.setVisibility(VISIBLE);
                } else if (activityInfo.activityStatus == 1) {
                    trackStatus("finish");
                    rlStatus.setVisibility(GONE);
                    tvFamousDesc.setText(activityInfo.title);
                    tvDesc.setVisibility(GONE);
                }
                return;
            }
        } else {
            //未登录
            activityInfo = rpModel.activityInfo;
            // Logged-out users only see the activity entry, with the status area turned into a
            // login prompt.
            if (rpModel.hasActivity && activityInfo != null) {
                startAnimation();
                trackStatus("logout");
                rlRedPackage.setVisibility(VISIBLE);
                avatarView.setAvatarUrl(activityInfo.chiefAvatarUrl);
                rlStatus.setVisibility(VISIBLE);
                tvCountDown.setVisibility(GONE);
                tvStatus.setVisibility(GONE);
                // Uses white text, unlike the translucent color set for the expired and used
                // states.
                tvSingleStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_ffffff));
                tvSingleStatus.setText("立即\n登录");
                tvSingleStatus.setVisibility(VISIBLE);
                // The handler reads loginListener at tap time, so a listener set after bind is
                // still used.
                tvSingleStatus.setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "3d734c414224b4f2a89c259a37de6025", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "3d734c414224b4f2a89c259a37de6025");
                            return;
                        }
                        if (loginListener != null) {
                            loginListener.onLoginClick();
                        }
                    }
                });
                // Unlike the logged-in activity case, this title goes through SpannedTextBuilder
                // with the same highlight color as the unused bonus title.
                new SpannedTextBuilder(activityInfo.title).setSpannedText(tvFamousDesc, () -> {
                    if (PatchProxy.isSupport(new Object[]{this}, null, changeQuickRedirect, true, "64567a2473bc688696cbdd71f665fdc9", 4611686018427387904L)) {
                        return PatchProxy.accessDispatch(new Object[]{this}, null, changeQuickRedirect, true, "64567a2473bc688696cbdd71f665fdc9");
                    }
                    return new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.movie_color_ffeb8f));
                });
                tvAuthor.setVisibility(GONE);
                tvDesc.setText(activityInfo.secondTitle);
                tvDesc.setVisibility(VISIBLE);
                return;
            }
        }
        // Reached only when the chosen login branch found no usable data.
        rlRedPackage.setVisibility(GONE);
    }

    /**
     * Handle of the running countdown; each startCountDown call replaces it, and cancelCountDown
     * unsubscribes it.
     */
    public Subscription subscription;

    private void startCountDown(final int seconds) {
        if (PatchProxy.isSupport(new Object[]{new Integer(seconds)}, this, changeQuickRedirect, false, "2f5de19c2f87bfa9fd2a8c9fe780229b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(seconds)}, this, changeQuickRedirect, false, "2f5de19c2f87bfa9fd2a8c9fe780229b");
            return;
        }

        // Cancels any previous timer so that two countdowns never write to the same views.
        cancelCountDown();
        // interval emits 0, 1, 2 and so on, once a second and starting at once, and take(seconds +
        // 1) stops it after the emission equal to seconds. With seconds = 3 the texts are the
        // formatted 3, 2 and 1 seconds, then the expired label. observeOn delivers each text on
        // the main thread, where the views can be changed.
        subscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Func1<Long, String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public String call(Long position) {
                        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "09888a99688ddab03ebdd6dba929a5f9", 4611686018427387904L)) {
                            return (String) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "09888a99688ddab03ebdd6dba929a5f9");
                        }
                        // Remaining seconds for this tick; it reaches zero exactly on the last
                        // emission.
                        long l = seconds - position;
                        StringBuilder builder = new StringBuilder();
                        // Zero yields the expired label, and every other value goes to
                        // formatDuration, which is given milliseconds, hence the multiplication by
                        // 1000.
                        if (l <= 0) {
                            builder.append("已失效");
                        } else {
                            //倒计时文案
                            builder.append(DateUtils2.formatDuration(l * 1000));
                        }
                        return builder.toString();
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(String text) {
                        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "a345dd1ca1050bfb3355912365262efc", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "a345dd1ca1050bfb3355912365262efc");
                            return;
                        }
                        // The subscriber detects the end by comparing against the same literal the
                        // map step produces; if the two literals differ, the countdown stays
                        // visible at zero.
                        if (TextUtils.equals(text, "已失效")) {
                            tvSingleStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_4dffffff));
                            tvSingleStatus.setVisibility(VISIBLE);
                            tvSingleStatus.setText(text);
                            tvCountDown.setVisibility(GONE);
                            tvStatus.setVisibility(GONE);
                            return;
                        }

                        // Two rounded tag spans cover characters 0 to 2 and 3 to the end, leaving
                        // index 2 unstyled, so the formatted duration must be at least three
                        // characters long or setSpan throws.
                        SpannableString spannableString = new SpannableString(text);
                        int len = text.length();
                        spannableString.setSpan(new RoundedTagSpan(11, 5, 6,
                                        getResources().getColor(R.color.movie_color_ffffff),
                                        getResources().getColor(R.color.movie_color_99871B1B)),
                                0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new RoundedTagSpan(11, 5, 6,
                                        getResources().getColor(R.color.movie_color_ffffff),
                                        getResources().getColor(R.color.movie_color_99871B1B)),
                                3, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvCountDown.setText(spannableString);
                    }
                }));
    }

    /**
     * Public so that the host can also stop the timer; it does nothing when no timer was started
     * or the timer was already unsubscribed.
     */
    public final void cancelCountDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8d1fb46592cb6cce9fe45cfdd7f51139", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8d1fb46592cb6cce9fe45cfdd7f51139");
            return;
        }
        // The isUnsubscribed check skips timers that already completed or were cancelled.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Logs a view event tagged with the movie id and the status string that bind passes: unused,
     * used, sellout, finish or logout.
     */
    private void trackStatus(String status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, "3f93c12052d1d9c6fc23cb702d099d41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, "3f93c12052d1d9c6fc23cb702d099d41");
            return;
        }
        Map<String, Object> valLabObj = new HashMap<>();
        // The id is sent as a string, not as a number.
        valLabObj.put("movie_id", movieId + "");
        valLabObj.put("status", status);
        IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_ru5whzs")
                .setPageId("b_movie_ja5vjzuc_mv")
                .setEventName("view")
                .setParams(valLabObj)
                .build();
        // There is no null check here, so this relies on the constructor having loaded
        // analyseClient.
        analyseClient.advancedLogMge(analyseEvent);
    }

    private void startAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eea68592825ec9058713c42ffa292b17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eea68592825ec9058713c42ffa292b17");
            return;
        }
        // Stops a running slide before deciding whether to start a new one.
        cancelAnimation();
        if (!isAnimating) {
            isAnimating = true;
            // Moves the target from 100 dp above its resting place down to zero offset over 500
            // ms.
            slideAnimator = ObjectAnimator.ofFloat(animatedView, "translationY", -DimensionUtils.dpToPx(100.0F), 0.0F);
            slideAnimator.setDuration(500);
            slideAnimator.start();
        }
    }

    public final void cancelAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a4fe05fcaea7ee90241575190e98b148", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a4fe05fcaea7ee90241575190e98b148");
            return;
        }
        // Cancels the animator only while it is running; a null or finished animator is left
        // alone.
        if (slideAnimator != null && slideAnimator.isRunning())
            slideAnimator.cancel();
    }

}
