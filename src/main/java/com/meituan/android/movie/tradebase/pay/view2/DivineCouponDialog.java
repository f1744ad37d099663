/*
 * Full-screen promotional dialog that shows a coupon activity, asks the server to enlarge the
 * coupon when the main button is tapped, animates the reveal of the returned amount, and reports
 * the outcome to its caller. The field status drives the flow: showDetail sets it to 0,
 * startExpansion sets it to 1 before the request, and showCouponInfo sets it to 2 once a coupon
 * has arrived; both click handlers branch on it. Network calls, delays and click streams are Rx
 * subscriptions collected in one CompositeSubscription and released when the window detaches. The
 * dialog does not close itself here; each exit path publishes a Boolean on resultSubject, false
 * when the user declined up front or no data or coupon came back, true otherwise.
 */
package com.meituan.android.movie.tradebase.pay.view2;
import com.meituan.android.movie.tradebase.util.NumberUtils;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.drarevel.android.common.view.snackbar.SnackbarController;
import com.drarevel.android.common.view.snackbar.SnackbarUtils2;
import com.drarevel.android.common.view.snackbar.progress.ProgressSnackbarDialog;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.pay.model.MovieActivityCouponBean;
import com.meituan.android.movie.tradebase.pay.model.model2.DivineCouponActivityDetailBean;
import com.meituan.android.movie.tradebase.pay.view.MovieAutoPollView;
import com.meituan.android.movie.tradebase.pay.view.SuperscriptAmountAdapter;
import com.meituan.android.movie.tradebase.service.MoviePayOrderService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.DateUtils2;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public final class DivineCouponDialog extends Dialog{
    /**
     * Used by each method except getResultSubject: the method first passes its arguments and this
     * field to PatchProxy.isSupport, and when that returns true it hands the call to
     * PatchProxy.accessDispatch and skips its own body (buildNumberList returns the dispatched
     * value instead).
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LottieAnimationView lightAnim;
    public LottieAnimationView redPackageAnim;
    public LinearLayout contentLayout;
    public LinearLayout maxLayout;
    public ImageView desImage;
    public TextView maxAmountText;
    public TextView timeLimitText;
    public TextView expansionAmountText;
    public MovieAutoPollView couponRecyclerView;
    public LinearLayoutManager layoutManager;
    public RelativeLayout btnLayout;
    public LinearLayout expansionBtnView;
    public ProgressBar loadingBar;
    public TextView expansionBtnText;
    public LinearLayout expansionMaxHint;
    public TextView expansionMaxText;
    public TextView nameText;
    public ImageView stampImage;
    public ImageView closeImage;
    public TextView useLimitText;

    /**
     * Activity data from the caller. Its activityId goes into every statistics event, its
     * activityCode and activityId go into the coupon request, and its display strings fill the
     * first screen. It may be null, in which case showDetail publishes false at once.
     */
    public DivineCouponActivityDetailBean couponDetail;

    // 抵扣券信息
    public MovieActivityCouponBean activeCoupon;

    /**
     * primaryId and secondaryId are only stored and then forwarded unchanged as the last two
     * arguments of getActivityCoupon.
     */
    public long primaryId;

    public long secondaryId;

    public ObjectAnimator alphaAnimator;

    public Animation btnScaleAnimation;

    /**
     * The constructor's context, used for strings, assets, statistics and the adapter;
     * getContext() is used instead for the service, the loading dialog and error logs.
     */
    public Context context;

    // 当前DIALOG的数据状态
    public int status; // 0:未开始 1:开奖中 2:开奖完毕

    // RX
    public CompositeSubscription subscriptions;
    /**
     * Being a PublishSubject, it delivers only to observers already subscribed when onNext runs.
     * Callers must therefore subscribe through getResultSubject before show(), because showDetail
     * can publish false during onCreate. Nothing in this class calls onCompleted on it.
     */
    public PublishSubject<Boolean> resultSubject;

    // 加载Dialog
    public ProgressSnackbarDialog loadingDialog;

    /**
     * Only stores its arguments and creates the Rx holders. No views exist until onCreate, so
     * nothing here touches the layout.
     */
    public DivineCouponDialog(Context context, DivineCouponActivityDetailBean couponDetail, long primaryId, long secondaryId) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, couponDetail, new Long(primaryId), new Long(secondaryId)}, this, changeQuickRedirect, 3898646)) {
            PatchProxy.accessDispatch(new Object[]{context, couponDetail, new Long(primaryId), new Long(secondaryId)}, this, changeQuickRedirect, 3898646);
            return;
        }
        status = 0;
        subscriptions = new CompositeSubscription();
        resultSubject = PublishSubject.create();
        this.context = context;
        this.couponDetail = couponDetail;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
    }

    /**
     * Order matters: initViews must run first because it inflates the layout and fills every view
     * field that bindListeners uses. initViews also renders the first screen and starts the
     * entrance animation, before the window is resized below.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11633388)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11633388);
            return;
        }
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();

        // Stretching the window to match_parent in both directions over a transparent background
        // lets the inflated layout cover the whole screen, with none of the window's own
        // background showing around it.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(R.color.movie_transparent);
        }
    }

    /**
     * Finds every view the other methods touch, so none of them may run before this. The two
     * amount texts get a font loaded from the app assets. The recycler view gets a vertical,
     * non-reversed LinearLayoutManager, which showNumberList later hands to startPolling.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3091077)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3091077);
            return;
        }
        // 初始化控件
        setContentView(R.layout.movie_block_super_script);
        redPackageAnim = findViewById(R.id.lottie_script_redpackage);
        lightAnim = findViewById(R.id.lottie_script_light);
        contentLayout = findViewById(R.id.movie_superscript_content_layout);
        maxLayout = findViewById(R.id.movie_superscript_max_layout);
        desImage = findViewById(R.id.movie_superscript_des);
        maxAmountText = findViewById(R.id.movie_superscript_max_amount);
        //最佳字库 静态数字
        maxAmountText.setTypeface(Typeface.createFromAsset(context.getAssets(), "DrareVelHeiTi-H.otf"));
        timeLimitText = findViewById(R.id.movie_superscript_time_limit);
        expansionAmountText = findViewById(R.id.movie_superscript_expansion_amount);
        expansionAmountText.setTypeface(Typeface.createFromAsset(context.getAssets(), "DrareVelHeiTi-H.otf"));
        couponRecyclerView = findViewById(R.id.movie_recyclerview);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        couponRecyclerView.setLayoutManager(layoutManager);
        couponRecyclerView.setHasFixedSize(false);
        useLimitText = findViewById(R.id.movie_superscript_use_limit);
        stampImage = findViewById(R.id.movie_superscript_stamp);
        btnLayout = findViewById(R.id.movie_superscript_btn_layout);
        expansionBtnView = findViewById(R.id.movie_superscript_expansion_btn_view);
        loadingBar = findViewById(R.id.movie_superscript_expansion_loading);
        expansionBtnText = findViewById(R.id.movie_superscript_expansion_btn);
        expansionMaxHint = findViewById(R.id.movie_superscript_expansion_max_hint);
        expansionMaxText = findViewById(R.id.movie_superscript_expansion_max);
        nameText = findViewById(R.id.movie_superscript_name);
        closeImage = findViewById(R.id.movie_superscript_close);
        // With both cancel routes turned off, back presses and outside taps do nothing. The dialog
        // can only be left through the click handlers below.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Passes the constructor values back through updateData, which stores them again and
        // renders the first screen.
        updateData(couponDetail, primaryId, secondaryId);
    }

    private void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4098701)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4098701);
            return;
        }
        // throttleFirst passes the first tap and drops any tap in the next 400 ms, so a quick
        // double tap cannot start two requests or publish twice. Both streams go into
        // subscriptions so that onDetachedFromWindow ends them.
        Subscription buttonClickSubscription  =
                RxViews.clicks(btnLayout)
                        .throttleFirst(400, TimeUnit.MILLISECONDS)
                        .doOnNext(this::onButtonClick) // 按钮点击事件
                        .subscribe();
        subscriptions.add(buttonClickSubscription);

        Subscription closeClickSubscription =
                RxViews.clicks(closeImage)
                        .throttleFirst(400, TimeUnit.MILLISECONDS)
                        .doOnNext(this::onActionClick) // 关闭点击事件
                        .subscribe();
        subscriptions.add(closeClickSubscription);
    }

    /**
     * Main button. In status 0 it starts the expansion. In status 2 it reaches the result through
     * runLoadingTimer and logs a click. In status 1, while the request and reveal are running,
     * taps fall through and are ignored.
     */
    void onButtonClick(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 12600396)) {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 12600396);
        } else if (status == 0) { // 开始
            startExpansion();
        } else if (status == 2) { // 去使用
            runLoadingTimer();
            if (context != null && couponDetail != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("activity_id", couponDetail.activityId);
                MovieStatistics.logClick(context, "b_movie_8k6kx674_mc", map, context.getString(R.string.confirmOrder));
            }
        }
    }

    /**
     * Close image handler; handleClick makes the whole decision from status.
     */
    void onActionClick(Void aVoid) {
        if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, 15416593)) {
            PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, 15416593);
            return;
        }
        handleClick();
    }

    /**
     * Unlike the main button, closing works in every status. Before expansion it publishes false,
     * meaning the user declined. During the request or reveal it stops the animations and
     * publishes true at once, without waiting for the coupon. After the reveal it goes through
     * runLoadingTimer like the use button, only with a different statistics event.
     */
    private void handleClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7950035)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7950035);
            return;
        }
        if (status == 0) { // 点击手动关闭
            stopAllAnimations();
            resultSubject.onNext(false);
            if (context != null && couponDetail != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("activity_id", couponDetail.activityId);
                MovieStatistics.logClick(context, "b_movie_bu9gbeai_mc", map, context.getString(R.string.confirmOrder));
            }
        } else if (status == 1) { // 开奖中关闭
            stopAllAnimations();
            resultSubject.onNext(true);
        } else if (status == 2) { // 开奖完毕后关闭
            runLoadingTimer();
            if (context != null && couponDetail != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("activity_id", couponDetail.activityId);
                MovieStatistics.logClick(context, "b_movie_y3gmmwdo_mc", map, context.getString(R.string.confirmOrder));
            }
        }
    }

    /**
     * Reads activeCoupon, which showCouponAnimation sets before status can reach 2. With a
     * positive loadingTime such as 1500, a loading dialog shows for 1500 ms and true is published
     * when the timer completes; stopAllAnimations also dismisses that loading dialog. A null
     * coupon or a loadingTime of 0 or less publishes true at once.
     */
    private void runLoadingTimer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3417162)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3417162);
            return;
        }
        if (activeCoupon != null && activeCoupon.loadingTime > 0) {
            showLoadingDialog();
            Subscription subscription = Observable.timer(activeCoupon.loadingTime, TimeUnit.MILLISECONDS).compose(RxSchedulers.ioToMainTransformer()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {
                    stopAllAnimations();
                    resultSubject.onNext(true);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Object aVoid) {
                }
            });
            // Kept in subscriptions so that detaching the window before the delay ends cancels the
            // timer, and nothing is published.
            subscriptions.add(subscription);
        } else {
            stopAllAnimations();
            resultSubject.onNext(true);
        }
    }

    /**
     * A loading dialog that is already showing is reused and only configured again. Otherwise a
     * new ProgressSnackbarDialog replaces the field, so a dismissed one is not shown again. It is
     * set cancelable and given no callback.
     */
    private void showLoadingDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3023334)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3023334);
            return;
        }
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new ProgressSnackbarDialog(getContext());
        }
        loadingDialog.setMessage("请稍后");
        loadingDialog.setCancelable(true);
        loadingDialog.setCallback(null);
        loadingDialog.show();
    }

    /**
     * Does nothing when no loading dialog was created or it is no longer showing, so
     * stopAllAnimations can call it on every exit path.
     */
    private void dismissLoadingDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14280838)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14280838);
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Stores the detail and ids again before rendering, so the fields and the screen describe the
     * same activity.
     */
    private void updateData(DivineCouponActivityDetailBean couponDetail, long primaryId, long secondaryId) {
        if (PatchProxy.isSupport(new Object[]{couponDetail, new Long(primaryId), new Long(secondaryId)}, this, changeQuickRedirect, 5808362)) {
            PatchProxy.accessDispatch(new Object[]{couponDetail, new Long(primaryId), new Long(secondaryId)}, this, changeQuickRedirect, 5808362);
            return;
        }
        this.couponDetail = couponDetail;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
        showDetail(couponDetail);
    }

    /**
     * Resets the screen to the pre-expansion state: status 0, the entrance animation, the
     * activity's base value in the big amount text, the button in its start look, and no time
     * limit, stamp or rolling numbers. An empty text field is hidden; INVISIBLE keeps its space in
     * the layout, while GONE removes the space of nameText.
     */
    private void showDetail(DivineCouponActivityDetailBean couponDetail) {
        if (PatchProxy.isSupport(new Object[]{couponDetail}, this, changeQuickRedirect, 8753735)) {
            PatchProxy.accessDispatch(new Object[]{couponDetail}, this, changeQuickRedirect, 8753735);
            return;
        }
        if (couponDetail != null && context != null) {
            status = 0;
            playEntranceAnimation();
            contentLayout.setVisibility(View.VISIBLE);

            // An empty max price hides the max row and hint but keeps their space (INVISIBLE).
            // buildNumberList then treats it as 0.
            if (!TextUtils.isEmpty(couponDetail.animationMaxPrice)) {
                maxLayout.setVisibility(View.VISIBLE);
                expansionMaxHint.setVisibility(View.VISIBLE);
                desImage.setImageResource(R.drawable.movie_superscript_max_icon);
                maxAmountText.setText(couponDetail.animationMaxPrice);
                expansionMaxText.setText(context.getResources().getString(R.string.movie_superscript_price, couponDetail.animationMaxPrice));
            } else {
                maxLayout.setVisibility(View.INVISIBLE);
                expansionMaxHint.setVisibility(View.INVISIBLE);
            }
            expansionAmountText.setText(couponDetail.value);
            expansionAmountText.setVisibility(View.VISIBLE);
            couponRecyclerView.setVisibility(View.GONE);

            expansionBtnView.setBackgroundResource(R.drawable.movie_superscript_expansion_btn_bg);
            loadingBar.setVisibility(View.GONE);
            timeLimitText.setVisibility(View.GONE);
            stampImage.setVisibility(View.GONE);
            expansionBtnText.setText(context.getString(R.string.movie_superscript_expension));

            if (!TextUtils.isEmpty(couponDetail.animationPriceLimitDesc)) {
                useLimitText.setVisibility(View.VISIBLE);
                useLimitText.setText(couponDetail.animationPriceLimitDesc);
            } else {
                useLimitText.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(couponDetail.movieLimitDesc)) {
                nameText.setVisibility(View.VISIBLE);
                nameText.setText(couponDetail.movieLimitDesc);
            } else {
                nameText.setVisibility(View.GONE);
            }

            if (context != null && couponDetail != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("activity_id", couponDetail.activityId);
                MovieStatistics.logView(context, "b_movie_dx9x82qb_mv", map, context.getString(R.string.confirmOrder));
            }
        } else {
            // Without activity data or a context there is nothing to show, so the caller is told
            // false at once. This can happen inside onCreate, before show() has returned.
            resultSubject.onNext(false);
        }
    }

    /**
     * Restarts both Lottie animations from a clean state, then pauses the red package animation
     * after 750 ms. It holds that frame until showCouponAnimation resumes it. At the same time the
     * content fades in over 300 ms and the button plays its scale animation.
     */
    private void playEntranceAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8615129)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8615129);
            return;
        }
        if (redPackageAnim.isAnimating()) {
            redPackageAnim.cancelAnimation();
        }
        redPackageAnim.playAnimation();

        if (lightAnim.isAnimating()) {
            lightAnim.cancelAnimation();
        }
        lightAnim.playAnimation();

        Subscription timerSubscription = Observable.timer(750, TimeUnit.MILLISECONDS).compose(RxSchedulers.ioToMainTransformer()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                if (redPackageAnim.isAnimating()) {
                    redPackageAnim.pauseAnimation();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object aVoid) {
            }
        });

        subscriptions.add(timerSubscription);

        // alphaAnimator is kept in a field so that stopAllAnimations and the reveal fade can
        // cancel it.
        alphaAnimator = ObjectAnimator.ofFloat(contentLayout, "alpha", 0.0f, 1f);
        alphaAnimator.setDuration(300);
        alphaAnimator.start();

        btnScaleAnimation = AnimationUtils.loadAnimation(context, R.anim.movie_superscript_btn_scale);
        btnLayout.setAnimation(btnScaleAnimation);
        btnScaleAnimation.start();
    }

    /**
     * status is set to 1 before anything else. From then on, taps on the main button fall through
     * onButtonClick and a close tap publishes true. The button switches to its loading look, the
     * hint, time and stamp are hidden, and the entrance animations are stopped before the coupon
     * request is sent.
     */
    private void startExpansion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6733600)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6733600);
            return;
        }
        status = 1;

        expansionBtnView.setBackgroundResource(R.drawable.movie_superscript_expansioning_btn_bg);
        loadingBar.setVisibility(View.VISIBLE);
        expansionMaxHint.setVisibility(View.INVISIBLE);
        timeLimitText.setVisibility(View.INVISIBLE);
        stampImage.setVisibility(View.GONE);
        expansionBtnText.setText(context.getString(R.string.movie_superscript_expension_ing));

        if (redPackageAnim.isAnimating()) {
            redPackageAnim.cancelAnimation();
        }
        if (lightAnim.isAnimating()) {
            lightAnim.cancelAnimation();
        }
        if (btnLayout.getAnimation() != null) {
            btnLayout.clearAnimation();
        }
        // 请求膨胀券
        requestOrderCoupon();
        if (context != null && couponDetail != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("activity_id", couponDetail.activityId);
            MovieStatistics.logClick(context, "b_movie_a17s6g5r_mc", map, context.getString(R.string.confirmOrder));
        }
    }

    /**
     * Runs when the request succeeds. A null coupon stops everything, publishes false and shows a
     * message through SnackbarUtils. Otherwise the content is hidden and the red package animation
     * resumes from where playEntranceAnimation paused it. From this call, the light animation
     * replays at 1750 ms, and at 2000 ms the content fades back in with the coupon details and the
     * rolling amount.
     */
    private void showCouponAnimation(final MovieActivityCouponBean coupon) {
        if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, 11299140)) {
            PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, 11299140);
            return;
        }
        if (coupon == null) {
            stopAllAnimations();
            resultSubject.onNext(false);
            SnackbarUtils.show(context, "活动太火爆了，稍后再试哦");
            return;
        }
        // activeCoupon is set here, but status stays 1 until showCouponInfo runs about 2000 ms
        // later. During the reveal the main button is ignored and the close image publishes true
        // at once.
        activeCoupon = coupon;
        contentLayout.setVisibility(View.INVISIBLE);

        if (!redPackageAnim.isAnimating()) {
            redPackageAnim.resumeAnimation();
        }
        if (lightAnim.isAnimating()) {
            lightAnim.cancelAnimation();
        }
        // The inner timer is created only after the outer one completes, so its 250 ms runs from
        // the end of the 1750 ms delay. Both go into subscriptions, so a detach cancels whichever
        // is pending.
        Subscription timerSubscription = Observable.timer(1750, TimeUnit.MILLISECONDS).compose(RxSchedulers.ioToMainTransformer()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
                lightAnim.playAnimation();

                final Subscription timerSubscription1 = Observable.timer(250, TimeUnit.MILLISECONDS).compose(RxSchedulers.ioToMainTransformer()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        contentLayout.setVisibility(View.VISIBLE);
                        // The entrance fade may still be held here; cancelling it before a new
                        // animator is created keeps two fades from driving contentLayout's alpha
                        // at once.
                        if (alphaAnimator != null) {
                            alphaAnimator.cancel();
                        }
                        alphaAnimator = ObjectAnimator.ofFloat(contentLayout, "alpha", 0.0f, 1f);
                        alphaAnimator.setDuration(300);
                        alphaAnimator.start();

                        // showCouponInfo moves status to 2 and fills the labels. showNumberList
                        // then chooses between a plain amount and the rolling list.
                        showCouponInfo(coupon);
                        showNumberList(coupon.couponValue);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object aVoid) {
                    }
                });

                subscriptions.add(timerSubscription1);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object aVoid) {
            }
        });

        subscriptions.add(timerSubscription);
        if (context != null && couponDetail != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("activity_id", couponDetail.activityId);
            MovieStatistics.logView(context, "b_movie_9ac1sp12_mv", map, context.getString(R.string.confirmOrder));
        }
    }

    /**
     * Chooses the display from how many entries buildNumberList returns. With none, as when
     * parsing fails, the plain text shows "0". With one, for example "0.5", or "1" with no max
     * price, it shows finalValue unchanged. With more, the plain text gives way to the recycler
     * view fed by SuperscriptAmountAdapter, which then starts polling with the layout manager from
     * initViews.
     */
    private void showNumberList(String finalValue) {
        if (PatchProxy.isSupport(new Object[]{finalValue}, this, changeQuickRedirect, 2841169)) {
            PatchProxy.accessDispatch(new Object[]{finalValue}, this, changeQuickRedirect, 2841169);
            return;
        }
        ArrayList<String> numberList = buildNumberList(finalValue);
        if (numberList.size() <= 1) {
            couponRecyclerView.setVisibility(View.GONE);
            expansionAmountText.setVisibility(View.VISIBLE);
            if (numberList.size() == 1 && numberList.get(0) != null) {
                expansionAmountText.setText(finalValue);
            } else {
                expansionAmountText.setText("0");
            }
        } else {
            expansionAmountText.setVisibility(View.GONE);
            couponRecyclerView.setVisibility(View.VISIBLE);
            // buildNumberList starts at the coupon value, so reversing puts the coupon value last:
            // [3, 2, 1, 8, 7] becomes [7, 8, 1, 2, 3].
            Collections.reverse(numberList);
            SuperscriptAmountAdapter superscriptAmountAdapter =
                    new SuperscriptAmountAdapter(context, numberList);
            float maxWidth = superscriptAmountAdapter.getMaxWidth();
            ViewGroup.LayoutParams params = couponRecyclerView.getLayoutParams();
            // A width of 0 from getMaxWidth falls back to WRAP_CONTENT. Any other value is treated
            // as dp and converted with WindowInsetsUtils.dp2px before it is set as the list's
            // fixed width.
            if (maxWidth == 0) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.width = WindowInsetsUtils.dp2px(context, maxWidth);
            }
            couponRecyclerView.setLayoutParams(params);
            couponRecyclerView.setAdapter(superscriptAmountAdapter);
            if (numberList.size() > 1) {
                couponRecyclerView.startPolling(layoutManager);
            }
        }
    }

    /**
     * Every loop pass adds one entry, so the list never exceeds five and the loop ends within five
     * passes, even when a max price of 1 keeps restarting the countdown. Example with finalValue
     * "3" and animationMaxPrice "8": the result is [3, 2, 1, 8, 7]; with no max price the same
     * input gives [3, 2, 1]. Every parse happens before the first add, so a failure is logged and
     * the list comes back empty.
     */
    private ArrayList<String> buildNumberList(String finalValue) {
        if (PatchProxy.isSupport(new Object[]{finalValue}, this, changeQuickRedirect, 12117311)) {
            return (ArrayList<String>) PatchProxy.accessDispatch(new Object[]{finalValue}, this, changeQuickRedirect, 12117311);
        }
        ArrayList<String> list = new ArrayList<>();
        // NumberUtils.isInteger selects the branch. The decimal branch differs in putting
        // finalValue itself first, unchanged, and then counting down from its integer part.
        boolean isInstance = NumberUtils.isInteger(finalValue);
        if (isInstance) {
            try {
                String maxPriceText = couponDetail != null ? couponDetail.animationMaxPrice : "";
                // The max price is parsed first. An empty one counts as 0. If it is not a number,
                // this throws and the integer branch returns an empty list.
                int maxPrice = TextUtils.isEmpty(maxPriceText) ? 0 : (int) Float.parseFloat(maxPriceText);
                // 从当前金额倒数到 1，再从最高金额继续，最多 5 个
                for (int number = Integer.parseInt(finalValue); number > 0; number--) {
                    list.add(String.valueOf(number));
                    if (list.size() >= 5) {
                        break;
                    }
                    if (list.size() < 5 && number <= 1) {
                        if (maxPrice <= 0) {
                            break;
                        }
                        // Setting number to maxPrice + 1 makes the loop's decrement land on
                        // maxPrice itself on the next pass: 8 becomes 9, then 8.
                        number = maxPrice + 1;
                    }
                }
            } catch (Exception e) {
                String tag = "合单页去膨胀优惠券金额转换失败";
                DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.SEAT, tag, "传入的是整数转换错误");
            }
        } else {
            try {
                String maxPriceText = couponDetail != null ? couponDetail.animationMaxPrice : "";
                float maxPrice = TextUtils.isEmpty(maxPriceText) ? 0f : Float.parseFloat(maxPriceText);
                float realAmount = Float.parseFloat(finalValue);
                // Example with "2.5" and max "6": the list starts as ["2.5"], realPrice 2 adds 2
                // and 1, i becomes 7, then 6 and 5 fill it to ["2.5", "2", "1", "6", "5"].
                list.add(finalValue);
                int realPrice = (int) realAmount;
                // Both casts truncate toward zero, so a max price of "8.9" continues from 8.
                int maxP = (int) maxPrice;
                // A value below 1 such as "0.5" truncates to 0 and returns only ["0.5"], which
                // showNumberList shows as plain text.
                if (realPrice <= 0) {
                    return list;
                }
                for (int i = realPrice; i > 0; i--) {
                    list.add(String.valueOf(i));
                    if (list.size() >= 5) {
                        break;
                    }
                    if (list.size() < 5 && i <= 1) {
                        if (maxP <= 0) {
                            break;
                        }
                        i = maxP + 1;
                    }
                }
            } catch (Exception e) {
                String tag = "合单页去膨胀优惠券金额转换失败";
                DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.SEAT, tag, "传入的是小数转换错误");
            }
        }
        return list;
    }

    /**
     * Switches the screen to the finished state and sets status to 2, which lets both click
     * handlers reach runLoadingTimer. The max row now shows the coupon's own value with another
     * icon, and the name and threshold lines come from the coupon instead of the activity. The
     * stamp appears and the button shows the use label.
     */
    private void showCouponInfo(MovieActivityCouponBean coupon) {
        if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, 1856281)) {
            PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, 1856281);
            return;
        }
        if (coupon != null) {
            status = 2;
            if (!TextUtils.isEmpty(coupon.couponValue)) {
                maxLayout.setVisibility(View.VISIBLE);
                expansionMaxHint.setVisibility(View.INVISIBLE);
                desImage.setImageResource(R.drawable.movie_superscript_to_icon);
                maxAmountText.setText(coupon.couponValue);
            } else {
                maxLayout.setVisibility(View.INVISIBLE);
                expansionMaxHint.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(coupon.movieLimitDesc)) {
                nameText.setVisibility(View.VISIBLE);
                nameText.setText(coupon.movieLimitDesc);
            } else {
                nameText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(coupon.amountThreshold)) {
                useLimitText.setVisibility(View.VISIBLE);
                useLimitText.setText(coupon.amountThreshold);
            } else {
                useLimitText.setVisibility(View.INVISIBLE);
            }

            // endTimeType 1, or type 2 with a non-empty description, shows endTimeDesc as given.
            // Any other case reads endTimeDesc as a number for DateUtils2.formatDurationChinese,
            // adding "后生效" (takes effect after) when couponExpireStatus is 1 and "后过期" (expires
            // after) when it is 2. Other statuses, a missing info object or a non-numeric
            // description hide the label but keep its space.
            if (coupon.couponEndTimeInfo != null) {
                if (coupon.couponEndTimeInfo.endTimeType == 1 ||
                        (coupon.couponEndTimeInfo.endTimeType == 2
                                && !TextUtils.isEmpty(coupon.couponEndTimeInfo.endTimeDesc))) {
                    timeLimitText.setVisibility(View.VISIBLE);
                    timeLimitText.setText(coupon.couponEndTimeInfo.endTimeDesc);
                } else {
                    try {
                        long expire = Long.parseLong(coupon.couponEndTimeInfo.endTimeDesc);
                        if (coupon.couponExpireStatus == 1) {
                            timeLimitText.setVisibility(View.VISIBLE);
                            timeLimitText.setText(DateUtils2.formatDurationChinese(expire) + "后生效");
                        } else if (coupon.couponExpireStatus == 2) {
                            timeLimitText.setVisibility(View.VISIBLE);
                            timeLimitText.setText(DateUtils2.formatDurationChinese(expire) + "后过期");
                        } else {
                            timeLimitText.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        timeLimitText.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                timeLimitText.setVisibility(View.INVISIBLE);
            }

            expansionBtnView.setBackgroundResource(R.drawable.movie_superscript_expansioned_btn_bg);
            loadingBar.setVisibility(View.GONE);
            expansionMaxHint.setVisibility(View.INVISIBLE);
            stampImage.setVisibility(View.VISIBLE);
            expansionBtnText.setText(context.getString(R.string.movie_superscript_go_use));
        }
    }

    /**
     * Sends the activity code and id plus primaryId and secondaryId to getActivityCoupon; success
     * goes to onCouponResult and failure to showError. Without couponDetail no request is made,
     * and status stays 1 with nothing published until the close image is tapped.
     */
    private void requestOrderCoupon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16714638)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16714638);
            return;
        }
        if (couponDetail != null) {
            Subscription subscription =
                    MoviePayOrderService.create2(getContext())
                            .getActivityCoupon(couponDetail.activityCode, couponDetail.activityId, primaryId, secondaryId)
                            .compose(RxSchedulers.ioToMainTransformer())
                            .subscribe(new ActionSubscriber<>(
                                    this::onCouponResult,
                                    this::showError));

            subscriptions.add(subscription);
        }
    }

    /**
     * Success callback. A null body is still passed on, and showCouponAnimation handles it.
     */
    void onCouponResult(MovieActivityCouponBean coupon) {
        if (PatchProxy.isSupport(new Object[]{coupon}, this, changeQuickRedirect, 4013149)) {
            PatchProxy.accessDispatch(new Object[]{coupon}, this, changeQuickRedirect, 4013149);
            return;
        }
        showCouponAnimation(coupon);
    }

    /**
     * On request failure, shows the server's message or a default one in a snackbar on
     * R.id.my_content. It publishes true only when that snackbar is dismissed, so the caller gets
     * the result after the message has been seen. If that view is not found, no snackbar appears
     * and nothing is published here. The failure is also logged and recorded as a view event.
     */
    void showError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 16366876)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 16366876);
            return;
        }
        View rootView = findViewById(R.id.my_content);
        if (rootView != null) {
            SnackbarUtils2.makeSnackbarWithListener(rootView, MovieExceptionUtils.getDisplayMessage(throwable, "活动太火爆了，稍后再试哦"), -1,
                    new SnackbarController.DismissListener() {
                        @Override
                        public void onDismissed(SnackbarController controller) {
                            stopAllAnimations();
                            resultSubject.onNext(true);
                        }
                    }).show();
        }

        if (context != null && couponDetail != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("activity_id", couponDetail.activityId);
            MovieStatistics.logView(context, "b_movie_sv1d6i4z_mv", map, context.getString(R.string.confirmOrder));
        }
        String tag = "合单页去膨胀接口失败";
        DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.SEAT, tag, throwable);
    }

    /**
     * Called before every publish on resultSubject except the missing-data path in showDetail. It
     * stops the loading dialog, both Lottie animations, the fade, the button scale and the polling
     * list before the caller reacts. Each step first checks whether there is anything to stop.
     */
    private void stopAllAnimations() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11414812)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11414812);
            return;
        }
        dismissLoadingDialog();
        if (redPackageAnim.isAnimating()) {
            redPackageAnim.cancelAnimation();
        }
        if (lightAnim.isAnimating()) {
            lightAnim.cancelAnimation();
        }
        if (alphaAnimator != null && alphaAnimator.isRunning()) {
            alphaAnimator.cancel();
        }
        if (btnScaleAnimation != null) {
            this.btnScaleAnimation.cancel();
        }
        if (btnLayout.getAnimation() != null) {
            btnLayout.clearAnimation();
        }
        if (couponRecyclerView != null) {
            couponRecyclerView.stopPolling();
        }
    }

    /**
     * Unsubscribing the CompositeSubscription cancels the click streams, pending timers and any
     * coupon request still in flight, so none of their callbacks touch views after the window is
     * gone. In RxJava 1, an unsubscribed CompositeSubscription also unsubscribes anything added to
     * it later.
     */
    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14492281)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14492281);
            return;
        }
        super.onDetachedFromWindow();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    /**
     * Returns the same subject on every call. Subscribe before show(), since onCreate may already
     * publish. false means declined up front or no data or coupon; true covers every other exit.
     */
    public final PublishSubject<Boolean> getResultSubject() {
        return resultSubject;
    }
}
