/*
 * Renders one order-list row from a MovieOrderListItem: title, status, poster, up to three info
 * lines, price, an action button and up to two bottom buttons, most of which open a URL on click.
 * bind stores the item and position. It then either starts a per-second payment countdown that
 * redraws the row on every tick, or draws the row once through updateViews. Edit mode turns the
 * action button into a delete button that hands the item to the delete callback, and it suppresses
 * detail clicks. The countdown subscription is cancelled on rebind and when the view is detached
 * from the window.
 */
package com.meituan.android.movie.tradebase.orderlist;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.ListUtils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.log.MovieCodeLog;
import com.sankuai.movie.orderlist.MovieOrderListItem;
import com.meituan.android.time.SntpClock;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;

public class MovieOrderListItemBlock extends FrameLayout {

    public TextView topLeftTv;
    public TextView topRightTv;
    public ImageView pictureIv;
    public LinearLayout middleContentLayout;
    public TextView nameTv;
    public TextView info1Tv;
    public TextView info2Tv;
    public TextView bottomLeftTv;
    public TextView bottomRight1Tv;
    public TextView bottomRight2Tv;
    public TextView actionBtn;

    /**
     * The item currently shown; click handlers and countdown ticks read this field, and ticks
     * change its remainingPayTime.
     */
    public MovieOrderListItem orderItem;

    /**
     * The detail and action handlers read this at click time, so toggling it changes their
     * behaviour without a rebind.
     */
    public boolean editMode = false;

    /**
     * The bound row position; position 1 renders the first bottom button as grey hint text instead
     * of a button.
     */
    public int position;

    /**
     * The current countdown; startCountdown and onDetachedFromWindow unsubscribe it.
     */
    public Subscription countdownSubscription;

    /**
     * Receives the bound item when the action button is clicked in edit mode; while it is null,
     * such clicks do nothing.
     */
    public Action1<MovieOrderListItem> deleteAction;

    private Drawable bottomRight1Background;
    private ColorStateList bottomRight1TextColors;

    public MovieOrderListItemBlock(Context context) {
        this(context, null);
    }

