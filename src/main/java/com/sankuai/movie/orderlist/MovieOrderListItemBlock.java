/*
 * Shows one order row of an order list from a MovieOrderListItem and logs view and click
 * statistics for it. bind stores the item, its type and its position, then either starts a
 * once-a-second payment countdown that redraws the row on every tick, or draws the row once
 * through updateViews, and finally logs exposure events. Taps on the title, the middle area, the
 * action button and the bottom buttons open URLs through openUrl. In edit mode the action button
 * instead passes the item to the callback given to setDeleteAction. The countdown subscription is
 * cancelled when the row is rebound and when the view is detached.
 */
package com.sankuai.movie.orderlist;

import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.log.MovieCodeLog;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.time.SntpClock;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;

public class MovieOrderListItemBlock extends FrameLayout {

    /**
     * The row type picks the statistics label and the event keys used for exposures and clicks;
     * any other value logs nothing. TYPE_ONLINE also draws the first bottom button as plain grey
     * text.
     */
    public static final int TYPE_MOVIE = 0;
    public static final int TYPE_ONLINE = 1;

    /**
     * The child views are looked up once, after inflation, and reused for every item bound to this
     * row. That is why updateViews clears drawables, listeners and visibility in its else branches
     * instead of keeping the previous item's state.
     */
    public TextView topLeft;
    public TextView topRight;
    public ImageView picture;
    public LinearLayout middleContent;
    public TextView name;
    public TextView info1;
    public TextView info2;
    public TextView actionButton;
    public TextView bottomLeft;
    public TextView bottomRight1;
    public TextView bottomRight2;

    /**
     * Read when drawing the action button and on taps: in edit mode the button deletes, and taps
     * on the middle area are ignored.
     */
    public boolean editMode;

    /**
     * Holds the running payment countdown, if any, so that a rebind or a detach can cancel it
     * before a new one starts.
     */
    public Subscription countDownSubscription;

    /**
     * Reset by each bind, so the first bottom button's exposure is logged at most once per bind
     * even though the countdown redraws the row every second.
     */
    private boolean bottomExposureLogged;

    public MovieOrderListItemBlock(Context context) {
        this(context, null);
    }

