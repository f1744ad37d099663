/*
 * Builds the deal list shown in the seat payment dialog and reports the user's choices through Rx
 * subjects. bindDeals is the entry point: it stores the chosen-deal map, the two subjects and the
 * plus flag, then hides the block or fills it through setDealsBlock. setDealsBlock clears the
 * container and adds one title per group and one item view per deal. Each item view's streams are
 * mapped into selection parameters or deal-index pairs and pushed to selectSubject or
 * clickSubject, or they open the deal image. Item creation reads chosenDeals, cinemaId, showPlus
 * and paddingPx, so these must be set before setDealsBlock runs, which bindDeals does.
 */
package com.meituan.android.movie.tradebase.pay.view;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.drarevel.utils.CollectionUtils2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.LongSparseArray;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.model.MovieDealCenterRecommend;
import com.meituan.android.movie.tradebase.deal.model.MovieMenu;
import com.meituan.android.movie.tradebase.deal.view.MovieDealItemUnionPay;
import com.meituan.android.movie.tradebase.show.contract.ValuePair;
import com.meituan.android.movie.tradebase.util.EventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Actions;
import rx.subjects.PublishSubject;

/**
 * 选座支付页Deal列表视图
 */
public class MoviePaySeatDealsDialogBlock extends LinearLayout {
    /**
     * Checked at the start of nearly every method; when a patch dispatch is registered for that
     * method, it runs instead and the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds every group title and deal item view; setDealsBlock empties and refills it on each
     * bind.
     */
    public LinearLayout dealsContainer;
    /**
     * Chosen deals keyed by deal id. It supplies the starting quantity of each item and the
     * lastDealId found through menu lookups.
     */
    public LongSparseArray<MovieChosenDealItemParam> chosenDeals;
    /**
     * Receives MovieChosenDealItemParam values from quantity changes and from package selections.
     */
    public PublishSubject<MovieChosenDealItemParam> selectSubject;
    /**
     * Receives pairs of a clicked deal and its index within its group.
     */
    public PublishSubject<ValuePair<MovieDeal, Integer>> clickSubject;
    /**
     * Passed to each item view's updateDeal along with the deal.
     */
    public boolean showPlus;
    /**
     * Written only when bindDeals gets a non-empty list, so an empty bind keeps the previous id.
     */
    public long cinemaId;

    /**
     * Left padding for each item's content layout, set from 11 dp in every constructor before
     * initView runs.
     */
    public int paddingPx;

    /**
     * Only clears highActivity on the given list, which changes the caller's object; no title view
     * is set here.
     */
    public void setDealTitle(MovieDealList data) {
        data.highActivity = null;
    }

