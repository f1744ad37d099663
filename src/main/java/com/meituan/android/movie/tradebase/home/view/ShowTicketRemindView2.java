/*
 * Renders one home-page show reminder card and keeps its countdown current. setData picks a layout
 * by bizType: types 1 and 4 show the ticket layout with a per-second countdown to saleTime, type 2
 * shows a countdown to showTime, and any other type shows seat text. Both countdowns are Rx
 * interval streams observed on the main thread and held in subscription fields. Each is cancelled
 * before being replaced, both are stopped in onDetachedFromWindow, and onAttachedToWindow rebuilds
 * them from remindInfo. Times come from getServerTime. The listener and function classes reach
 * private handlers through static dispatch methods, and every accepted bind and detail click is
 * logged with the card type and sale status.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.GifTarget;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieTimeProvider;
import com.meituan.android.movie.tradebase.home.bean.ShowTicketRemindInfo;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.DateUtils2;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.android.time.SntpClock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 演出拿票提醒
 */
public final class ShowTicketRemindView2 extends RelativeLayout {

    /**
     * Patch hook passed to each PatchProxy check below; where isSupport is true, accessDispatch
     * runs in place of the rest of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 拿票提醒图片
    public RoundImageView posterImage;
    // 售票倒计时布局
    public RelativeLayout ticketReservationLayout;
    // 剧名
    public TextView nameText;
    // 票价和数量
    public TextView priceText;
    // 拿票倒计时
    public TextView timeLeftText;
    // 拿票按钮
    public TextView grabTicketButton;

    // 开演倒计时布局
    public ConstraintLayout openRemindLayout;
    // 剧名
    public TextView openNameText;
    // 开演提醒信息布局（开演时间+倒计时）
    public LinearLayout openRemindContainer;
    // 演出开演时间描述
    public TextView openTimeDescText;
    // 开演时间
    public TextView openTimeText;
    // 开演时间剩余描述
    public TextView openRemainingDescText;
    // 开演剩余可读时间
    public TextView openRemainingText;

    // 选座信息布局
    public LinearLayout selectSeatLayout;
    // 选座信息
    public TextView selectSeatText;

    // 点击查看详情
    public TextView clickScanText;

    // 好友助力图片
    public AppCompatImageView friendGrabImage;


    /**
     * Stored by the constructor; methods that touch resources or start activities return early
     * when it is null.
     */
    public Context context;
    /**
     * Last info accepted by setData; click handlers and onAttachedToWindow read it, and it stays
     * null until setData succeeds with a context and image loader.
     */
    public ShowTicketRemindInfo remindInfo;
    /**
     * Resolved once in the constructor through ServiceLoaderFacade; setData does nothing while
     * this is null.
     */
    public ImageLoader imageLoader;
    /**
     * Source for getServerTime, which falls back to its local clock when server time reads 0.
     */
    public MovieTimeProvider timeProvider;
    /**
     * At most one ticket countdown runs: startGrabCountdown unsubscribes the previous one before
     * assigning, and setData's sale-reached path and onDetachedFromWindow clear it.
     */
    public Subscription grabCountdownSubscription;
    /**
     * Notified on close clicks and also before the detail jump of bizType 3 cards; may be null.
     */
    public CloseListener closeListener;

    //开演/播出倒计时
    public Subscription openCountdownSubscription ;

