/*
 * Shows a one-line scrolling notification bar that stays hidden until data arrives.
 * subscribeRemind fetches the notification off the main thread. It delivers the result on the main
 * thread through NotificationDataAction to setData, and sends errors through
 * NotificationErrorAction to onLoadError. Service errors are first replaced by an empty wrapper,
 * so they reach setData instead. setData stores the notification, reports true or false on
 * loadSubject, toggles the guide area and restarts the marquee once layout gives it a width. A tap
 * logs a click and opens the stored schema, if there is one.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.model.TempNotificationModel;
import com.meituan.android.movie.tradebase.model.TempNotificationModelWrap;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public final class TempNotificationView extends ConstraintLayout {

    public ConstraintLayout guideLayout;
    public MarqueeView marqueeView;
    public TextView tipsView;
    public Context context;
    /**
     * Collects the request subscription that subscribeRemind adds.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Emits true when a notification with text is shown and false when there is none or the
     * request fails; as a PublishSubject, it delivers each value only to subscribers present at
     * that moment.
     */
    public PublishSubject<Boolean> loadSubject = PublishSubject.create();
    /**
     * Last notification that had non-empty text, read by the click listener for its schema; empty
     * data later on does not clear it.
     */
    public TempNotificationModel notification;


    private TempNotificationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.movie_main_temp_notification_view, this, true);
        marqueeView = (MarqueeView) view.findViewById(R.id.tv_notification);
        tipsView = (TextView) view.findViewById(R.id.tv_notification_tips);
        guideLayout = (ConstraintLayout) view.findViewById(R.id.csl_guide);
        // Full width and 29dp tall, with margins of 12dp on the left and right, 2dp on top and 1dp
        // on the bottom.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DimensionUtils.dpToPx(29));
        lp.setMargins(DimensionUtils.dpToPx(12), DimensionUtils.dpToPx(2),
                DimensionUtils.dpToPx(12), DimensionUtils.dpToPx(1));
        setLayoutParams(lp);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged even when there is no schema to open.
                MovieStatistics.logClick(getContext(), "b_movie_tm8uafmv_mc", context.getString(R.string.show_list_cid));
                // Navigation needs a stored notification with a non-empty schema, so a tap before
                // any data arrives only logs.
                if (getContext() != null && notification != null && !TextUtils.isEmpty(notification.schema)) {
                    context.startActivity(MovieRouter.passThroughIntent(context, notification.schema));
                }
            }
        });
        setBackground(ContextCompat.getDrawable(context, R.drawable.movie_home_temp_notification));
        setVisibility(View.GONE);
    }


    /**
     * The only public constructor chains through the two-argument one to the three-argument one
     * with null attributes.
     */
    public TempNotificationView(Context context) {
        this(context, null);
    }

    private TempNotificationView(Context context, AttributeSet attrs) {
        this(context, null, 0);
    }


    public void setData(TempNotificationModelWrap data) {
        // Only a wrapper whose inner model has non-empty notification text shows the bar; a null
        // wrapper, a null model or empty text hides it and emits false.
        if (data != null && data.data != null && !TextUtils.isEmpty(data.data.notification)) {
            notification = data.data;
            // True is emitted before the view is made visible.
            loadSubject.onNext(true);
            // Without a schema the guide is hidden, and showMarqueeText then counts its width as
            // 0, so the marquee gets that space back.
            if (TextUtils.isEmpty(notification.schema)) {
                guideLayout.setVisibility(View.GONE);
            } else {
                guideLayout.setVisibility(View.VISIBLE);
                tipsView.setText(notification.guideContent);
                // With a schema but empty guideContent, the guide stays visible while its tip text
                // is hidden.
                tipsView.setVisibility(TextUtils.isEmpty(notification.guideContent) ? View.GONE : View.VISIBLE);
            }
            if (marqueeView != null) {
                // Stops any scroll left from earlier data before the new text is queued for after
                // layout.
                marqueeView.stopScroll();
            }
            showMarqueeText(notification.notification);
            setVisibility(View.VISIBLE);
            // Exposure is logged on every successful setData call, repeats included.
            MovieStatistics.logView(getContext(), "b_movie_tm8uafmv_mv", getContext().getString(R.string.show_list_cid));
        } else {
            loadSubject.onNext(false);
            setVisibility(View.GONE);
        }


    }


    private void showMarqueeText(final String text) {
        if (guideLayout != null && marqueeView != null) {
            // Once laid out, the marquee gets the parent's width minus the guide's width and a fixed inset.
            guideLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so each registration runs only once; every setData call with
                    // text adds a new one.
                    guideLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int guideWidth = guideLayout.getWidth();
                    // A GONE guide counts as 0 width, whatever getWidth reports.
                    if (guideLayout.getVisibility() == View.GONE) {
                        guideWidth = 0;
                    }
                    // Example: a parent 343px wide, a guide 80px wide and 20dp at density 3 (60px)
                    // give a marquee 203px wide.
                    int width = ((ViewGroup) (marqueeView.getParent())).getWidth() - guideWidth - DimensionUtils.dpToPx(20);
                    marqueeView.setCustomWidth(width);
                    marqueeView.setText(text + "  ");
                    marqueeView.startScroll();
                }
            });
        }
    }

    /**
     * Each call adds another subscription, and results are delivered on the main thread by the
     * transformer.
     */
    public void subscribeRemind() {
        subscriptions.add(getShowTicketRemind()
                .compose(RxSchedulers.<TempNotificationModelWrap>ioToMainTransformer())
                .subscribe(new NotificationDataAction(this), new NotificationErrorAction(this)));
    }

    /**
     * Requests with argument 1 and turns any service error into an empty wrapper, so service
     * failures reach setData rather than onLoadError.
     */
    private Observable<TempNotificationModelWrap> getShowTicketRemind() {
        return MovieService.getInstance(context).getTempNotification2(1)
                .onErrorResumeNext(new Func1<Throwable, Observable<? extends TempNotificationModelWrap>>() {
                    @Override
                    public Observable<? extends TempNotificationModelWrap> call(Throwable throwable) {
                        return Observable.just(new TempNotificationModelWrap());
                    }
                });
    }

    private void onDataLoaded(TempNotificationModelWrap data) {
        setData(data);
    }

    private void onLoadError(Throwable error) {
        // Logs the error under the movie main scene, then reports false and hides the bar, the
        // same as an empty result.
        DrarevelCodeLog.e(context, CodeLogScene.Movie.MAIN, "临时通知条异常：", error);
        loadSubject.onNext(false);
        setVisibility(View.GONE);
    }

    public PublishSubject<Boolean> getLoadSubject() {
        return loadSubject;
    }

    /**
     * These static bridges let the Rx action classes reach the private handlers.
     */
    public static void dispatchData(TempNotificationView view, TempNotificationModelWrap data) {
        view.onDataLoaded(data);
    }

    public static void dispatchError(TempNotificationView view, Throwable error) {
        view.onLoadError(error);
    }
}
