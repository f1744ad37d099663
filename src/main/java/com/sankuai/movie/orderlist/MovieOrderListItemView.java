/*
 * Displays one row of an order list and, for unpaid orders with time left, runs a countdown that
 * is shown in the row's top-right text. setData stores the item, list type and position on the
 * view. It then either starts the countdown through startCountdown or draws the row directly with
 * refreshView, and finally logs exposure statistics. decrementCountdown lowers the item's
 * remainingPayTime in place and redraws the row, and the interval subscription is cancelled on the
 * next setData and on detach. Taps on the title, middle content, action button and bottom buttons
 * open URLs through openUrl. For unpaid orders the URL goes to payMoneyAction instead, in edit
 * mode the action button calls deleteAction instead, and click statistics are keyed by listType.
 */
package com.sankuai.movie.orderlist;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;

/**
 * A FrameLayout that inflates its own child layout and shows one MovieOrderListItem at a time. Its
 * view references, listeners and countdown subscription are reused each time setData rebinds it to
 * another item.
 */
public final class MovieOrderListItemView extends FrameLayout {

    /**
     * Shared patch handle passed to each PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 0: movie orders, 1: online orders. */
    public int listType;

    /**
     * Row index from setData, sent as "index" in the row exposure and click statistics.
     */
    public int position;

    /**
     * Item currently bound. The countdown lowers its remainingPayTime field in place, so the
     * caller's object changes as well.
     */
    public MovieOrderListItem item;

    /**
     * When true, the action button becomes a delete button and taps on the middle content are
     * ignored.
     */
    public boolean editMode;

    /**
     * Receives the bound item when the action button is tapped in edit mode.
     */
    public Action1<MovieOrderListItem> deleteAction;

    /**
     * When set, receives the target URL instead of openUrl for taps on unpaid orders (payStatus
     * 0), from both the middle content and the action button.
     */
    public Action1<String> payMoneyAction;

    /**
     * Receives the bound item from onCountdownTimeout.
     */
    public Action1<MovieOrderListItem> countdownTimeoutAction;

    /**
     * Live countdown interval. It is unsubscribed at the start of startCountdown and in
     * onDetachedFromWindow, so at most one interval from this view lowers the time.
     */
    public Subscription countdownSubscription;

    /**
     * True only while decrementCountdown is inside refreshView. refreshView reads it to skip the
     * bottom-button exposure event on ticks.
     */
    private boolean countdownTicking;

    /**
     * These view references are filled once by initViews after inflation and are reused on every
     * refresh.
     */
    public TextView topLeftText;

    public TextView topRightText;

    public ImageView pictureView;

    public LinearLayout middleContent;

    public TextView nameText;

    public TextView info1Text;

    public TextView info2Text;

    public TextView actionButton;

    public TextView filmfestText;

    public TextView bottomLeftText;

    public TextView bottomRight1Text;

    public TextView bottomRight2Text;