    /**
     * Inflates the layout into this view and hides its default title, because group titles are
     * added per group. The block starts hidden until bindDeals finds deals.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13392169)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13392169);
            return;
        }
        inflate(getContext(), R.layout.movie_block_pay_deals, this);
        findViewById(R.id.deal_list_default_title).setVisibility(View.GONE);
        dealsContainer = findViewById(R.id.deals_container);
        setVisibility(View.GONE);
    }

    /**
     * Sets paddingPx before initView, so the field is ready before any item view can be added.
     */
    public MoviePaySeatDealsDialogBlock(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect,
                1571859)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1571859);
            return;
        }
        paddingPx = DimensionUtils.dpToPx(11.0F);
        initView();
    }

    public MoviePaySeatDealsDialogBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect
                , 5763269)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5763269);
            return;
        }
        paddingPx = DimensionUtils.dpToPx(11.0F);
        initView();
    }

    public MoviePaySeatDealsDialogBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this,
                changeQuickRedirect, 9941558)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 9941558);
            return;
        }
        paddingPx = DimensionUtils.dpToPx(11.0F);
        initView();
    }

    /**
     * Public entry point. The subjects and chosen map are stored even when the list is empty, so a
     * later bind replaces them.
     */
    public final void bindDeals(long cinemaId, MovieDealList dealList, boolean showPlus, LongSparseArray<MovieChosenDealItemParam> chosenDeals, PublishSubject<ValuePair<MovieDeal, Integer>> clickSubject, PublishSubject<MovieChosenDealItemParam> selectSubject) {
        if (PatchProxy.isSupport(new Object[]{cinemaId, dealList, showPlus ? (byte) 1 : (byte) 0, chosenDeals,
                clickSubject, selectSubject}, this, changeQuickRedirect, 13464904)) {
            PatchProxy.accessDispatch(new Object[]{cinemaId, dealList, showPlus ? (byte) 1 : (byte) 0, chosenDeals,
                    clickSubject, selectSubject}, this, changeQuickRedirect, 13464904);
            return;
        }
        this.clickSubject = clickSubject;
        this.selectSubject = selectSubject;
        this.chosenDeals = chosenDeals;
        this.showPlus = showPlus;

        // A null list or an empty result from getAllDealsList hides the whole block, and no view
        // events are logged.
        if (dealList == null || CollectionUtils2.isEmpty(dealList.getAllDealsList())) {
            setVisibility(GONE);
        } else {
            this.cinemaId = cinemaId;
            // The views are built before the block is made visible, so it never appears with a
            // stale list.
            setDealTitle(dealList);
            setDealsBlock(dealList);
            setVisibility(VISIBLE);

            Context context = getContext();
            if (context != null) {
                String title = context.getString(R.string.confirmOrder);
                // Logs one view event for the block with the deal ids and indexes that dealList
                // reports, plus the cinema id; a second view event follows.
                EventTracker.track(context, "view",
                        title,
                        context.getString(R.string.movie_pay_seat_deals_view),
                        "deal_id", dealList.getMgeDealIds(),
                        "index", dealList.getMgeDealIndexs(),
                        "cinemaid", String.valueOf(cinemaId));
                EventTracker.track(getContext(), "view", title, "b_movie_i1vcaarp_mv");
            }
        }
    }

    /**
     * Turns each group in divideDealList into a title followed by its deals. A null group or a
     * null deal list inside a group is skipped without stopping the loop.
     */
    private void setDealsBlock(MovieDealList data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect,
                7020422)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 7020422);
            return;
        }
        if (data == null) {
            return;
        }
        // Removing old views first lets a second bindDeals call replace the list instead of
        // appending to it.
        dealsContainer.removeAllViews();
        if (data.divideDealList == null) {
            return;
        }
        for (int index = 0; index < data.divideDealList.size(); index++) {
            MovieDealCenterRecommend centerRecommend = data.divideDealList.get(index);
            if (centerRecommend == null) {
                continue;
            }
            // The group's titleId sets the title padding and is copied onto each deal, where
            // addDealItem and onDealSelected turn it into a position label.
            int type = centerRecommend.titleId;
            addDealTitle(type, centerRecommend.title);
            if (centerRecommend.dealList == null) {
                continue;
            }
            for (int dealIndex = 0; dealIndex < centerRecommend.dealList.size(); dealIndex++) {
                MovieDeal deal = centerRecommend.dealList.get(dealIndex);
                if (deal != null) {
                    // 将分组的titleId赋给 deal.titleId
                    deal.titleId = type;
                    // dealIndex restarts in each group. For groups of 2 and 3 deals the indexes
                    // passed are 0, 1, 0, 1, 2, and the flag is true only for the first deal of
                    // the first group.
                    addDealItem(dealIndex, deal, index == 0 && dealIndex == 0);
                }
            }
        }
    }

    /**
     * Creates one item view, logs its exposure, seeds its state from chosenDeals and connects its
     * four event streams to this block's subjects and handlers.
     */
    private void addDealItem(final int index, final MovieDeal deal, boolean isFirstItemInFirstTitle) {
        if (PatchProxy.isSupport(new Object[]{index, deal, isFirstItemInFirstTitle ? (byte) 1 : (byte) 0},
                this, changeQuickRedirect, 16169839)) {
            PatchProxy.accessDispatch(new Object[]{index, deal, isFirstItemInFirstTitle ? (byte) 1 : (byte) 0},
                    this, changeQuickRedirect, 16169839);
            return;
        }
        if (deal == null) {
            return;
        }
        MovieDealItemUnionPay dealItemView = new MovieDealItemUnionPay(getContext());
        if (getContext() != null) {
            String title = getContext().getString(R.string.confirmOrder);
            // Each deal logs its own view event with the cinema id, its index within the group and
            // its deal id, every time the list is rebuilt.
            EventTracker.track(getContext(), "view",
                    title,
                    "b_5cyzd9xw",
                    "cinemaid", String.valueOf(cinemaId),
                    "index", String.valueOf(index),
                    "deal_id", String.valueOf(deal.dealId));
            Map<String, Object> generalInfo = new HashMap<>();
            generalInfo.put("index", String.valueOf(index));
            // A deal with an empty mgePosition is reported as "normal".
            generalInfo.put("position", TextUtils.isEmpty(deal.mgePosition)? "normal" : deal.mgePosition);
            generalInfo.put("type", MoviePaySeatDealsBlock.getPositionLabel(deal.titleId));
            generalInfo.put("deal_id",deal.dealId);
            MovieStatistics.logView(getContext(), "b_movie_exl3ln2n_mv",
                    generalInfo,title);
        }
        DimensionUtils.setPadding(dealItemView.contentLayout, paddingPx, 0, 0, 0);
        // Stays 0 when no menu entry has a chosen quantity above zero.
        long lastDealId = 0L;
        // 在套餐菜单中查找已选中数量大于0的deal
        if (deal.menus != null) {
            menuLoop:
            for(MovieMenu menu: deal.menus) {
                if (menu != null && menu.dealIdMap != null) {
                    for(MovieMenu.DealBeanSimple dealBean: menu.dealIdMap.values()) {
                        MovieChosenDealItemParam chosenDeal = chosenDeals.get(dealBean.dealId);
                        if (chosenDeal != null && chosenDeal.quantity > 0) {
                            lastDealId = chosenDeal.dealId;
                            break menuLoop;
                        }
                    }
                    continue;
                }
                // A null menu or a null dealIdMap is skipped, and later menus are still checked.
                continue;
            }
        }
        // A deal missing from chosenDeals starts at quantity 0.
        dealItemView.updateDeal(cinemaId, deal, getChosenQuantity(deal.dealId), showPlus);
        dealItemView.lastDealId = lastDealId;
        // Quantity changes become params carrying the group index and the deal's display price,
        // then go through onDealSelected, which may log before forwarding to selectSubject.
        dealItemView.valueChanges().map(info -> createChosenParam(index, deal, info)).doOnNext(
                param -> dispatchDealSelected(MoviePaySeatDealsDialogBlock.this, index, deal, param))
                .subscribe();
        // Package selections skip onDealSelected, so they are not logged and have no index. They
        // use the price from the selection instead of the deal's display price.
        dealItemView.buildPackageSelectionObservable().map(info -> createChosenParamForDeal(deal, info)).subscribe(selectSubject::onNext);
        // retry resubscribes after an error, so clicks keep arriving after a failure.
        dealItemView.itemClicks().retry().map(item -> createDealWrapper(index, item)).subscribe(clickSubject::onNext);
        // Errors from the image stream are ignored by Actions.empty, and retry resubscribes after
        // each one.
        dealItemView.createDealObservable().retry().subscribe(item -> dispatchOpenDealImage(MoviePaySeatDealsDialogBlock.this, item),
                Actions.empty());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DimensionUtils.dpToPx(15);
        dealsContainer.addView(dealItemView, layoutParams);
    }

    /**
     * Builds the param for a quantity change. The deal id and last deal id come from the
     * selection, while price, promotion and category come from the deal.
     */
    private static MovieChosenDealItemParam buildChosenParam(final int index, final MovieDeal deal, MovieDealItemUnionPay.UnionPaySelection info) {
        if (PatchProxy.isSupport(new Object[]{index, deal, info}, null,
                changeQuickRedirect, 7718248)) {
            return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{index, deal, info}, null,
                    changeQuickRedirect, 7718248);
        }
        MovieChosenDealItemParam param = new MovieChosenDealItemParam();
        param.index = index;
        param.setDealId(info.dealId)
                .setPlus(info.pickerState.increased)
                .setPrice(deal.getDisplayPrice())
                .setQuantity(info.pickerState.value)
                .setPromotionId(deal.promotionId)
                .setPromotionPrice(deal.promotionPrice)
                .setType(deal.category)
                .setLastDealId(info.previousDealId);
        return param;
    }

    /**
     * Logs a click only when the change was an increase and a context exists. The param is
     * forwarded to selectSubject in every case, decreases included.
     */
    private void onDealSelected(int index, MovieDeal deal, MovieChosenDealItemParam param) {
        if (PatchProxy.isSupport(new Object[]{index, deal, param}, this,
                changeQuickRedirect, 2312419)) {
            PatchProxy.accessDispatch(new Object[]{index, deal, param}, this, changeQuickRedirect, 2312419);
            return;
        }
        Context context = getContext();
        if (param.plus && context != null) {
            String title = context.getString(R.string.confirmOrder);
            EventTracker.track(context, "click", title, "b_dq1utycd", "cinemaid",
                    String.valueOf(cinemaId), "index", String.valueOf(index));
            Map<String, Object> generalInfo = new HashMap<>();
            generalInfo.put("index", String.valueOf(index));
            generalInfo.put("position", TextUtils.isEmpty(deal.mgePosition)? "normal" : deal.mgePosition);
            generalInfo.put("click_type", MoviePaySeatDealsBlock.getPositionLabel(deal.titleId));
            generalInfo.put("deal_id",deal.dealId);
            MovieStatistics.logClick(context,"b_movie_exl3ln2n_mc",generalInfo,title);
        }
        selectSubject.onNext(param);
    }

    /**
     * Same as buildChosenParam but without an index and with the price taken from the selection.
     */
    private static MovieChosenDealItemParam buildChosenParamForDeal(final MovieDeal deal, MovieDealItemUnionPay.UnionPaySelection info) {
        if (PatchProxy.isSupport(new Object[]{deal, info}, null, changeQuickRedirect,
                12287238)) {
            return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{deal, info}, null,
                    changeQuickRedirect, 12287238);
        }
        MovieChosenDealItemParam param = new MovieChosenDealItemParam();
        param.setDealId(info.dealId)
                .setPlus(info.pickerState.increased)
                .setPrice(info.price)
                .setQuantity(info.pickerState.value)
                .setPromotionId(deal.promotionId)
                .setPromotionPrice(deal.promotionPrice)
                .setType(deal.category)
                .setLastDealId(info.previousDealId);
        return param;
    }

    /**
     * Puts the deal first and its group index second.
     */
    private static ValuePair<MovieDeal, Integer> wrapDealWithIndex(int pos, MovieDeal deal) {
        if (PatchProxy.isSupport(new Object[]{pos, deal}, null, changeQuickRedirect,
                3052373)) {
            return (ValuePair<MovieDeal, Integer>) PatchProxy.accessDispatch(new Object[]{pos, deal}, null,
                    changeQuickRedirect, 3052373);
        }
        return new ValuePair<>(deal, pos);
    }

    /**
     * Starts the large-image screen only when the deal is non-null and has a non-empty imageUrl;
     * otherwise nothing happens.
     */
    private void openDealImage(MovieDeal deal) {
        if (PatchProxy.isSupport(new Object[]{deal}, this, changeQuickRedirect,
                4131871)) {
            PatchProxy.accessDispatch(new Object[]{deal}, this, changeQuickRedirect, 4131871);
            return;
        }
        if (deal != null && !TextUtils.isEmpty(deal.imageUrl)) {
            Intent i = MovieRouter.bigPicIntent(getContext(), deal.imageUrl);
            getContext().startActivity(i);
        }
    }

    /**
     * Adds a group header to dealsContainer. An empty title adds nothing, but the group's deals
     * are still added after it.
     */
    private void addDealTitle(int type, String title) {
        if (PatchProxy.isSupport(new Object[]{type, title}, this, changeQuickRedirect
                , 2659325)) {
            PatchProxy.accessDispatch(new Object[]{type, title}, this, changeQuickRedirect, 2659325);
            return;
        }
        if (TextUtils.isEmpty(title)) {
            return;
        }
        TextView text = ((TextView) LayoutInflater.from(getContext()).inflate(R.layout.movie_dialog_deal_pay_title
                , dealsContainer, false));
        text.setText(title);
        // For type 0 the bottom padding is set equal to the top padding. With a top of 8 and a
        // bottom of 4, the bottom becomes 8.
        if (type == 0) {
            text.setPadding(text.getPaddingLeft(), text.getPaddingTop(), text.getPaddingRight(), text
                    .getPaddingTop());
        }
        dealsContainer.addView(text);
    }

    /**
     * Returns the quantity stored in chosenDeals for this id, or 0 when the id is absent.
     */
    private int getChosenQuantity(long dealId) {
        if (PatchProxy.isSupport(new Object[]{dealId}, this, changeQuickRedirect,
                16696112)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{dealId}, this, changeQuickRedirect, 16696112);
        }
        MovieChosenDealItemParam chosenDeal = this.chosenDeals.get(dealId);
        if (chosenDeal != null) {
            return chosenDeal.quantity;
        }
        return 0;
    }

    /**
     * Static wrapper used in the valueChanges mapping of addDealItem.
     */
    public static MovieChosenDealItemParam createChosenParam(final int index, final MovieDeal deal, MovieDealItemUnionPay.UnionPaySelection info) {
        return buildChosenParam(index, deal, info);
    }

    /**
     * Static wrapper used in the package selection mapping.
     */
    public static MovieChosenDealItemParam createChosenParamForDeal(final MovieDeal deal, MovieDealItemUnionPay.UnionPaySelection info) {
        return buildChosenParamForDeal(deal, info);
    }

    /**
     * Static wrapper used when mapping item clicks.
     */
    public static ValuePair<MovieDeal, Integer> createDealWrapper(final int index, final MovieDeal deal) {
        return wrapDealWithIndex(index, deal);
    }

    /**
     * Lets the lambda in addDealItem call the private onDealSelected on the given view.
     */
    public static void dispatchDealSelected(MoviePaySeatDealsDialogBlock view, final int index, final MovieDeal deal, MovieChosenDealItemParam chosenParam) {
        view.onDealSelected(index, deal, chosenParam);
    }

    /**
     * Lets the image stream subscriber call the private openDealImage on the given view.
     */
    public static void dispatchOpenDealImage(MoviePaySeatDealsDialogBlock view, MovieDeal deal) {
        view.openDealImage(deal);
    }
}