    public MovieOrderListItemBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout has to be inflated into this frame before initViews runs, because initViews finds
     * the children inside it.
     */
    public MovieOrderListItemBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editMode = false;
        View.inflate(context, R.layout.movie_order_list_item, this);
        initViews();
    }

    private void initViews() {
        topLeft = findViewById(R.id.top_left);
        topRight = findViewById(R.id.top_right);
        picture = findViewById(R.id.picture);
        middleContent = findViewById(R.id.middle_content);
        name = findViewById(R.id.name);
        info1 = findViewById(R.id.info1);
        info2 = findViewById(R.id.info2);
        actionButton = findViewById(R.id.action_btn);
        bottomLeft = findViewById(R.id.bottom_left);
        bottomRight1 = findViewById(R.id.bottom_right1);
        bottomRight2 = findViewById(R.id.bottom_right2);
    }

    public MovieOrderListItem orderItem;
    public int type;
    public int index;

    public final void bind(MovieOrderListItem item, int inputType, int inputIndex) {
        type = inputType;
        index = inputIndex;
        orderItem = item;
        // Cleared before drawing, so a recycled row logs the bottom-button exposure again for its
        // new item.
        bottomExposureLogged = false;
        // startCountDown returns true only when a timer was started; it then draws the row
        // itself, so drawing here as well would be redundant.
        if (!startCountDown()) {
            updateViews();
        }
        // Runs after drawing and uses the fields set above, so a row bound to a new position
        // reports that new index.
        reportExposure();
    }

    /**
     * For movie rows the content-button exposure is logged only when getButtonType recognises the
     * button text. The row exposure is logged on every bind. Online rows send the movie id taken
     * from detailUrl and an order status that becomes an empty string when it is null.
     */
    private void reportExposure() {
        String cid;
        if (type == TYPE_MOVIE) {
            cid = MovieStatistics.getLabel(getContext(), R.string.movie_order_movie_cid);
            if (!TextUtils.isEmpty(getButtonType(orderItem.contentButton))) {
                Map<String, Object> mv1 = new HashMap<>();
                mv1.put("order_id", orderItem.orderId);
                mv1.put("click_type", getButtonType(orderItem.contentButton));
                MovieStatistics.logView(getContext(), "b_movie_iajhqghy_mv", mv1, cid);
            }
            Map<String, Object> mv = new HashMap<>();
            mv.put("order_id", orderItem.orderId);
            mv.put("click_type", orderItem.orderType);
            mv.put("index", index);
            MovieStatistics.logView(getContext(), "b_movie_ugx8g55u_mv", mv, cid);
        } else if (type == TYPE_ONLINE) {
            cid = MovieStatistics.getLabel(getContext(), R.string.movie_order_online_cid);
            Map<String, Object> mv = new HashMap<>();
            mv.put("movie_id", parseMovieId(orderItem.detailUrl));
            mv.put("order_st", orderItem.orderStatus != null ? orderItem.orderStatus : "");
            mv.put("index", index);
            MovieStatistics.logView(getContext(), "b_movie_ifje5k5g_mv", mv, cid);
        }
    }

    private void updateViews() {
        // Also guards the countdown, which calls this before any item has been bound.
        if (orderItem == null) return;

        if (orderItem.title != null) {
            TradeViewUtils.setTextOrGone(topLeft, orderItem.title.text);
            if (!TextUtils.isEmpty(orderItem.title.actionUrl)) {
                topLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_arrow_right_gray_10_20, 0);
                topLeft.setCompoundDrawablePadding(TradeViewUtils.dpToPx(getContext(), 5.0f));
                topLeft.setOnClickListener(view -> onTitleClick(orderItem, view));
            } else {
                topLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                topLeft.setOnClickListener(null);
            }
        } else {
            topLeft.setVisibility(GONE);
        }

        // A pay status of 0 gets the red status colour. The countdown text formats seconds as
        // minutes and seconds, so 775 remaining shows 12 and 55. Once the time reaches 0 with a
        // positive validTime, the timeout text appears in its place. Without a validTime, the
        // plain order status is shown.
        if (orderItem.payStatus == 0) {
            topRight.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_ef4238));
            topRight.setVisibility(VISIBLE);
            if (orderItem.validTime > 0L && orderItem.remainingPayTime > 0L) {
                topRight.setText(getContext().getString(
                        R.string.movie_seat_order_count_down,
                        orderItem.remainingPayTime / 60,
                        orderItem.remainingPayTime % 60));
            } else if (orderItem.validTime > 0L && orderItem.remainingPayTime <= 0L) {
                topRight.setText(getContext().getString(R.string.movie_pay_time_out));
            } else {
                TradeViewUtils.setTextOrGone(topRight, orderItem.orderStatus);
            }
        } else {
            topRight.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_666666));
            TradeViewUtils.setTextOrGone(topRight, orderItem.orderStatus);
        }

        if (TextUtils.isEmpty(orderItem.pic)) {
            picture.setImageDrawable(null);
        } else {
            // The image loader is fetched from the service loader on each draw, and the picture
            // URL is resized to 114 by 160.
            ImageLoader loader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
            RequestOptions options =
                    new RequestOptions.Builder().build();
            loader.advanceLoad(picture, ImageUrlUtils.getResizedUrl(orderItem.pic, 114, 160), options);
        }

        // The first three infos entries feed, in order, the name line, info1 and info2.
        String detailInfoStr = ListUtils.getItemAt(orderItem.infos, 0);
        String showTimeStr = ListUtils.getItemAt(orderItem.infos, 1);
        String seatInfoStr = ListUtils.getItemAt(orderItem.infos, 2);
        TradeViewUtils.setTextOrGone(name, detailInfoStr);

        if (orderItem.migrateSuccess) {
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_seat_order_migrate, 0);
        } else {
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        TradeViewUtils.setTextOrGone(info1, showTimeStr);

        // Order type 13 gets its own seat-line colour; every other type uses grey.
        if (orderItem.orderType == 13) {
            info2.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_ffaf48));
        } else {
            info2.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_888888));
        }
        TradeViewUtils.setTextOrGone(info2, seatInfoStr);

        // The middle area is clickable only when there is a detail URL; otherwise any listener
        // from an earlier item is removed.
        if (!TextUtils.isEmpty(orderItem.detailUrl)) {
            middleContent.setOnClickListener(view -> onDetailClick(orderItem, view));
        } else {
            middleContent.setOnClickListener(null);
        }

        updateActionButton();

        TradeViewUtils.setTextOrGone(bottomLeft, orderItem.price);

        MovieOrderListItem.ButtonInfo bottomBtn1 = ListUtils.getItemAt(orderItem.bottomButtons, 0);
        MovieOrderListItem.ButtonInfo bottomBtn2 = ListUtils.getItemAt(orderItem.bottomButtons, 1);

        // Online rows show the first bottom button as text with no background and set no click
        // listener here. Movie rows attach the click only while the view is visible after
        // setTextOrGone.
        if (bottomBtn1 != null) {
            if (type == TYPE_ONLINE) {
                TradeViewUtils.setTextOrGone(bottomRight1, bottomBtn1.text);
                bottomRight1.setBackground(null);
                bottomRight1.setTextColor(Color.parseColor("#999999"));
            } else {
                TradeViewUtils.setTextOrGone(bottomRight1, bottomBtn1.text);
                if (bottomRight1.getVisibility() == VISIBLE) {
                    bottomRight1.setOnClickListener(view -> onBottomButtonClick(bottomBtn1, view));
                }
                // This runs on every updateViews, including each countdown tick, so the exposure
                // is logged only once per bind.
                if (!bottomExposureLogged) {
                    bottomExposureLogged = true;
                    String cid = MovieStatistics.getLabel(getContext(), R.string.movie_order_movie_cid);
                    Map<String, Object> mv = new HashMap<>();
                    mv.put("order_id", orderItem.orderId);
                    mv.put("click_type", getRefundState(orderItem.bottomButtons));
                    MovieStatistics.logView(getContext(), "b_movie_8oof9o04_mv", mv, cid);
                }
            }
        } else {
            bottomRight1.setVisibility(GONE);
        }

        // The second bottom button opens its URL without logging, and gets its listener only while
        // it is visible.
        if (bottomBtn2 != null) {
            TradeViewUtils.setTextOrGone(bottomRight2, bottomBtn2.text);
            if (bottomRight2.getVisibility() == VISIBLE) {
                bottomRight2.setOnClickListener(view -> onInfoButtonClick(bottomBtn2, view));
            }
        } else {
            bottomRight2.setVisibility(GONE);
        }
    }

    /**
     * Only attached when the title has an action URL, so item.title is non-null here. Only movie
     * rows log this click.
     */
    private void onTitleClick(MovieOrderListItem item, View view) {
        openUrl(item.title.actionUrl);
        if (type == TYPE_MOVIE) {
            String cid = MovieStatistics.getLabel(getContext(), R.string.movie_order_movie_cid);
            Map<String, Object> mc = new HashMap<>();
            mc.put("order_id", orderItem.orderId);
            MovieStatistics.logClick(getContext(), "b_movie_7ffsn9et_mc", mc, cid);
        }
    }

    private void onDetailClick(MovieOrderListItem item, View view) {
        if (!editMode) {
            openUrl(item.detailUrl);
            if (type == TYPE_MOVIE) {
                String cid = MovieStatistics.getLabel(getContext(), R.string.movie_order_movie_cid);
                Map<String, Object> mc = new HashMap<>();
                mc.put("order_id", orderItem.orderId);
                mc.put("click_type", orderItem.orderType);
                mc.put("index", index);
                MovieStatistics.logClick(getContext(), "b_movie_ugx8g55u_mc", mc, cid);
            } else if (type == TYPE_ONLINE) {
                String cid = MovieStatistics.getLabel(getContext(), R.string.movie_order_online_cid);
                Map<String, Object> mc = new HashMap<>();
                mc.put("movie_id", parseMovieId(orderItem.detailUrl));
                mc.put("order_st", orderItem.orderStatus != null ? orderItem.orderStatus : "");
                mc.put("index", index);
                MovieStatistics.logClick(getContext(), "b_movie_ifje5k5g_mc", mc, cid);
            }
        }
    }

    /**
     * Logs the click with the refund state derived from the button list before opening the
     * button's URL.
     */
    private void onBottomButtonClick(MovieOrderListItem.ButtonInfo btn, View view) {
        String cid = MovieStatistics.getLabel(getContext(), R.string.movie_order_movie_cid);
        Map<String, Object> mc = new HashMap<>();
        mc.put("order_id", orderItem.orderId);
        mc.put("click_type", getRefundState(orderItem.bottomButtons));
        MovieStatistics.logClick(getContext(), "b_movie_8oof9o04_mc", mc, cid);
        openUrl(btn.actionUrl);
    }

    private void onInfoButtonClick(MovieOrderListItem.ButtonInfo btn, View view) {
        openUrl(btn.actionUrl);
    }

    /**
     * Called from every draw and from setEditMode, so the label and enabled state always match the
     * current mode.
     */
    private void updateActionButton() {
        if (orderItem == null) return;

        // Taps are throttled to the first one in each 400 ms window, so a quick double tap opens a
        // URL or deletes only once.
        RxViews.clicks(actionButton).throttleFirst(400, TimeUnit.MILLISECONDS).subscribe(this::onActionClick, Actions.empty());

        if (editMode) {
            TradeViewUtils.setTextOrGone(actionButton, getContext().getString(R.string.movie_delete));
            // In edit mode the button always shows the delete label, but it is enabled only for
            // orders that allow deletion.
            actionButton.setEnabled(orderItem.canDelete);
        } else if (orderItem.contentButton != null) {
            TradeViewUtils.setTextOrGone(actionButton, orderItem.contentButton.text);
            // A content button without an action URL is still shown, but it is disabled.
            actionButton.setEnabled(!TextUtils.isEmpty(orderItem.contentButton.actionUrl));
        } else {
            actionButton.setVisibility(GONE);
        }
    }

    /**
     * In edit mode the delete callback is invoked only if one has been set; nothing else happens,
     * and nothing is logged.
     */
    private void onActionClick(Void aVoid) {
        if (editMode) {
            if (deleteAction != null) {
                deleteAction.call(orderItem);
            }
        } else {
            openUrl(orderItem.contentButton.actionUrl);
            if (type == TYPE_MOVIE) {
                String cid = MovieStatistics.getLabel(getContext(), R.string.movie_order_movie_cid);
                Map<String, Object> mc = new HashMap<>();
                mc.put("order_id", orderItem.orderId);
                mc.put("click_type", getButtonType(orderItem.contentButton));
                MovieStatistics.logClick(getContext(), "b_movie_iajhqghy_mc", mc, cid);
            } else if (type == TYPE_ONLINE) {
                String cid = MovieStatistics.getLabel(getContext(), R.string.movie_order_online_cid);
                Map<String, Object> mc = new HashMap<>();
                mc.put("movie_id", parseMovieId(orderItem.detailUrl));
                mc.put("order_st", orderItem.orderStatus != null ? orderItem.orderStatus : "");
                mc.put("index", index);
                MovieStatistics.logClick(getContext(), "b_ehncldhy", mc, cid);
            }
        }
    }

    /**
     * Only the first button's text is checked against two fixed labels, mapping to "refunded" or
     * "refunding". A null or empty list, or any other text, gives an empty string.
     */
    private String getRefundState(List<MovieOrderListItem.ButtonInfo> bottomButtons) {
        if (bottomButtons != null && bottomButtons.size() != 0) {
            MovieOrderListItem.ButtonInfo bottomBtn1 = bottomButtons.get(0);
            String btnText = bottomBtn1.text;
            if("退款进度".equals(btnText)) {
                return "refunded";
            } else if("申请退款".equals(btnText)) {
                return "refunding";
            }
        }
        return "";
    }

    /**
     * Maps three fixed button labels to "seeCode", "grade" and "pay". A null button or unknown
     * text gives an empty string, which reportExposure uses to skip the content-button exposure.
     */
    private String getButtonType(MovieOrderListItem.ButtonInfo contentButton) {
        if (contentButton == null) return "";
        String btnText = contentButton.text;
        if("查看取票码".equals(btnText)) {
            return "seeCode";
        } else if("评分".equals(btnText)) {
            return "grade";
        } else if("付款".equals(btnText)) {
            return "pay";
        }
        return "";
    }

    /**
     * http and https URLs open through the in-app web page, built on the application context. Any
     * other scheme is sent as ACTION_VIEW, and when no activity handles it the click is silently
     * dropped. A null URL also does nothing.
     */
    private void openUrl(String url) {
        if (url == null) {
            return;
        }
        Intent intent;
        if (URLUtil.isNetworkUrl(url)) {
            // network
            intent = MovieRouter.webPageIntent2(getContext().getApplicationContext(), url);
        } else {
            // custom scheme
            intent = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(url));
        }
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no activity can handle the url
        }
    }

    /**
     * Only the action button is redrawn; the other views keep their state until the next bind.
     */
    public void setEditMode(boolean inEditMode) {
        editMode = inEditMode;
        updateActionButton();
    }

    /**
     * Receives the bound item when the action button is tapped in edit mode.
     */
    public Action1<MovieOrderListItem> deleteAction;

    public void setDeleteAction(Action1<MovieOrderListItem> deleteAction) {
        this.deleteAction = deleteAction;
    }

    /**
     * Returns true only when a timer was started. Any previous timer is unsubscribed first, so a
     * recycled row never runs two countdowns.
     */
    private boolean startCountDown() {
        if (orderItem == null) return false;
        if (countDownSubscription != null) countDownSubscription.unsubscribe();

        if (orderItem.payStatus == 0) {
            long remainTime = 0;
            // Elapsed seconds come from the SNTP-backed clock. For example, with a validTime of
            // 900 and an order placed 125000 ms ago, diff / 1000 is 125, so remainTime is 775. If
            // orderTime is in the future, the full validTime is used.
            long diff = SntpClock.currentTimeMillis() - orderItem.orderTime;
            if (diff > 0) {
                remainTime = orderItem.validTime - (int) (diff / 1000);
            } else {
                remainTime = orderItem.validTime;
            }
            // The recomputed value can only lower remainingPayTime, never raise it. A stored 800
            // becomes 775, while a stored 600 stays 600. An expired order is forced to 0.
            if (remainTime <= 0) {
                orderItem.remainingPayTime = 0;
            } else {
                if (remainTime < orderItem.remainingPayTime) {
                    orderItem.remainingPayTime = remainTime;
                }
            }

            if (orderItem.remainingPayTime > 0) {
                // ticks once a second on the main thread until the remaining time runs out
                countDownSubscription =
                        Observable.interval(1000, (long) 1000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(this::tick)
                                .takeUntil(MovieOrderListItemBlock::isCountDownEnded)
                                .subscribe(Actions.empty(), this::onCountDownError);
                // Draws the row at once so the remaining time appears without waiting for the
                // first tick a second later.
                updateViews();
                return true;
            }
        }
        return false;
    }

    /**
     * Decrements before drawing, so a remaining time of 775 is shown as 774 a second after the
     * bind. It changes the shared orderItem, so the reduced value stays on the item across rebinds.
     */
    private Long tick(Long ignore) {
        orderItem.remainingPayTime--;
        updateViews();
        return orderItem.remainingPayTime;
    }

    /**
     * takeUntil still passes on the value that meets this test, so the tick that reaches 0 is
     * drawn before the stream completes.
     */
    private static Boolean isCountDownEnded(Long remaining) {
        return remaining <= 0L;
    }

    /**
     * A countdown error is reported to the code log with the view's context and ends the timer.
     */
    private void onCountDownError(Throwable throwable) {
        MovieCodeLog.createBuilder("订单列表倒计时").setException(throwable).setContext(getContext()).reportError();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so it no longer updates a detached view. Nothing here restarts it on
        // reattach; only a new bind does.
        if (countDownSubscription != null) countDownSubscription.unsubscribe();
    }

    /**
     * Splits on the movieId= marker and needs exactly two pieces, then parses the second as an
     * int. For example, "...?movieId=1234" gives 1234. Empty input, a missing marker or more than
     * one marker gives 0. Text after the id, such as "1234&x=1", fails to parse and also gives 0.
     */
    private int parseMovieId(String detailUrl) {
        try {
            if (TextUtils.isEmpty(detailUrl)) {
                return 0;
            }
            String[] split = detailUrl.split("movieId=");
            if (split == null || split.length != 2) {
                return 0;
            }
            return Integer.parseInt(split[1]);
        } catch (Exception e) {
            // ignore
        }
        return 0;
    }
}