    /**
     * Every public construction ends here. It ignores the style argument, passes 0 to the
     * superclass, inflates the row layout into this view and binds the children.
     */
    private MovieOrderListItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet, 0};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        // PatchProxy check: when it reports support, accessDispatch handles the call and the
        // constructor body that follows is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 637298)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 637298);
            return;
        }
        this.editMode = false;
        // Inflation must come before initViews, because findViewById only finds children once the
        // layout has been added to this view.
        View.inflate(context, R.layout.movie_order_list_item, this);
        initViews();
    }

    /**
     * The only public constructor. It delegates through the two-argument constructor with a null
     * attribute set.
     */
    public MovieOrderListItemView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12238734)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12238734);
        }
    }

    private MovieOrderListItemView(Context context, AttributeSet attributeSet) {
        // The attribute set is not forwarded. null is passed on, so XML attributes never reach the
        // superclass.
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4465104)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4465104);
        }
    }

    /**
     * Caches each child view by id. The casts assume the layout gives these ids the listed widget
     * types.
     */
    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7841251)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7841251);
            return;
        }
        this.topLeftText = (TextView) findViewById(R.id.top_left);
        this.topRightText = (TextView) findViewById(R.id.top_right);
        this.pictureView = (ImageView) findViewById(R.id.picture);
        this.middleContent = (LinearLayout) findViewById(R.id.middle_content);
        this.nameText = (TextView) findViewById(R.id.name);
        this.info1Text = (TextView) findViewById(R.id.info1);
        this.info2Text = (TextView) findViewById(R.id.info2);
        this.actionButton = (TextView) findViewById(R.id.action_btn);
        this.bottomLeftText = (TextView) findViewById(R.id.bottom_left);
        this.bottomRight1Text = (TextView) findViewById(R.id.bottom_right1);
        this.bottomRight2Text = (TextView) findViewById(R.id.bottom_right2);
        this.filmfestText = (TextView) findViewById(R.id.filmfest);
    }

    /**
     * Binds a new item: i is the list type (see listType) and i2 is the row position. The fields
     * are assigned before startCountdown, refreshView and trackExposure run because all three read
     * them.
     */
    public final void setData(MovieOrderListItem movieOrderListItem, int i, int i2) {
        Object[] objArr = {movieOrderListItem, new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7653908)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7653908);
            return;
        }
        this.listType = i;
        this.position = i2;
        this.item = movieOrderListItem;
        // a started countdown refreshes the view itself before its first tick
        if (!startCountdown()) {
            refreshView();
        }
        // When the countdown starts, startCountdown draws the first frame, and its first tick
        // comes one second later.
        trackExposure();
    }

    /**
     * Logs exposure statistics for the bound row. List type 0 sends a content-button event and a
     * row event, list type 1 sends one row event, and any other type sends nothing.
     */
    private void trackExposure() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10369179)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10369179);
            return;
        }
        int i = this.listType;
        String str = "";
        if (i == 0) {
            String string = getContext().getString(R.string.movie_order_movie_cid);
            // The content-button exposure is sent only when getContentClickType recognises the
            // button text. A null contentButton or unknown text yields "", and the event is
            // skipped.
            if (!TextUtils.isEmpty(getContentClickType(this.item.contentButton))) {
                HashMap hashMap = new HashMap();
                hashMap.put("order_id", this.item.orderId);
                hashMap.put("click_type", getContentClickType(this.item.contentButton));
                MovieStatistics.logView(getContext(), "b_movie_iajhqghy_mv", hashMap, string);
            }
            HashMap hashMap2 = new HashMap();
            hashMap2.put("order_id", this.item.orderId);
            hashMap2.put("click_type", this.item.orderType);
            hashMap2.put("index", Integer.valueOf(this.position));
            MovieStatistics.logView(getContext(), "b_movie_ugx8g55u_mv", hashMap2, string);
        } else if (i == 1) {
            String string2 = getContext().getString(R.string.movie_order_online_cid);
            HashMap hashMap3 = new HashMap();
            hashMap3.put("movie_id", Integer.valueOf(parseMovieId(this.item.detailUrl)));
            if (this.item.orderStatus != null) {
                str = this.item.orderStatus;
            }
            hashMap3.put("order_st", str);
            hashMap3.put("index", Integer.valueOf(this.position));
            MovieStatistics.logView(getContext(), "b_movie_ifje5k5g_mv", hashMap3, string2);
        }
    }

    /**
     * Rebuilds the whole row from this.item. A null item leaves the view unchanged.
     * decrementCountdown calls this once per tick, so everything here, except the bottom-button
     * exposure event, runs again each second while a countdown is live.
     */
    private void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15302975)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15302975);
            return;
        }
        MovieOrderListItem movieOrderListItem = this.item;
        if (movieOrderListItem == null) {
            return;
        }
        // The title row shows an arrow and becomes clickable only when the title has an actionUrl.
        // Otherwise the drawable and the listener are cleared, so a view rebound from an item with
        // a link does not keep the old arrow or handler.
        if (movieOrderListItem.title != null) {
            TradeViewUtils.setTextOrGone(this.topLeftText, this.item.title.text);
            if (!TextUtils.isEmpty(this.item.title.actionUrl)) {
                this.topLeftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_arrow_right_gray_10_20, 0);
                this.topLeftText.setCompoundDrawablePadding(TradeViewUtils.dpToPx(getContext(), 5.0f));
                this.topLeftText.setOnClickListener(new OrderItemClickListener(this, this.item));
            } else {
                this.topLeftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                this.topLeftText.setOnClickListener(null);
            }
        } else {
            this.topLeftText.setVisibility(View.GONE);
        }
        // info1's top margin depends on the film-festival label: 8dp when the label is shown above
        // it and 19dp when the label is gone.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.info1Text.getLayoutParams();
        if (!TextUtils.isEmpty(this.item.getFilmFestLabel())) {
            this.filmfestText.setVisibility(View.VISIBLE);
            layoutParams.topMargin = DimensionUtils.dpToPx(8.0f);
            this.filmfestText.setText(this.item.getFilmFestLabel());
        } else {
            layoutParams.topMargin = DimensionUtils.dpToPx(19.0f);
            this.filmfestText.setVisibility(View.GONE);
        }
        this.info1Text.setLayoutParams(layoutParams);
        // Unpaid orders (payStatus 0) get red top-right text and, when time is left, the
        // countdown. All other states show orderStatus in gray.
        if (this.item.payStatus == 0) {
            this.topRightText.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_ef4238));
            if (this.item.remainingPayTime <= 0 || this.item.remainingPayTime <= 0) {
                TradeViewUtils.setTextOrGone(this.topRightText, this.item.orderStatus);
            } else {
                // remainingPayTime is split by 60 into the two format arguments. For example, 125
                // gives 2 and 5, and 60 gives 1 and 0.
                long j = this.item.remainingPayTime;
                if (j > 0) {
                    long j2 = j / 60;
                    long j3 = j % 60;
                    this.topRightText.setVisibility(View.VISIBLE);
                    this.topRightText.setText(getContext().getString(R.string.movie_seat_order_count_down, new Object[]{Long.valueOf(j2), Long.valueOf(j3)}));
                } else {
                    this.topRightText.setText(getContext().getString(R.string.movie_pay_time_out));
                }
            }
        } else {
            this.topRightText.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_666666));
            TradeViewUtils.setTextOrGone(this.topRightText, this.item.orderStatus);
        }
        // The picture is requested at a 57 by 80 resized URL. An empty pic clears the drawable so
        // that a rebound row does not keep the previous item's image.
        if (!TextUtils.isEmpty(this.item.pic)) {
            ImageLoader imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
            imageLoader.advanceLoad(this.pictureView, ImageUrlUtils.getResizedUrl(this.item.pic, 57, 80), new RequestOptions.Builder().build());
        } else {
            this.pictureView.setImageDrawable(null);
        }
        // The first three entries of infos become name, info1 and info2. A missing entry comes
        // back from ListUtils.getItemAt as a value for setTextOrGone, not as an error.
        String firstInfo = ListUtils.getItemAt(this.item.infos, 0);
        String secondInfo = ListUtils.getItemAt(this.item.infos, 1);
        String thirdInfo = ListUtils.getItemAt(this.item.infos, 2);
        TradeViewUtils.setTextOrGone(this.nameText, firstInfo);
        // migrateSuccess adds a trailing badge to the name. Otherwise the drawables are reset so
        // that a rebound row does not keep the badge.
        if (this.item.migrateSuccess) {
            this.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.movie_seat_order_migrate, 0);
        } else {
            this.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        TradeViewUtils.setTextOrGone(this.info1Text, secondInfo);
        // orderType 13 colours info2 differently. Each branch sets a colour explicitly, because
        // the view may still hold the colour set for a previous item.
        if (this.item.orderType == 13) {
            this.info2Text.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_ffaf48));
        } else {
            this.info2Text.setTextColor(ContextCompat.getColor(getContext(), R.color.movie_color_888888));
        }
        TradeViewUtils.setTextOrGone(this.info2Text, thirdInfo);
        // The middle area is clickable only when there is a detailUrl to open. The listener is
        // removed otherwise.
        if (!TextUtils.isEmpty(this.item.detailUrl)) {
            this.middleContent.setOnClickListener(new OrderItemDetailClickListener(this, this.item));
        } else {
            this.middleContent.setOnClickListener(null);
        }
        // Re-applies the action button for the current item and editMode on every refresh, so
        // ticks also re-subscribe its click stream.
        updateActionButton();
        TradeViewUtils.setTextOrGone(this.bottomLeftText, this.item.price);
        // Only the first two bottom buttons are shown. Missing entries are handled by the null
        // checks below, which hide the matching view.
        MovieOrderListItem.ButtonInfo buttonInfo = ListUtils.getItemAt(this.item.bottomButtons, 0);
        MovieOrderListItem.ButtonInfo buttonInfo2 = ListUtils.getItemAt(this.item.bottomButtons, 1);
        // For online orders (type 1), the first bottom button is shown as plain gray text with no
        // background, and no listener is set here. For movie orders, a listener is attached only
        // when the text made the view visible, and an exposure event is sent except on a countdown tick.
        if (buttonInfo != null) {
            if (this.listType == 1) {
                TradeViewUtils.setTextOrGone(this.bottomRight1Text, buttonInfo.text);
                this.bottomRight1Text.setBackground(null);
                this.bottomRight1Text.setTextColor(Color.parseColor("#999999"));
            } else {
                TradeViewUtils.setTextOrGone(this.bottomRight1Text, buttonInfo.text);
                if (this.bottomRight1Text.getVisibility() == View.VISIBLE) {
                    this.bottomRight1Text.setOnClickListener(new OrderButtonClickListener(this, buttonInfo));
                }
                // Skipped during a countdown tick, so this exposure is logged once per bind rather
                // than once per second.
                if (!this.countdownTicking) {
                    String string = getContext().getString(R.string.movie_order_movie_cid);
                    HashMap hashMap = new HashMap();
                    hashMap.put("order_id", this.item.orderId);
                    hashMap.put("click_type", getRefundClickType(this.item.bottomButtons));
                    MovieStatistics.logView(getContext(), "b_movie_8oof9o04_mv", hashMap, string);
                }
            }
        } else {
            this.bottomRight1Text.setVisibility(View.GONE);
        }
        // The second button gets a listener only when its text made it visible. If it is hidden,
        // no listener is set here.
        if (buttonInfo2 != null) {
            TradeViewUtils.setTextOrGone(this.bottomRight2Text, buttonInfo2.text);
            if (this.bottomRight2Text.getVisibility() == View.VISIBLE) {
                this.bottomRight2Text.setOnClickListener(new OrderButtonDetailClickListener(this, buttonInfo2));
                return;
            }
            return;
        }
        this.bottomRight2Text.setVisibility(View.GONE);
    }

    /**
     * Opens the title's actionUrl. Only movie orders (list type 0) log a click event, keyed by
     * order id.
     */
    private void onTitleClick(MovieOrderListItem movieOrderListItem, View view) {
        Object[] objArr = {movieOrderListItem, view};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16394108)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16394108);
            return;
        }
        openUrl(movieOrderListItem.title.actionUrl);
        if (this.listType == 0) {
            String string = getContext().getString(R.string.movie_order_movie_cid);
            HashMap hashMap = new HashMap();
            hashMap.put("order_id", this.item.orderId);
            MovieStatistics.logClick(getContext(), "b_movie_7ffsn9et_mc", hashMap, string);
        }
    }

    /**
     * Handles taps on the middle content, which has a listener only when detailUrl is non-empty.
     * In edit mode this method does nothing at all, including statistics.
     */
    private void onContentClick(MovieOrderListItem movieOrderListItem, View view) {
        Object[] objArr = {movieOrderListItem, view};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2444405)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2444405);
            return;
        }
        String str = "";
        if (!this.editMode) {
            Action1<String> action1 = this.payMoneyAction;
            // An unpaid order with a registered payMoneyAction hands detailUrl to the host. Every
            // other case opens the URL directly.
            if (movieOrderListItem.payStatus != 0 || action1 == null) {
                openUrl(movieOrderListItem.detailUrl);
            } else {
                action1.call(movieOrderListItem.detailUrl);
            }
            int i = this.listType;
            if (i == 0) {
                String string = getContext().getString(R.string.movie_order_movie_cid);
                HashMap hashMap = new HashMap();
                hashMap.put("order_id", this.item.orderId);
                hashMap.put("click_type", this.item.orderType);
                hashMap.put("index", Integer.valueOf(this.position));
                MovieStatistics.logClick(getContext(), "b_movie_ugx8g55u_mc", hashMap, string);
            } else if (i == 1) {
                String string2 = getContext().getString(R.string.movie_order_online_cid);
                HashMap hashMap2 = new HashMap();
                hashMap2.put("movie_id", Integer.valueOf(parseMovieId(this.item.detailUrl)));
                if (this.item.orderStatus != null) {
                    str = this.item.orderStatus;
                }
                hashMap2.put("order_st", str);
                hashMap2.put("index", Integer.valueOf(this.position));
                MovieStatistics.logClick(getContext(), "b_movie_ifje5k5g_mc", hashMap2, string2);
            }
        }
    }

    /**
     * Used for the first bottom button of movie orders. It logs the click with the same refund
     * click type as the exposure, then opens the button's actionUrl.
     */
    private void onBottomButtonClick(MovieOrderListItem.ButtonInfo buttonInfo, View view) {
        Object[] objArr = {buttonInfo, view};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9700982)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9700982);
            return;
        }
        String string = getContext().getString(R.string.movie_order_movie_cid);
        HashMap hashMap = new HashMap();
        hashMap.put("order_id", this.item.orderId);
        hashMap.put("click_type", getRefundClickType(this.item.bottomButtons));
        MovieStatistics.logClick(getContext(), "b_movie_8oof9o04_mc", hashMap, string);
        openUrl(buttonInfo.actionUrl);
    }

    /**
     * Used for the second bottom button: it opens the URL and logs nothing.
     */
    private void onSecondBottomButtonClick(MovieOrderListItem.ButtonInfo buttonInfo, View view) {
        Object[] objArr = {buttonInfo, view};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13003315)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13003315);
            return;
        }
        openUrl(buttonInfo.actionUrl);
    }

    /**
     * Sets the action button's click handling, visibility, enabled state and text from editMode
     * and the item. It is called from refreshView and setEditMode.
     */
    private void updateActionButton() {
        int i = 0;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9003892)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9003892);
            return;
        }
        if (this.item == null) {
            return;
        }
        // throttleFirst passes the first tap in each 400 ms window and drops the rest, so a double
        // tap does not pay or delete twice. Errors from the stream are ignored by Actions.empty().
        RxViews.clicks(this.actionButton).throttleFirst(400, TimeUnit.MILLISECONDS).subscribe(new OrderListCancelAction(this), Actions.empty());
        // In edit mode the button reads as a delete button. It is visible (0) only when canDelete
        // is true and otherwise GONE (8), and it is always enabled.
        if (this.editMode) {
            TextView textView = this.actionButton;
            if (!this.item.canDelete) {
                i = 8;
            }
            textView.setVisibility(i);
            this.actionButton.setEnabled(true);
            this.actionButton.setText(getContext().getString(R.string.movie_delete));
        } else if (this.item.contentButton != null) {
            TradeViewUtils.setTextOrGone(this.actionButton, this.item.contentButton.text);
            // The content button stays visible without an actionUrl but is disabled, so a
            // text-only label cannot be tapped.
            this.actionButton.setEnabled(!TextUtils.isEmpty(this.item.contentButton.actionUrl));
        } else {
            this.actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Receives throttled taps from the action button. In edit mode it only forwards the item to
     * deleteAction and logs nothing.
     */
    private void onActionButtonClick(Void click) {
        Object[] objArr = {click};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1063656)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1063656);
            return;
        }
        String str = "";
        if (this.editMode) {
            Action1<MovieOrderListItem> action1 = this.deleteAction;
            if (action1 != null) {
                action1.call(this.item);
                return;
            }
            return;
        }
        Action1<String> action12 = this.payMoneyAction;
        // This is the same pay routing as onContentClick, but with the content button's actionUrl
        // in place of detailUrl.
        if (this.item.payStatus != 0 || action12 == null) {
            openUrl(this.item.contentButton.actionUrl);
        } else {
            action12.call(this.item.contentButton.actionUrl);
        }
        // Movie orders log the content click type. Online orders log the movie id, the status and
        // the position under a separate event.
        int i = this.listType;
        if (i == 0) {
            String string = getContext().getString(R.string.movie_order_movie_cid);
            HashMap hashMap = new HashMap();
            hashMap.put("order_id", this.item.orderId);
            hashMap.put("click_type", getContentClickType(this.item.contentButton));
            MovieStatistics.logClick(getContext(), "b_movie_iajhqghy_mc", hashMap, string);
        } else if (i == 1) {
            String string2 = getContext().getString(R.string.movie_order_online_cid);
            HashMap hashMap2 = new HashMap();
            hashMap2.put("movie_id", Integer.valueOf(parseMovieId(this.item.detailUrl)));
            if (this.item.orderStatus != null) {
                str = this.item.orderStatus;
            }
            hashMap2.put("order_st", str);
            hashMap2.put("index", Integer.valueOf(this.position));
            MovieStatistics.logClick(getContext(), "b_ehncldhy", hashMap2, string2);
        }
    }

    /**
     * Maps the text of the first bottom button to a refund click type for statistics. It returns
     * "" for a null or empty list and for any text other than the two matched values.
     */
    private String getRefundClickType(List<MovieOrderListItem.ButtonInfo> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13795196)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13795196);
        }
        String str = "";
        if (list != null && list.size() != 0) {
            String str2 = list.get(0).text;
            if ("退款进度".equals(str2)) {
                str = "refunded";
            } else if ("申请退款".equals(str2)) {
                str = "refunding";
            }
        }
        return str;
    }

    /**
     * Maps the content button's text to a statistics click type. It returns "" for a null button
     * or for any text other than the three matched values, and callers treat "" as "no event".
     */
    private String getContentClickType(MovieOrderListItem.ButtonInfo buttonInfo) {
        String str;
        Object[] objArr = {buttonInfo};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8430262)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8430262);
        } else if (buttonInfo == null) {
            return "";
        } else {
            String str2 = buttonInfo.text;
            if ("查看取票码".equals(str2)) {
                str = "seeCode";
            } else if ("评分".equals(str2)) {
                str = "grade";
            } else {
                str = "付款".equals(str2) ? "pay" : "";
            }
            return str;
        }
    }

    /**
     * Extracts the number after "movieId=" in a URL. It returns 0 for empty input, for anything
     * other than exactly one occurrence, and for a non-numeric tail.
     */
    private int parseMovieId(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16150632)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16150632)).intValue();
        }
        try {
            if (TextUtils.isEmpty(str)) {
                return 0;
            }
            // Example: "x?movieId=42" splits into two parts and gives 42. "x?movieId=42&a=1" fails
            // parseInt and gives 0, and "x?movieId=" splits into one part because the trailing
            // empty string is dropped, so it also gives 0.
            String[] split = str.split("movieId=");
            if (split == null || split.length != 2) {
                return 0;
            }
            return Integer.parseInt(split[1]);
        } catch (Exception unused) {
            return 0;
        }
    }

    /**
     * http and https URLs go through MovieRouter with the application context. Anything else
     * becomes a generic VIEW intent. If no activity handles the intent, the exception is swallowed
     * and the tap does nothing. A null URL also does nothing.
     */
    private void openUrl(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15017892)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15017892);
            return;
        }
        if (str == null) {
            return;
        }
        Intent intent = null;
        if (URLUtil.isNetworkUrl(str)) {
            intent = MovieRouter.webPageIntent2(getContext().getApplicationContext(), str);
        } else {
            Intent intent2 = new Intent("android.intent.action.VIEW");
            intent2.setData(Uri.parse(str));
            intent = intent2;
        }
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException unused) {
        }
    }

    /**
     * Changing edit mode only re-applies the action button. The rest of the row keeps its current
     * state until the next refresh.
     */
    public final void setEditMode(boolean z) {
        Object[] objArr = {z ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12723495)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12723495);
            return;
        }
        this.editMode = z;
        updateActionButton();
    }

    public final void setDeleteAction(Action1<MovieOrderListItem> action1) {
        this.deleteAction = action1;
    }

    public final void setPayMoneyAction(Action1<String> action1) {
        this.payMoneyAction = action1;
    }

    public final void setCountdownTimeoutAction(Action1<MovieOrderListItem> action1) {
        this.countdownTimeoutAction = action1;
    }

    /**
     * Returns true only when it started a new countdown and drew the row. It returns false for a
     * null item, for a paid order or when no time is left, and setData then calls refreshView
     * itself.
     */
    private boolean startCountdown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9843899)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9843899)).booleanValue();
        }
        if (this.item == null) {
            return false;
        }
        // Any earlier interval is cancelled before the checks, so a recycled view rebound to a
        // paid item stops counting down the previous one.
        Subscription subscription = this.countdownSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // A countdown is started only for unpaid orders (payStatus 0) with remainingPayTime above
        // 0.
        if (this.item.payStatus != 0 || this.item.remainingPayTime <= 0) {
            return false;
        }
        // interval(1000, 1000) emits its first value after one second and then once a second.
        // onBackpressureLatest keeps only the newest value if the main thread falls behind, and
        // observeOn runs the later stages on the main thread, where the views are updated.
        this.countdownSubscription = Observable.interval(1000L, 1000L, TimeUnit.MILLISECONDS).onBackpressureLatest().observeOn(AndroidSchedulers.mainThread()).map(new ViewLongFunc(this)).takeUntil(ItemIdFunc.INSTANCE).subscribe(Actions.empty(), new ViewErrorAction(this), new ViewRefreshAction(this));
        // Draws the starting state at once, because the interval's first value only comes one
        // second later.
        refreshView();
        return true;
    }

    /**
     * The public static methods from here on give code outside this class access to its private
     * handlers. Each one only forwards its arguments.
     */
    public static void actionClickFor(MovieOrderListItemView movieOrderListItemView, Void click) {
        movieOrderListItemView.onActionButtonClick(click);
    }

    public static void bottomButtonClickFor(MovieOrderListItemView movieOrderListItemView, MovieOrderListItem.ButtonInfo buttonInfo, View view) {
        movieOrderListItemView.onBottomButtonClick(buttonInfo, view);
    }

    public static void countdownErrorFor(MovieOrderListItemView movieOrderListItemView, Throwable th) {
        movieOrderListItemView.onCountdownError(th);
    }

    public static Long decrementCountdownFor(MovieOrderListItemView movieOrderListItemView, Long l) {
        return movieOrderListItemView.decrementCountdown(l);
    }

    public static void infoButtonClickFor(MovieOrderListItemView movieOrderListItemView, MovieOrderListItem.ButtonInfo buttonInfo, View view) {
        movieOrderListItemView.onSecondBottomButtonClick(buttonInfo, view);
    }

    /**
     * Forwards to isCountdownOver and returns true once the value has reached 0 or below.
     */
    public static Boolean isCountdownFinished(Long l) {
        return isCountdownOver(l);
    }

    public static void itemClickFor(MovieOrderListItemView movieOrderListItemView, MovieOrderListItem movieOrderListItem, View view) {
        movieOrderListItemView.onContentClick(movieOrderListItem, view);
    }

    public static void notifyCountdownTimeout(MovieOrderListItemView movieOrderListItemView) {
        movieOrderListItemView.onCountdownTimeout();
    }

    public static void titleClickFor(MovieOrderListItemView movieOrderListItemView, MovieOrderListItem movieOrderListItem, View view) {
        movieOrderListItemView.onTitleClick(movieOrderListItem, view);
    }

    /**
     * Stops the countdown when the row leaves the window. A later setData starts a new one if the
     * order is still unpaid.
     */
    @Override
    public final void onDetachedFromWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2266726)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2266726);
            return;
        }
        super.onDetachedFromWindow();
        Subscription subscription = this.countdownSubscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Example: 1 gives false, while 0 or -3 give true. The value is unboxed, so a null Long would
     * throw.
     */
    private static Boolean isCountdownOver(Long l) {
        boolean over = true;
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11716237)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11716237);
        }
        return l.longValue() > 0L ? false : over;
    }

    /**
     * Only logs the error with the order code-log scene. The view and the countdown state are not
     * touched.
     */
    private void onCountdownError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15827507)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15827507);
            return;
        }
        DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.ORDER, "订单列表倒计时", th);
    }

    /**
     * Hands the bound item to the host callback, if one is set. Nothing is reset in this class.
     */
    private void onCountdownTimeout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15719004)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15719004);
            return;
        }
        Action1<MovieOrderListItem> action1 = this.countdownTimeoutAction;
        if (action1 != null) {
            action1.call(this.item);
        }
    }

    /**
     * Lowers the bound item's remainingPayTime by one, redraws the row and returns the new value.
     * For example, 1 becomes 0, and the row then shows orderStatus instead of the countdown.
     */
    private Long decrementCountdown(Long l) {
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect = MovieOrderListItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10973752)) {
            return (Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10973752);
        }
        MovieOrderListItem movieOrderListItem = this.item;
        // The decrement changes the shared item object itself, so the remaining time carries over
        // if the same item is bound again.
        movieOrderListItem.remainingPayTime--;
        // This flag is set only around this redraw, so refreshView can tell a tick from a bind.
        this.countdownTicking = true;
        try {
            refreshView();
        } finally {
            this.countdownTicking = false;
        }
        return Long.valueOf(this.item.remainingPayTime);
    }
}