    /**
     * Only public constructor; it chains through the two private ones, so the three-argument
     * constructor does all setup.
     */
    public ShowTicketRemindView2(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2979402)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2979402);
        }
    }

    private ShowTicketRemindView2(Context context, AttributeSet attrs) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 13002121)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 13002121);
        }
    }

    /**
     * Setup order matters: the context must be stored and services resolved before initViews
     * inflates the layout through that context. SntpClock.syncTime is called once per view
     * construction.
     */
    private ShowTicketRemindView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(0)}, this, changeQuickRedirect, 4893797)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(0)}, this, changeQuickRedirect, 4893797);
            return;
        }


        this.context = context;
        imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        timeProvider = ServiceLoaderFacade.load(context, MovieTimeProvider.class);

        // 同步本地时间
        SntpClock.syncTime(context);

        initViews();
    }

    /**
     * Inflates the card into this layout, binds every child view and installs the click listeners.
     * Because inflate gets this view as root with attachToRoot true, the returned view is this
     * layout, so the item listener covers the whole card.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16171282)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16171282);
            return;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.movie_show_ticket_remind_item, this, true);
        posterImage = view.findViewById(R.id.iv_show_image);
        posterImage.setRadiusDp(6.0f);
        ticketReservationLayout = view.findViewById(R.id.rl_show_ticket_reservation);
        nameText = view.findViewById(R.id.tv_show_name);
        priceText = view.findViewById(R.id.tv_show_price);
        timeLeftText = view.findViewById(R.id.tv_show_ticket_time_left);
        grabTicketButton = view.findViewById(R.id.tv_show_grab_ticket_btn);
        openRemindLayout = view.findViewById(R.id.cls_open_show_remind);
        openNameText = view.findViewById(R.id.tv_show_name_open);
        openRemindContainer = view.findViewById(R.id.ll_open_show_remind);
        openTimeDescText = view.findViewById(R.id.tv_open_show_time_desc);
        openTimeText = view.findViewById(R.id.tv_open_show_time);
        openRemainingDescText = view.findViewById(R.id.tv_open_show_time_remaining_desc);
        openRemainingText = view.findViewById(R.id.tv_open_show_time_remaining);
        selectSeatLayout = view.findViewById(R.id.ll_select_seat_remind);
        selectSeatText = view.findViewById(R.id.tv_select_seat);
        clickScanText = view.findViewById(R.id.tv_click_show_scan);
        friendGrabImage = view.findViewById(R.id.friend_grab_iv);

        ImageView closeView = view.findViewById(R.id.iv_show_ticket_remind_item_close);
        view.setOnClickListener(new ItemClickListener(this));
        // The scan text has its own listener, so taps on it never reach the card listener: for
        // ticket cards (bizType 1 or 4) they do nothing, while for other types they open the
        // detail page like the rest of the card.
        clickScanText.setOnClickListener(new OnClickListener() {
            @Override

            public void onClick(View v) {
                if (remindInfo == null) {
                    return;
                }
                if (remindInfo.bizType == 1 || remindInfo.bizType == 4) {
                    //拿票 点击按钮,无动作
                } else {
                    jumpToDetail();
                }
            }
        });
        closeView.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Handles taps anywhere on the card outside the scan text and close icon; jumpToDetail does
     * its own null and empty-URL checks.
     */
    private void onItemClicked(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 543725)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 543725);
            return;
        }

        jumpToDetail();
    }

    /**
     * Replaces any earlier listener; passing null turns close notifications off.
     */
    public final void setOnCloseClickListener(CloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * Reports the current info, which is null if setData has never succeeded.
     */
    private void onCloseClicked(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 16554470)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 16554470);
            return;
        }

        if (closeListener != null) {
            closeListener.onClose(remindInfo);
        }
    }

    /**
     * Opens jumpDetailUrl in a web page and logs the click. It has no effect at all when the
     * context, the info or the URL is missing.
     */
    private void jumpToDetail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5472891)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5472891);
            return;
        }

        if (context == null) {
            return;
        }

        if (remindInfo == null) {
            return;
        }

        if (TextUtils.isEmpty(remindInfo.jumpDetailUrl)) {
            return;
        }

        // For bizType 3 cards the close listener is told first, with the same info, and the page
        // still opens afterwards.
        if (remindInfo.bizType == 3) {
            if (null != closeListener) {
                closeListener.onClose(remindInfo);
            }
        }

        Intent intent = MovieRouter.webPageIntent2(context, remindInfo.jumpDetailUrl);
        context.startActivity(intent);

        Map<String, Object> lab = new HashMap<>();
        lab.put("performance_id", remindInfo.projectId);
        lab.put("card_type", remindInfo.bizType);
        // status is "1" once server time has reached saleTime, else "0"; it is based on saleTime
        // for every card type.
        lab.put("status", toStatusCode(remindInfo.saleTime - getServerTime()));
        MovieStatistics.logClick(context.getApplicationContext(), "b_movie_3rulmw3t_mc", lab, context.getString(R.string.show_list_cid));
    }

    /**
     * Binds a reminder and picks the layout by bizType. A call with a null info, context or image
     * loader is ignored and leaves the previous content and remindInfo in place.
     */
    public final void setData(ShowTicketRemindInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 521580)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 521580);
            return;
        }

        if (context == null || info == null || imageLoader == null) {
            return;
        }

        remindInfo = info;
        // Requests the poster resized to 38×51 through ImageUrlUtils, with the default guide image
        // used both as placeholder and as error image.
        imageLoader.advanceLoad(posterImage, ImageUrlUtils.getResizedUrl(info.posterUrl, 38, 51), new RequestOptions.Builder().errorResId(R.drawable.movie_deal_guide_image_default).placeholderResId(R.drawable.movie_deal_guide_image_default).gifTarget(GifTarget.ALL).build());

        //bizType 1 和 4 按拿票提醒展示
        if (info.bizType == 1 || info.bizType == 4) {
            // Type 4 also shows the friend-grab image; type 1 hides it again in case an earlier
            // type-4 bind showed it.
            if (info.bizType == 4) {
                friendGrabImage.setVisibility(View.VISIBLE);
            } else {
                friendGrabImage.setVisibility(View.GONE);
            }
            //售票提醒
            ticketReservationLayout.setVisibility(View.VISIBLE); // 拿票布局可见
            openRemindLayout.setVisibility(View.GONE); // 开演布局隐藏

            // An empty name leaves the previously shown name in place.
            if (!TextUtils.isEmpty(info.name)) {
                nameText.setText(info.name);
            }

            // Without a sell price the line shows the sale start as hour and minute; otherwise it
            // shows price, "×", count and the unit string, e.g. price "380" and num 2 give "380×2"
            // plus the unit.
            if (TextUtils.isEmpty(info.ticketSellPrice)) {
                priceText.setText(context.getString(R.string.movie_show_ticket_start_grab, DateUtils2.formatHourMinute(info.saleTime)));
            } else {
                priceText.setText(info.ticketSellPrice + "×" + info.num + context.getString(R.string.movie_show_ticket_num_unit));
            }
            // The countdown font is loaded from assets on every bind; any exception while loading
            // falls back to Typeface.DEFAULT.
            Typeface typeface;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "DrareVelHeiTi-H.otf");
            } catch (Exception e) {
                typeface = Typeface.DEFAULT;
            }
            timeLeftText.setTypeface(typeface);

            // Stops a show-start countdown left from an earlier bind, since its ticks would keep
            // writing into the now-hidden open layout.
            cancelOpenCountdown();
            // Example: saleTime 90,000 ms ahead of server time gives timeDiff 90000 and starts the
            // countdown; a sale time already reached goes straight to the grabbed state.
            long timeDiff = info.saleTime - getServerTime();
            if (timeDiff <= 0L) {
                if (grabCountdownSubscription != null) {
                    grabCountdownSubscription.unsubscribe();
                    grabCountdownSubscription = null;
                }
                showAlreadyGrabbed();
            } else {
                startGrabCountdown(info, timeDiff);
            }

        } else {
            // 开演提醒布局
            openRemindLayout.setVisibility(VISIBLE); // 开演布局可见
            ticketReservationLayout.setVisibility(GONE); // 拿票布局隐藏

            if (!TextUtils.isEmpty(info.name)) {
                openNameText.setText(info.name);
            }


            //演出提醒
            if (info.bizType == 2) {
                // Restores what the started state hides or changes, so a card rebound after its
                // show began shows the countdown layout again.
                openRemindContainer.setVisibility(View.VISIBLE);
                selectSeatLayout.setVisibility(View.GONE);
                //时间
                openTimeDescText.setVisibility(View.VISIBLE);
                openRemainingDescText.setText("开演还剩");
                openRemainingText.setVisibility(View.VISIBLE);
                // The start time is shown as hour and minute whether or not the countdown runs.
                openTimeText.setText(DateUtils2.formatHourMinute(info.showTime));
                long timeDiff = info.showTime - getServerTime();
                // Already started: hide the time label and remaining text, reset the min width and
                // show the started text on both the description and the scan text.
                if (timeDiff <= 0L) {
                    openTimeDescText.setVisibility(View.GONE);
                    openRemainingDescText.setText("已开演");
                    openRemainingText.setMinWidth(0);
                    openRemainingText.setVisibility(View.GONE);
                    clickScanText.setText("已开演");
                } else {
                    startOpenCountdown(timeDiff);
                }
            } else {
                // 选座信息
                cancelOpenCountdown();
                // Any other type shows only seatInfo; the open countdown is cancelled first so no
                // ticks write into the hidden container.
                openRemindContainer.setVisibility(View.GONE);
                selectSeatLayout.setVisibility(View.VISIBLE);
                selectSeatText.setText(info.seatInfo);
            }
        }

        // Logged on every accepted bind, including a rebind with the same info; status follows
        // saleTime as in jumpToDetail.
        Map<String, Object> lab = new HashMap<>();
        lab.put("performance_id", info.projectId);
        lab.put("card_type", info.bizType);
        lab.put("status", toStatusCode(info.saleTime - getServerTime()));
        MovieStatistics.logView(context.getApplicationContext(), "b_movie_3rulmw3t_mv", lab, context.getString(R.string.show_list_cid));
    }

    //开始开演提醒倒计时
    private void startOpenCountdown(long timeDiff) {
        if (PatchProxy.isSupport(new Object[]{new Long(timeDiff)}, this, changeQuickRedirect, 4375896)) {
            PatchProxy.accessDispatch(new Object[]{new Long(timeDiff)}, this, changeQuickRedirect, 4375896);
            return;
        }
        // Shows the starting value at once rather than waiting for the first tick to arrive.
        openRemainingText.setText(DateUtils2.formatDuration(timeDiff));
        // Minimum width is 52dp on large screens and 46dp otherwise; the started state resets it
        // to 0.
        openRemainingText.setMinWidth(TabletUtils.isLargeScreen() ? DimensionUtils.dpToPx(52.0f): DimensionUtils.dpToPx(46.0f));
        // Cancelling here keeps a single stream writing to the remaining text.
        cancelOpenCountdown();
        // Tick n maps to timeDiff − n×1000 ms and the stream completes at the first value that is
        // not positive; timeDiff 2500 yields 2500, 1500, 500 and stops at −500.
        // onBackpressureLatest keeps only the newest tick if the main thread falls behind.
        openCountdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new CountdownMapper2(timeDiff))
                .takeWhile(PositiveFilter.INSTANCE)
                .onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountdownTickAction(this),new CountdownErrorAction(this));


    }





    /**
     * 开演倒计时：总时间减去已经过的秒数
     * @param total            倒计时总时间
     * @param intervalSecond   已经过的秒数
     **/
    private static Long subtractSecondsOf(long total,Long intervalSecond) {
        if (PatchProxy.isSupport(new Object[]{new Long(total), intervalSecond}, null, changeQuickRedirect, 15690496)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{new Long(total), intervalSecond}, null, changeQuickRedirect, 15690496);
        }
        // Example: total 10000 after 3 ticks gives 7000.
        return total- intervalSecond *1000;
    }



    /**
     * 开演倒计时时间仍未用完
     * @param remainingTime 倒计剩时间
     * @return 是否还有时间
     */
    private static Boolean hasTimeLeft(Long remainingTime) {
        if (PatchProxy.isSupport(new Object[]{remainingTime}, null, changeQuickRedirect, 11501145)) {
          return (Boolean) PatchProxy.accessDispatch(new Object[]{remainingTime}, null, changeQuickRedirect, 11501145);
        }
        // Strictly positive, so exactly 0 counts as finished.
        return remainingTime > 0;
    }


    //倒计时更新
    private void updateOpenCountdown(Long timeDiff) {
        if (PatchProxy.isSupport(new Object[]{timeDiff}, this, changeQuickRedirect, 1211106)) {
            PatchProxy.accessDispatch(new Object[]{timeDiff}, this, changeQuickRedirect, 1211106);
            return;
        }
        // One second or less is treated as started, so the last positive tick switches the layout:
        // from 2000 the values are 2000 (formatted) then 1000 (started), and 0 ends the stream.
        if (timeDiff <= 1 * 1000) {
            clickScanText.setText("已开演");
            openTimeDescText.setVisibility(View.GONE);
            openRemainingDescText.setText("已开演");
            openRemainingText.setMinWidth(0);
            openRemainingText.setVisibility(View.GONE);
            return;
        } else {
            String remaining = DateUtils2.formatDuration(timeDiff);
            openRemainingText.setText(remaining);
        }
    }

    private void logOpenRemindError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 10297856)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 10297856);
            return;
        }
        // Errors are only logged; the remaining text keeps its last value.
        DrarevelCodeLog.e(context, CodeLogScene.Movie.MAIN,"首页演出开演提醒",throwable);
    }




    /**
     * Unsubscribes and nulls the field, so a second call does nothing.
     */
    private void cancelOpenCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3640081)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3640081);
            return;
        }
        if (openCountdownSubscription != null) {
            openCountdownSubscription.unsubscribe();
            openCountdownSubscription = null;
        }
    }

    /**
     * Final ticket-card state: hides the countdown text and switches the button to the
     * already-grabbed label and icon. INVISIBLE keeps the text's space in the layout, and
     * startGrabCountdown makes it visible again.
     */
    private void showAlreadyGrabbed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10426601)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10426601);
            return;
        }

        if (context == null) {
            return;
        }

        // 已开始拿票，不再显示倒计时
        timeLeftText.setVisibility(INVISIBLE);
        grabTicketButton.setText(context.getString(R.string.movie_show_ticket_already_grab));
        grabTicketButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_ic_show_grab_ticket_start, 0);
    }

    /**
     * Starts a per-second ticket countdown toward saleTime, replacing any running one. The
     * subscriber reads saleTime from the info passed in, not from remindInfo.
     */
    private void startGrabCountdown(ShowTicketRemindInfo info, long timeDiff) {
        if (PatchProxy.isSupport(new Object[]{info, new Long(timeDiff)}, this, changeQuickRedirect, 14677637)) {
            PatchProxy.accessDispatch(new Object[]{info, new Long(timeDiff)}, this, changeQuickRedirect, 14677637);
            return;
        }

        if (info == null || context == null) {
            return;
        }

        if (grabCountdownSubscription != null) {
            grabCountdownSubscription.unsubscribe();
            grabCountdownSubscription = null;
        }

        // Undoes the INVISIBLE left by showAlreadyGrabbed on an earlier bind.
        timeLeftText.setVisibility(VISIBLE);
        // 每秒刷新倒计时
        grabCountdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new TimeOffsetFunc(timeDiff))
                .takeWhile(LongToValueFunc.INSTANCE)
                .onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    // Runs when takeWhile ends the stream.
                    @Override
                    public void onCompleted() {
                        showAlreadyGrabbed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DrarevelCodeLog.e(context, CodeLogScene.Movie.MAIN,"首页演出抢票预约倒计时",e);
                    }

                    @Override
                    public void onNext(Long result) {
                        updateCountdown(result);
                    }

                    // Each tick rechecks server time, so a local count that drifts from it is
                    // pulled back.
                    private void updateCountdown(Long result) {
                        long newDiff = info.saleTime - getServerTime();

                        // 本地计时比服务端剩余时间多出1秒以上时，按服务端时间校准
                        if (result - newDiff > 1 * 1000 && newDiff > 0) {
                            // Only a local count more than a second ahead is corrected: result
                            // 60000 with newDiff 58500 differ by 1500, so 58500 is used, while a
                            // local count behind server time is kept.
                            result = newDiff;
                        } else if (newDiff <= 0) {
                            // 倒计时结束，到开始拿票时间
                            showAlreadyGrabbed();
                            return;
                        }

                        // Whole seconds, truncated, so 999 ms gives 0 and ends the countdown.
                        long totalSeconds = result / 1000;
                        if (totalSeconds == 0) {
                            // 剩余不足一秒，直接结束
                            showAlreadyGrabbed();
                            return;
                        }
                        // Example: 3,725,000 ms is 3725 s, giving 62 min 5 s, then 1 h 2 min 5 s,
                        // which selects the hour format; under an hour only minutes and seconds
                        // appear.
                        int minutes = (int) (totalSeconds / 60);
                        int seconds = (int) (totalSeconds % 60);
                        int hours = 0;
                        if (minutes >= 60) {
                            hours = minutes / 60;
                            minutes = minutes % 60;
                        }
                        String leftTime = context.getString(R.string.movie_show_grab_ticket_left_time,
                                NumberUtils.formatTwoDigits(minutes), NumberUtils.formatTwoDigits(seconds));
                        if (hours > 0) {
                            leftTime = context.getString(R.string.movie_show_grab_ticket_left_time_hour,
                                    NumberUtils.formatTwoDigits(hours), NumberUtils.formatTwoDigits(minutes), NumberUtils.formatTwoDigits(seconds));
                        }
                        timeLeftText.setText(leftTime);
                        // Button label and icon are reset to the prepare state on every tick,
                        // undoing an earlier grabbed state on this view.
                        grabTicketButton.setText(context.getString(R.string.movie_show_ticket_prepare_grab));
                        grabTicketButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_ic_show_grab_ticket_prepare, 0);
                    }
                });
    }

    /**
     * 拿票倒计时：总时间减去已经过的秒数
     * @param total            倒计时总时间
     * @param intervalSecond   已经过的秒数
     **/
    private static Long subtractGrabSecondsOf(long total, Long intervalSecond) {
        if (PatchProxy.isSupport(new Object[]{new Long(total), intervalSecond}, null, changeQuickRedirect, 16204449)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{new Long(total), intervalSecond}, null, changeQuickRedirect, 16204449);
        }
        // Same arithmetic as subtractSecondsOf.
        return total - intervalSecond * 1000;
    }

    /**
     * 拿票倒计时时间仍未用完
     * @param remainingTime 倒计剩时间
     * @return 是否还有时间
     */
    private static Boolean hasGrabTimeLeft(Long remainingTime) {
        if (PatchProxy.isSupport(new Object[]{remainingTime}, null, changeQuickRedirect, 6272971)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{remainingTime}, null, changeQuickRedirect, 6272971);
        }
        // Strictly positive, as in hasTimeLeft.
        return remainingTime > 0;
    }

    /**
     * Prefers the provider's server time; a result of exactly 0 falls back to its
     * currentTimeMillis. Every countdown and status code here is measured against this value.
     */
    private long getServerTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11312294)) {
            return (Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11312294);
        }

        long result = timeProvider.serverCurrentTimeMillis();
        if (result == 0) {
            result = timeProvider.currentTimeMillis();
        }

        return result;
    }

    /**
     * Restarts the countdown that onDetachedFromWindow stopped, recomputing from the current time
     * so time spent detached is not lost; a card detached for 30 s resumes with 30 s less. Types
     * other than 1, 2 and 4 have no countdown here.
     */
    @Override
    public final void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2846608)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2846608);
            return;
        }
        super.onAttachedToWindow();

        if (remindInfo == null) {
            return;
        }
        //拿票提醒
        if (remindInfo.bizType == 1 || remindInfo.bizType == 4) {
            long timeDiff = remindInfo.saleTime - getServerTime();
            if (timeDiff > 0) {
                startGrabCountdown(remindInfo, timeDiff);
            } else {
                showAlreadyGrabbed();
            }

        } else if (remindInfo.bizType == 2) {
            //演出
            long timeDiff = remindInfo.showTime - getServerTime();
            if (timeDiff > 0) {
                startOpenCountdown(timeDiff);
            } else {
                // Same started state as in setData.
                if (context == null) {
                    return;
                }
                openTimeDescText.setVisibility(View.GONE);
                openRemainingDescText.setText("已开演");
                openRemainingText.setMinWidth(0);
                openRemainingText.setVisibility(View.GONE);
                clickScanText.setText("已开演");
            }
        }

    }

    /**
     * Stops both countdowns so no ticks update a detached view; onAttachedToWindow starts them
     * again from remindInfo.
     */
    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3554823)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3554823);
            return;
        }
        super.onDetachedFromWindow();

        if (grabCountdownSubscription != null) {
            grabCountdownSubscription.unsubscribe();
            grabCountdownSubscription = null;
        }
        cancelOpenCountdown();
    }

    /**
     * These static wrappers let the separate listener and function classes reach private members;
     * this one backs PositiveFilter.
     */
    public static Boolean isTimeLeft(Long timeLeft) {
        return hasTimeLeft(timeLeft);
    }

    /**
     * Backs CountdownMapper2.
     */
    public static Long remainingMillis(long total, Long intervalSecond) {
        return subtractSecondsOf(total, intervalSecond);
    }

    /**
     * Backs ItemClickListener.
     */
    public static void dispatchItemClick(ShowTicketRemindView2 owner, View v) {
        owner.onItemClicked(v);
    }

    /**
     * Routes open-countdown ticks to the private updater.
     */
    public static void dispatchOpenCountdownTick(ShowTicketRemindView2 owner, Long timeDiff) {
        owner.updateOpenCountdown(timeDiff);
    }

    public static void dispatchOpenCountdownError(ShowTicketRemindView2 owner, Throwable throwable) {
        owner.logOpenRemindError(throwable);
    }

    /**
     * Ticket-countdown counterpart of isTimeLeft, with identical logic.
     */
    public static Boolean isGrabTimeLeft(Long timeLeft) {
        return hasGrabTimeLeft(timeLeft);
    }

    /**
     * Ticket-countdown counterpart of remainingMillis, with identical arithmetic.
     */
    public static Long grabRemainingMillis(long total, Long intervalSecond) {
        return subtractGrabSecondsOf(total, intervalSecond);
    }

    // 已到开售时间返回"1"，否则返回"0"
    private String toStatusCode(long timeDiff) {
        if (PatchProxy.isSupport(new Object[]{new Long(timeDiff)}, this, changeQuickRedirect, 15326520)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(timeDiff)}, this, changeQuickRedirect, 15326520);
        }
        // Exactly 0 counts as reached.
        if (timeDiff <= 0L) {
            return "1";
        }
        return "0";
    }

    /**
     * Backs CloseClickListener.
     */
    public static void dispatchCloseClick(ShowTicketRemindView2 owner, View v) {
        owner.onCloseClicked(v);
    }

    /**
     * Receives the card's info on close clicks and on bizType 3 detail jumps; it is null for close
     * clicks before a successful setData.
     */
    public interface CloseListener {
        void onClose(ShowTicketRemindInfo info);
    }
}