    public MovieOrderListItemBlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieOrderListItemBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the row layout into this FrameLayout itself, so initViews can find the children
        // with findViewById straight after.
        inflate(context, R.layout.movie_order_list_item, this);
        initViews();
    }

    // -- methods

    private void initViews() {
        topLeftTv = (TextView) findViewById(R.id.top_left);
        topRightTv = (TextView) findViewById(R.id.top_right);
        pictureIv = (ImageView) findViewById(R.id.picture);
        middleContentLayout = (LinearLayout) findViewById(R.id.middle_content);
        nameTv = (TextView) findViewById(R.id.name);
        info1Tv = (TextView) findViewById(R.id.info1);
        info2Tv = (TextView) findViewById(R.id.info2);
        actionBtn = (TextView) findViewById(R.id.action_btn);
        bottomLeftTv = (TextView) findViewById(R.id.bottom_left);
        bottomRight1Tv = (TextView) findViewById(R.id.bottom_right1);
        // Captures the layout's original button background and text colours before any bind, so a
        // row drawn as hint text can get them back later.
        bottomRight1Background = bottomRight1Tv.getBackground();
        bottomRight1TextColors = bottomRight1Tv.getTextColors();
        bottomRight2Tv = (TextView) findViewById(R.id.bottom_right2);
    }

    /**
     * When startCountdown returns true, it has drawn the row and its ticks redraw it, instead of
     * this call.
     */
    public final void bind(MovieOrderListItem item, int position) {
        // The position is stored before drawing because updateViews uses it to choose the first
        // bottom button's style.
        this.position = position;
        this.orderItem = item;
        if (!startCountdown()) {
            updateViews();
        }
    }

    /**
     * Redraws the children from orderItem, and the else branches reset arrows, images and
     * listeners, so binding a different item does not keep them from an earlier one. Listeners
     * capture the local item rather than the field.
     */
    private void updateViews() {
        // 如果未赋值，则不执行
        MovieOrderListItem item = orderItem;
        if (item == null) {
            return;
        }

        if (item.title != null) {
            TradeViewUtils.setTextOrGone(topLeftTv, item.title.text);
            if (!TextUtils.isEmpty(item.title.actionUrl)) {
                topLeftTv.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.movie_arrow_right_gray_10_20, 0
                );
                topLeftTv.setCompoundDrawablePadding(TradeViewUtils.dpToPx(getContext(), 5));
                topLeftTv.setOnClickListener(v -> onTitleClick(item, v));
            } else {
                topLeftTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                topLeftTv.setOnClickListener(null);
            }
        } else {
            topLeftTv.setVisibility(GONE);
        }

        // 更新 topRightTv
        if (item.payStatus == 0) {
            topRightTv.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_ef4238));
            // 待支付，需要显示倒计时
            if (item.validTime > 0) {
                topRightTv.setVisibility(VISIBLE);
                if (item.remainingPayTime > 0) {
                    // 还有支付时间
                    topRightTv.setText(
                            getContext().getString(R.string.movie_seat_order_count_down, item.remainingPayTime / 60, item.remainingPayTime % 60)
                    );
                } else {
                    topRightTv.setText(getContext().getString(R.string.movie_pay_time_out));
                }
            } else {
                TradeViewUtils.setTextOrGone(topRightTv, item.orderStatus);
            }
        } else {
            topRightTv.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_666666));
            TradeViewUtils.setTextOrGone(topRightTv, item.orderStatus);
        }

        // 更新 picture
        if (TextUtils.isEmpty(item.pic)) {
            pictureIv.setImageDrawable(null);
        } else {
            final ImageLoader loader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
            final RequestOptions options =
                    new RequestOptions.Builder().build();
            // Requests a 114×160 resized variant of the poster URL; an empty pic clears the image
            // so a previous poster is not left behind.
            loader.advanceLoad(pictureIv, ImageUrlUtils.getResizedUrl(item.pic, 114, 160), options);
        }

        // Entries 0, 1 and 2 of infos feed the name, info1 and info2 lines.
        String info0 = ListUtils.getItemAt(item.infos, 0);
        String info1 = ListUtils.getItemAt(item.infos, 1);
        String info2 = ListUtils.getItemAt(item.infos, 2);

        // 更新 name
        TradeViewUtils.setTextOrGone(nameTv, info0);
        if (item.migrateSuccess) {
            // 迁移成功的订单显示标记
            nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_seat_order_migrate, 0);
        } else {
            nameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // 更新 info1
        TradeViewUtils.setTextOrGone(info1Tv, info1);

        // 更新 info2
        int colorId = R.color.movie_color_888888;
        // orderType 13 switches info2 from grey to the alternate colour.
        if (item.orderType == 13) {
            colorId = R.color.movie_color_ffaf48;
        }
        info2Tv.setTextColor(ContextCompat.getColor(getContext(), colorId));
        TradeViewUtils.setTextOrGone(info2Tv, info2);

        // 更新 middleContent
        if (!TextUtils.isEmpty(item.detailUrl)) {
            middleContentLayout.setOnClickListener(v -> onDetailClick(item, v));
        } else {
            middleContentLayout.setOnClickListener(null);
        }

        // 更新 actionBtn
        refreshActionButton();

        // 更新 bottomLeft
        TradeViewUtils.setTextOrGone(bottomLeftTv, item.price);

        // 更新 bottomRight1
        MovieOrderListItem.ButtonInfo button1 = ListUtils.getItemAt(item.bottomButtons, 0);
        MovieOrderListItem.ButtonInfo button2 = ListUtils.getItemAt(item.bottomButtons, 1);
        // With position 1, the first button loses its background, click and colour so that it
        // reads as hint text; otherwise the saved background and colours are restored. In either
        // bottom button, a listener is attached only when setTextOrGone left the view visible.
        if (button1 != null) {
            // 第一个按钮，按钮有可能变灰或者提示文字
            if (position == 1) {
                // 这个是提示文字
                TradeViewUtils.setTextOrGone(bottomRight1Tv, button1.text);
                bottomRight1Tv.setBackground(null);
                bottomRight1Tv.setTextColor(Color.parseColor("#999999"));
                bottomRight1Tv.setOnClickListener(null);
            } else {
                // 这个是按钮
                TradeViewUtils.setTextOrGone(bottomRight1Tv, button1.text);
                bottomRight1Tv.setBackground(bottomRight1Background);
                bottomRight1Tv.setTextColor(bottomRight1TextColors);
                if (bottomRight1Tv.getVisibility() == VISIBLE) {
                    // 设置点击事件
                    bottomRight1Tv.setOnClickListener(v -> onFirstButtonClick(button1, v));
                }
            }
        } else {
            bottomRight1Tv.setVisibility(GONE);
        }

        // 更新 bottomRight2
        if (button2 != null) {
            TradeViewUtils.setTextOrGone(bottomRight2Tv, button2.text);
            if (bottomRight2Tv.getVisibility() == VISIBLE) {
                bottomRight2Tv.setOnClickListener(v -> onSecondButtonClick(button2, v));
            }
        } else {
            bottomRight2Tv.setVisibility(GONE);
        }
    }

    /**
     * Routes action-button clicks to onActionButtonClick, throttled to one per 400 ms with errors
     * ignored, then sets the label. In edit mode it shows a delete label, enabled only when the
     * item can be deleted. Otherwise it shows the content button's text, enabled only when that
     * button has an action URL, or hides the button when there is no content button.
     */
    private void refreshActionButton() {
        final MovieOrderListItem item = orderItem;
        if (item == null) {
            return;
        }

        // 设置点击逻辑
        RxViews.clicks(actionBtn)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe(this::onActionButtonClick, Actions.empty());

        if (editMode) {
            TradeViewUtils.setTextOrGone(actionBtn, getContext().getString(R.string.movie_delete));
            actionBtn.setEnabled(item.canDelete);
        } else if (item.contentButton != null) {
            TradeViewUtils.setTextOrGone(actionBtn, item.contentButton.text);
            actionBtn.setEnabled(!TextUtils.isEmpty(item.contentButton.actionUrl));
        } else {
            actionBtn.setVisibility(GONE);
        }
    }

    /**
     * Network URLs open through the router's web page intent, built on the application context;
     * any other URL is parsed as a URI and sent as ACTION_VIEW. A null URL is ignored, and when no
     * activity can handle the intent, the click does nothing.
     */
    private void openUrl(String url) {
        if (url == null) {
            return;
        }
        Intent intent;
        // 网络 url 使用 web intent 打开，其他一律作为 uri 处理
        if (URLUtil.isNetworkUrl(url)) {
            intent = MovieRouter.webPageIntent2(getContext().getApplicationContext(), url);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
        }

        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有可以处理的 Activity 时忽略
        }
    }

    // -- properties

    public void setEditMode(boolean editing) {
        // Only the action button is refreshed; detail clicks pick up the new mode at click time.
        editMode = editing;
        refreshActionButton();
    }

    public void setDeleteAction(Action1<MovieOrderListItem> deleteAction) {
        this.deleteAction = deleteAction;
    }

    // -- count down

    private boolean startCountdown() {
        // Returns true only when it started a countdown, by which point it has already drawn the
        // row; false tells bind to draw the row itself.
        if (orderItem == null) {
            return false;
        }

        // Cancelled first so that ticks from an earlier bind stop decrementing the newly bound
        // item.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }

        if (orderItem.payStatus == 0) {
            // Recomputes the remaining time from the SNTP clock as validTime minus the whole
            // seconds since orderTime; for example, validTime 900 with 100 s elapsed gives 800.
            // The result can only shorten remainingPayTime (850 becomes 800, 700 stays 700), and a
            // result of zero or less sets it to 0. An orderTime in the future leaves validTime as
            // the bound.
            long timeDiff = SntpClock.currentTimeMillis() - orderItem.orderTime;
            long correctedTime;

            if (timeDiff > 0) {
                correctedTime = orderItem.validTime -
                        (int) (timeDiff / 1000);
            } else {
                correctedTime = orderItem.validTime;
            }

            if (correctedTime <= 0) {
                orderItem.remainingPayTime = 0;
            } else if (correctedTime < orderItem.remainingPayTime) {
                orderItem.remainingPayTime = correctedTime;
            }

            // Ticks start one second after subscribing and run on the main thread, each one
            // decrementing and redrawing. takeUntil passes on the tick that reaches 0 and then
            // completes, so the final redraw shows the timeout text; errors go to
            // reportCountdownError.
            if (orderItem.remainingPayTime > 0) {
                countdownSubscription =
                        Observable
                                .interval(1000L, 1000L, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(this::onCountdownTick)
                                .takeUntil(this::isCountdownFinished)
                                .subscribe(Actions.empty(), this::reportCountdownError);
                // Draws the corrected time immediately, rather than waiting a second for the first
                // tick.
                updateViews();

                return true;
            }
        }

        return false;
    }

    /**
     * Changes the bound item itself, so the decremented time stays on it across redraws and
     * rebinds of the same item.
     */
    private Long onCountdownTick(Long ignored) {
        orderItem.remainingPayTime--;
        updateViews();
        return orderItem.remainingPayTime;
    }

    private Boolean isCountdownFinished(Long i) {
        return i <= 0;
    }

    /**
     * Countdown errors are reported to the code log with this view's context rather than thrown.
     */
    private void reportCountdownError(Throwable throwable) {
        MovieCodeLog.createBuilder("订单列表倒计时")
                .setException(throwable)
                .setContext(getContext())
                .reportError();
    }

    // -- events

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops ticking once the row leaves the window; the countdown restarts only on the next
        // bind.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
    }

    // -- click action

    private void onTitleClick(MovieOrderListItem item, View ignored) {
        openUrl(item.title.actionUrl);
    }

    private void onDetailClick(MovieOrderListItem item, View ignored) {
        if (!editMode) {
            openUrl(item.detailUrl);
        }
    }

    private void onFirstButtonClick(MovieOrderListItem.ButtonInfo button, View ignored) {
        openUrl(button.actionUrl);
    }

    private void onSecondButtonClick(MovieOrderListItem.ButtonInfo button, View ignored) {
        openUrl(button.actionUrl);
    }

    /**
     * In edit mode, passes the bound item to deleteAction; otherwise opens the content button's
     * URL and logs a click event.
     */
    private void onActionButtonClick(Void ignored) {
        if (editMode) {
            // 编辑模式下执行删除
            Action1<MovieOrderListItem> action = deleteAction;
            if (action != null) {
                action.call(orderItem);
            }
        } else {
            openUrl(orderItem.contentButton.actionUrl);
            // 点击统计
            MovieStatistics.logClick(getContext(), "b_ehncldhy", Collections.<String, Object>emptyMap(), "c_nbhmaeok");
        }
    }

}
