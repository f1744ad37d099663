/*
 * Shows a movie's red-packet bonus or promotion activity in a header card, chosen by login state
 * and the flags on a CinemaMovieRedPackageModel. bindModel is the entry point: it stores the movie
 * id and the view to animate, stops any running countdown, and then fills the card for one of
 * these cases: an unused bonus, a used bonus, a logged-in activity, or a logged-out activity.
 * Otherwise it hides the card. An unused bonus that has not expired starts a once-per-second
 * RxJava countdown, which updates the time label on the main thread. Each visible case logs one
 * "view" analytics event and may play a slide-in animation, which runs at most once per view
 * instance.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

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

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinema.model.CinemaMovieRedPackageActivityModel;
import com.meituan.android.movie.tradebase.cinema.model.CinemaMovieRedPackageBonusModel;
import com.meituan.android.movie.tradebase.cinema.model.CinemaMovieRedPackageModel;
import com.meituan.android.movie.tradebase.pay.view.SpannedTextBuilder;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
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

public class ShowRedPackageView extends FrameLayout {
    /**
     * Shared by every PatchProxy guard in this class: when PatchProxy.isSupport reports a
     * replacement for a method, the call is dispatched to it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callback for the "log in" label, which is only clickable in the logged-out activity case.
     */
    public interface ClickLoginListener {

        void onLoginClick();

    }

    public RelativeLayout redPackageLayout;
    public AvatarView avatarView;
    public RelativeLayout statusLayout;
    public TextView timeDownView;
    public TextView statusView;
    public TextView singleStatusView;
    public TextView famousDescView;
    public TextView authorView;
    public TextView descView;
    /**
     * Holds the live countdown so that a later bind or cancelCountdown can unsubscribe it before a
     * new one starts.
     */
    public Subscription countdownSubscription;
    /**
     * Starts false and is set true by the first startSlideAnimation; nothing shown here resets it,
     * so the slide plays at most once.
     */
    public boolean slideShown;
    /**
     * Target of the slide animation, supplied by bindModel; it must be stored before
     * startSlideAnimation runs.
     */
    public View slideView;
    public ObjectAnimator slideAnimator;
    public IAnalyseClient analyseClient;
    public ClickLoginListener clickLoginListener;
    /**
     * Copied from bindModel and sent as the "movie_id" parameter of every analytics event.
     */
    public long movieId;

    public ShowRedPackageView(Context context) {
        this(context, null);
        // Runs only after the delegated three-argument constructor has already inflated and bound
        // the layout.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "387593ac8c3e6ae014904a53f74b0950", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "387593ac8c3e6ae014904a53f74b0950");
        }
    }

    public ShowRedPackageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4400243032597f3dd4e74be3fb150be8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "4400243032597f3dd4e74be3fb150be8");
        }
    }

    public ShowRedPackageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, false, "ad77fb011ecfa6f64c30a48e00fb129b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, false, "ad77fb011ecfa6f64c30a48e00fb129b");
            return;
        }
        this.slideShown = false;

        // Inflates with attachToRoot true, so the findViewById calls below resolve the children of
        // this FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.movie_info_header_redpackage, this, true);
        // Analytics client used by reportStatus; it is loaded once per view.
        analyseClient = ServiceLoaderFacade.load(getContext(), IAnalyseClient.class);
        slideShown = false;

        redPackageLayout = (RelativeLayout) findViewById(R.id.rl_rp);
        avatarView = (AvatarView) findViewById(R.id.iv_rd_avatar);
        statusLayout = (RelativeLayout) findViewById(R.id.rl_rd_status);
        timeDownView = (TextView) findViewById(R.id.tv_time_down);
        statusView = (TextView) findViewById(R.id.tv_rp_status);
        singleStatusView = (TextView) findViewById(R.id.tv_rp_single_status);
        famousDescView = (TextView) findViewById(R.id.tv_rp_famous_desc);
        authorView = (TextView) findViewById(R.id.tv_rp_author);
        descView = (TextView) findViewById(R.id.tv_rp_desc);
    }

    public void setClickLogin(ClickLoginListener clickLoginListener) {
        this.clickLoginListener = clickLoginListener;
    }

    /**
     * 设置红包活动数据及播放动画的区域
     *
     * @param model     红包活动数据
     * @param movieId   影片 id
     * @param slideView 播放区域
     */
    public final void bindModel(CinemaMovieRedPackageModel model, long movieId, View slideView) {
        if (PatchProxy.isSupport(new Object[]{model, new Long(movieId), slideView}, this, changeQuickRedirect, false, "9ce22f1c24d6763340eb136203594cfa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{model, new Long(movieId), slideView}, this, changeQuickRedirect, false, "9ce22f1c24d6763340eb136203594cfa");
            return;
        }

        // The movie id and slide view are saved before any branch, because reportStatus and
        // startSlideAnimation read these fields.
        this.movieId = movieId;
        this.slideView = slideView;
        // Stops the previous countdown first, so that an old ticker cannot overwrite labels for
        // the new model or for a card that is now hidden.
        cancelCountdown();

        CinemaMovieRedPackageBonusModel bonusModel;
        CinemaMovieRedPackageActivityModel activityModel;
        // A null model only hides the card; the fields set above are still updated.
        if (model == null) {
            redPackageLayout.setVisibility(GONE);
            return;
        }

        // Only loginStatus 1 is treated as logged in; any other value takes the logged-out branch
        // at the bottom.
        if (model.loginStatus == 1) {
            // 是否包含红包
            if (model.hasBonus && model.bonusInfo != null) {
                bonusModel = model.bonusInfo;
                startSlideAnimation();
                redPackageLayout.setVisibility(VISIBLE);
                avatarView.setAvatarUrl(bonusModel.chiefAvatarUrl);
                statusLayout.setVisibility(VISIBLE);
                if (bonusModel.bonusStatus == 0) {
                    // 未使用
                    reportStatus("unused");
                    // The lambda gives SpannedTextBuilder a way to create the highlight span for
                    // the title; the secondary line uses a lighter yellow.
                    new SpannedTextBuilder(bonusModel.title).setSpannedText(famousDescView, () -> createYellowSpan(this));
                    new SpannedTextBuilder(bonusModel.secondTitle).setSpannedText(authorView, () -> createLightYellowSpan(this));
                    authorView.setVisibility(VISIBLE);
                    descView.setVisibility(GONE);

                    // 计算剩余时间
                    double remaining = Math.ceil((bonusModel.bonusEndTime - System.currentTimeMillis()) / 1000.0);
                    // Clears any login click handler left over from an earlier logged-out bind,
                    // because this label is reused in every case.
                    singleStatusView.setOnClickListener(null);
                    // A positive value shows the timer labels and hides the single status label; a
                    // value of zero or less shows the fixed "已失效" text in faded color.
                    if (remaining > 0) {
                        singleStatusView.setVisibility(GONE);
                        timeDownView.setVisibility(VISIBLE);
                        statusView.setVisibility(VISIBLE);
                        startCountdown((int) remaining);
                    } else {
                        singleStatusView.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_4dffffff));
                        singleStatusView.setVisibility(VISIBLE);
                        singleStatusView.setText("已失效");
                        timeDownView.setVisibility(GONE);
                        statusView.setVisibility(GONE);
                    }
                } else {
                    // 已使用
                    reportStatus("used");
                    famousDescView.setText(bonusModel.title);
                    authorView.setVisibility(GONE);
                    descView.setText(bonusModel.secondTitle);
                    descView.setVisibility(VISIBLE);
                    timeDownView.setVisibility(GONE);
                    statusView.setVisibility(GONE);
                    singleStatusView.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_4dffffff));
                    singleStatusView.setText("已使用");
                    singleStatusView.setVisibility(VISIBLE);
                    singleStatusView.setOnClickListener(null);
                }
                return;
            }

            // 是否包含活动
            if (model.hasActivity && model.activityInfo != null) {
                activityModel = model.activityInfo;
                startSlideAnimation();
                redPackageLayout.setVisibility(VISIBLE);
                avatarView.setAvatarUrl(activityModel.chiefAvatarUrl);
                statusLayout.setVisibility(GONE);
                authorView.setVisibility(GONE);
                // Status 0 shows the title and secondary title; status 1 shows only the title. For
                // any other status, the texts are left as they were from an earlier bind.
                if (activityModel.activityStatus == 0) {
                    reportStatus("sellout");
                    famousDescView.setText(activityModel.title);
                    descView.setText(activityModel.secondTitle);
                    descView.setVisibility(VISIBLE);
                } else if (activityModel.activityStatus == 1) {
                    // 投放完毕
                    reportStatus("finish");
                    statusLayout.setVisibility(GONE);
                    famousDescView.setText(activityModel.title);
                    descView.setVisibility(GONE);
                }
            } else {
                // Logged in, but with neither a bonus nor an activity: the card is hidden.
                redPackageLayout.setVisibility(GONE);
            }
        } else {
            // 未登录
            if (model.hasActivity && model.activityInfo != null) {
                activityModel = model.activityInfo;
                startSlideAnimation();
                reportStatus("logout");
                redPackageLayout.setVisibility(VISIBLE);
                avatarView.setAvatarUrl(activityModel.chiefAvatarUrl);
                statusLayout.setVisibility(VISIBLE);
                timeDownView.setVisibility(GONE);
                statusView.setVisibility(GONE);
                singleStatusView.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_ffffff));
                singleStatusView.setText("立即\n登录");
                singleStatusView.setVisibility(VISIBLE);
                // This is the only branch that makes the status label clickable; a tap is passed
                // to the listener registered with setClickLogin, if one exists.
                singleStatusView.setOnClickListener(new OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "b060671aabf8149636c3e10e974b4408", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "b060671aabf8149636c3e10e974b4408");
                            return;
                        }
                        if (clickLoginListener != null) {
                            clickLoginListener.onLoginClick();
                        }
                    }

                });
                new SpannedTextBuilder(activityModel.title).setSpannedText(famousDescView, () -> createBrightYellowSpan(this));
                authorView.setVisibility(GONE);
                descView.setText(activityModel.secondTitle);
                descView.setVisibility(VISIBLE);
            } else {
                redPackageLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * Each call builds a new ForegroundColorSpan from the view's context, so a span instance is
     * never shared between texts. It is static so that the lambdas in bindModel can pass the view
     * in.
     */
    public static Object createYellowSpan(ShowRedPackageView fromView) {
        if (PatchProxy.isSupport(new Object[]{fromView}, null, changeQuickRedirect, true, "13825964989db0a6b465ffff8b17545e", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{fromView}, null, changeQuickRedirect, true, "13825964989db0a6b465ffff8b17545e");
        }
    return new ForegroundColorSpan(ContextCompat.getColor(fromView.getContext(), R.color.movie_color_ffeb8f));
    }

    public static Object createLightYellowSpan(ShowRedPackageView fromView) {
        if (PatchProxy.isSupport(new Object[]{fromView}, null, changeQuickRedirect, true, "31b1da4896446c02f5d98038f99213a9", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{fromView}, null, changeQuickRedirect, true, "31b1da4896446c02f5d98038f99213a9");
        }
    return new ForegroundColorSpan(ContextCompat.getColor(fromView.getContext(), R.color.movie_color_fee68d));
    }

    /**
     * Gives the same color resource as createYellowSpan; it is used for the logged-out activity
     * title.
     */
    public static Object createBrightYellowSpan(ShowRedPackageView fromView) {
        if (PatchProxy.isSupport(new Object[]{fromView}, null, changeQuickRedirect, true, "a2c19858bc60fdf3a83f9ad051851660", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{fromView}, null, changeQuickRedirect, true, "a2c19858bc60fdf3a83f9ad051851660");
        }
    return new ForegroundColorSpan(ContextCompat.getColor(fromView.getContext(), R.color.movie_color_ffeb8f));
    }

    private void startCountdown(final int remaining) {
        if (PatchProxy.isSupport(new Object[]{new Integer(remaining)}, this, changeQuickRedirect, false, "c5f93e06d16e7768eb1afef3b7348c38", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(remaining)}, this, changeQuickRedirect, false, "c5f93e06d16e7768eb1afef3b7348c38");
            return;
        }
        // Stops any ticker that is still running, so that only one subscription ever writes to
        // timeDownView.
        cancelCountdown();
        // The interval emits 0 at once and then once per second. take(remaining + 1) lets the last
        // tick reach zero seconds left. With remaining 3, the ticks 0, 1, 2, 3 give r values of 3,
        // 2, 1, 0, and the last one shows the expired text. The labels are updated on the main
        // thread through observeOn.
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(remaining + 1)
                .map(new Func1<Long, String>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    /**
                     * 格式化剩余时间
                     *
                     * @param start 已经过的秒数
                     */
                    private String formatRemaining(Long start) {
                        if (PatchProxy.isSupport(new Object[]{start}, this, changeQuickRedirect, false, "f0f1287d6e15fc2121d74b27f221ccac", 4611686018427387904L)) {
                            return (String)PatchProxy.accessDispatch(new Object[]{start}, this, changeQuickRedirect, false, "f0f1287d6e15fc2121d74b27f221ccac");
                        }
                // Subtracts the elapsed seconds from the starting total; formatDuration expects
                // milliseconds, so r is multiplied by 1000.
                long r = remaining - start;
                        StringBuilder builder = new StringBuilder();
                        // A value of zero or less yields exactly the marker string that
                        // showCountdown compares against, to switch to the expired layout.
                        if (r <= 0) {
                            builder.append("已失效");
                        } else {
                            builder.append(DateUtils2.formatDuration(r * 1000));
                        }
                        return builder.toString();
                    }

                    @Override
                    public String call(Long start) {
                        return formatRemaining(start);
                    }

                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscriberWrapper.wrap(new Action1<String>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    private void showCountdown(String time) {
                        if (PatchProxy.isSupport(new Object[]{time}, this, changeQuickRedirect, false, "e94f9131dbd43f30758a8bfcdb3190c3", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{time}, this, changeQuickRedirect, false, "e94f9131dbd43f30758a8bfcdb3190c3");
                            return;
                        }
                // The expired text is compared as a literal string, so it must match the one built
                // in formatRemaining; if the two drift apart, the expired layout is never shown.
                if (TextUtils.equals(time, "已失效")) {
                            singleStatusView.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_4dffffff));
                            singleStatusView.setVisibility(VISIBLE);
                            singleStatusView.setText(time);
                            timeDownView.setVisibility(GONE);
                            statusView.setVisibility(GONE);
                        } else {
                            SpannableString sp = new SpannableString(time);
                            final int length = time.length();
                            // Two rounded tags are applied: one to characters 0 to 1, and one to
                            // characters from index 3 to the end. The character at index 2 is left
                            // plain, as a separator between the two parts of the formatted
                            // duration.
                            sp.setSpan(new RoundedTagSpan(11, 5, 6, getResources().getColor(R.color.drarevel_common_hex_ffffff), getResources().getColor(R.color.movie_color_99871B1B)), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sp.setSpan(new RoundedTagSpan(11, 5, 6, getResources().getColor(R.color.drarevel_common_hex_ffffff), getResources().getColor(R.color.movie_color_99871B1B)), 3, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            timeDownView.setText(sp);
                        }
                    }

                    @Override
                    public void call(String time) {
                        showCountdown(time);
                    }

                }));
    }

    public final void cancelCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3291d1e5d3877869d8b752cfbe6a2d4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3291d1e5d3877869d8b752cfbe6a2d4a");
            return;
        }
        // Safe to call repeatedly or before any countdown exists; a null or already-finished
        // subscription is skipped.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }

    private void reportStatus(String status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, "7f50dfbb902b6ec15b8d077c1e8c81f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, "7f50dfbb902b6ec15b8d077c1e8c81f9");
            return;
        }
        Map<String, Object> env = new HashMap<>();
        // The movie id is sent as a string; status is one of the fixed labels passed by bindModel,
        // such as "unused", "used", "sellout", "finish" or "logout".
        env.put("movie_id", "" + movieId);
        env.put("status", status);
        IAnalyseClient.AnalyseEvent log = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName(MovieStatistics.getLabel(getContext(), R.string.movie_cinema_list_cid))
                .setPageId("b_movie_ja5vjzuc_mv")
                .setEventName("view")
                .setParams(env)
                .build();
        // One event is sent for each bind that reaches a visible case; rebinding the same model
        // logs again.
        analyseClient.advancedLogMge(log);
    }

    private void startSlideAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec6fee3f076ebf1ff724c5b7632e2148", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec6fee3f076ebf1ff724c5b7632e2148");
            return;
        }
        // Any running slide is cancelled before the slideShown check, so even a call that does not
        // start a new slide stops an animation that is still running.
        cancelSlideAnimation();
        if (!slideShown) {
            slideShown = true;
            // Moves slideView from 100 dp above its position down to its resting translation of
            // zero over 500 ms.
            float height = DimensionUtils.dpToPx(100f);
            slideAnimator = ObjectAnimator.ofFloat(slideView, "translationY", -height, 0);
            slideAnimator.setDuration(500L);
            slideAnimator.start();
        }
    }

    public final void cancelSlideAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f67e457c8cad0cb39234447f8306436b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f67e457c8cad0cb39234447f8306436b");
            return;
        }
        // Only cancels an animation that is running; a finished or never-created animator is left
        // alone.
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }
    }

}
