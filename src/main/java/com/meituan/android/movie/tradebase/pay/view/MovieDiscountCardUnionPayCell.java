/*
 * Renders a list of discount cards in a RecyclerView, lets the user toggle a card on or off, and
 * reports toggles and detail taps as Rx streams. bindDiscountCards fills the header views and
 * hands the card list to the inner CardAdapter. The adapter binds each card, emits a
 * CardSwitchEvent on its switch subject when a card is tapped, and emits a CardDetailEvent on its
 * detail subject when a card's description is tapped. The cell's intent methods simply return
 * those two subjects. Selection lives in each card's select flag, which taps change, and in
 * selectedDealParams, which setSelectedParams stores and refreshSelectionState copies back onto
 * the flags. Most methods first ask PatchProxy.isSupport and, when it reports true, pass their
 * arguments to accessDispatch instead of running the body.
 */
package com.meituan.android.movie.tradebase.pay.view;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.common.RxViews;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.ApproveUserProvider;
import com.drarevel.android.common.view.recyclerview.ActiveItemRecycleView;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealsParams;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MoviePayOrderDealsPrice;
import com.meituan.android.movie.tradebase.pay.intent.DealStateSource;
import com.meituan.android.movie.tradebase.pay.intent.SwitchIntentSource;
import com.meituan.android.movie.tradebase.pay.model.MovieDiscountCardUnionPay;
import com.meituan.android.movie.tradebase.pay.model.MovieNodePayDealUnionPromotion;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

public final class MovieDiscountCardUnionPayCell extends RelativeLayout implements SwitchIntentSource<MovieDiscountCardUnionPayCell.CardSwitchEvent>, DealStateSource, DiscountCardView {

    /**
     * Redirect hook read by every PatchProxy.isSupport call in this class; when it is unset or
     * reports no support, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView contentRecyclerView;
    public CardAdapter cardAdapter;
    public TextView moduleTitleTv;
    public TextView optionalTextTv;

    public TextView discountCardTitleTv;
    public TextView discountCardDescTv;
    /**
     * Title and optional text from the last non-null bindDiscountCards call; optionalText is read
     * again by refreshOptionalText.
     */
    public String moduleTitle;
    public String optionalText;
    public View discountCardListShow;

    /**
     * When true, the list entry view, every card's check icon and every card's remind text are
     * hidden.
     */
    public boolean discountCardVisible;

    public View.OnClickListener openCouponClickListener;
    /**
     * Keyed by deal id, because refreshSelectionState looks cards up by discountCard.dealId. This
     * is whatever map setSelectedParams last stored, not a copy, and a null map counts as nothing
     * selected.
     */
    public LongSparseArray<MovieChosenDealItemParam> selectedDealParams;
    /**
     * Starts at zero for both values so getDealsPriceInfo never returns null before
     * setDealsPriceInfo runs.
     */
    public MoviePayOrderDealsPrice dealsPriceInfo;

    /**
     * Delegates to the private two-argument constructor, which does all the inflation and wiring.
     */
    public MovieDiscountCardUnionPayCell(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "2d5a0cf5a287aa6e204eb5b9eee98a4a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "2d5a0cf5a287aa6e204eb5b9eee98a4a");
        }
    }

    private MovieDiscountCardUnionPayCell(Context context, AttributeSet attrs) {
        super(context, null);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, false, "406336da402625312850af1ee7e7686a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, false, "406336da402625312850af1ee7e7686a");
            return;
        }
        // Both defaults are created before inflation, so getCurrentStateParams and
        // getDealsPriceInfo return non-null values right after construction.
        selectedDealParams = new LongSparseArray<>();
        dealsPriceInfo = new MoviePayOrderDealsPrice(0f, 0f);
        inflate(context, R.layout.movie_layout_discount_card_union_pay_support, this);
        contentRecyclerView = (RecyclerView) findViewById(R.id.contentLayout);
        moduleTitleTv = (TextView) findViewById(R.id.moduleTitleTv);
        optionalTextTv = (TextView) findViewById(R.id.optionalTextTv);

        discountCardTitleTv = (TextView) findViewById(R.id.discount_card_title);
        discountCardDescTv = (TextView) findViewById(R.id.discount_card_desc);
        discountCardListShow = findViewById(R.id.discount_card_list_show);
        // The wrapper reads openCouponClickListener at click time, so a listener set or replaced
        // later still takes effect; while it is null, taps are ignored.
        discountCardListShow.setOnClickListener(v -> {
            if (openCouponClickListener != null) {
                openCouponClickListener.onClick(v);
            }
        });

        cardAdapter = new CardAdapter();
        contentRecyclerView.setAdapter(cardAdapter);
        // The item spacing is 7.5dp, converted to pixels with the cell's context.
        contentRecyclerView.addItemDecoration(new MovieSpacesItemDecoration(TradeViewUtils.dpToPx(getContext(), 7.5f)));

        // Exposure callbacks reach onNewItemShow only when the inflated RecyclerView is an
        // ActiveItemRecycleView; with a plain RecyclerView, nothing here calls it.
        if (contentRecyclerView instanceof ActiveItemRecycleView) {
            ((ActiveItemRecycleView) contentRecyclerView).setOnNewItemShowListener(cardAdapter);
        }
        // The cell stays hidden until bindDiscountCards receives a non-null list.
        setVisibility(GONE);
    }


    /**
     * Binds the header, passes lock mode, cinema id and cards to the adapter, then shows the cell
     * and logs a view event. In lock-price mode, taps do not toggle cards and each card shows as
     * already checked.
     */
    public final void bindDiscountCards(String title, String optionalText, boolean isDiscountCardVisible, boolean isLockPrice, List<MovieDiscountCardUnionPay> discountCards, long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{title, optionalText, Byte.valueOf(isDiscountCardVisible ? (byte) 1 : (byte) 0), Byte.valueOf(isLockPrice ? (byte) 1 : (byte) 0), discountCards, new Long(cinemaId)}, this, changeQuickRedirect, false, "7106067537054033d75155c142585d6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title, optionalText, Byte.valueOf(isDiscountCardVisible ? (byte) 1 : (byte) 0), Byte.valueOf(isLockPrice ? (byte) 1 : (byte) 0), discountCards, new Long(cinemaId)}, this, changeQuickRedirect, false, "7106067537054033d75155c142585d6e");
            return;
        }
        // A null list hides the cell and keeps all earlier state. An empty list still passes this
        // check, so the header shows with no cards.
        if (discountCards == null) {
            setVisibility(GONE);
            return;
        }
        this.moduleTitle = title;
        this.optionalText = optionalText;
        this.discountCardVisible = isDiscountCardVisible;
        TradeViewUtils.setTextOrGone(moduleTitleTv, moduleTitle);
        // The entry that opens the coupon list is shown only while discountCardVisible is false.
        TradeViewUtils.setViewVisible(discountCardListShow, !discountCardVisible);
        // In lock-price mode, only the drawables and padding are cleared from optionalTextTv; its
        // text is not refreshed, so it keeps whatever it showed before.
        if(isLockPrice) {
            optionalTextTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            optionalTextTv.setCompoundDrawablePadding(0);
        } else {
            refreshOptionalText();
        }
        // Lock mode and cinema id are set before setData, so the rebind that setData requests
        // reads the new values.
        cardAdapter.setIsLockPrice(isLockPrice);
        cardAdapter.setCinemaId(cinemaId);
        cardAdapter.setData(discountCards);
        // The list returns to the first card on every bind, even when the previous list was
        // scrolled.
        contentRecyclerView.scrollToPosition(0);
        setVisibility(VISIBLE);
        HashMap<String, Object> mgeMap = new HashMap<>();
        mgeMap.put("cinemaid", cinemaId);
        // The view event carries only the cinema id under "cinemaid".
        com.meituan.android.movie.tradebase.statistics.MovieStatistics.logView(getContext(), "view_b_eefLC", mgeMap, getContext().getString(R.string.confirmOrder));

    }


    /**
     * A null optionalText returns early and leaves optionalTextTv as it was; any other value goes
     * to setTextOrGone.
     */
    private void refreshOptionalText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bea87855d597966f84f11a6f35903358", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bea87855d597966f84f11a6f35903358");
            return;
        }
        if (null == optionalText) {
            return;
        }
        TradeViewUtils.setTextOrGone(optionalTextTv, optionalText);
    }

    /**
     * @param selectedParams   选中的 券code 与 数量 列表
     * @param shouldConservate true:保存传入的selectedParams; false:根据已保存的参数更新select字段
     */
    @Override
    public final void setSelectedParams(LongSparseArray<MovieChosenDealItemParam> selectedParams, boolean shouldConservate) {
        if (PatchProxy.isSupport(new Object[]{selectedParams, Byte.valueOf(shouldConservate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9b24dcd9a26990196dbc69195feb13ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{selectedParams, Byte.valueOf(shouldConservate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "9b24dcd9a26990196dbc69195feb13ca");
            return;
        }
        // With true, only the reference is kept and nothing is redrawn. With false, the argument
        // is not read; the map already stored is applied to the cards again.
        if (shouldConservate) {
            this.selectedDealParams = selectedParams;
            return;
        }
        refreshSelectionState();
    }

    private void refreshSelectionState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3380d7fe31f15d27653f22cb15771386", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3380d7fe31f15d27653f22cb15771386");
            return;
        }
        // Each card is selected exactly when its dealId is a key in the stored map. For example,
        // with keys {42} and cards with dealIds 42 and 57, only the first card ends up selected.
        // notifyDataSetChanged then rebinds the rows so the check icons match.
        for (MovieDiscountCardUnionPay discountCard : cardAdapter.getData()) {
            discountCard.select = (selectedDealParams != null && selectedDealParams.get(discountCard.dealId) != null);
        }
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public final void setDealsPriceInfo(MovieDealList dealList, MovieNodePayDealUnionPromotion lastBestPromotion,
                                        MoviePayOrderDealsPrice dealsPriceInfo, boolean shouldConservate) {
        // Only the price object is kept; dealList, lastBestPromotion and shouldConservate are not
        // read here.
        this.dealsPriceInfo = dealsPriceInfo;
    }

    public final void setOpenCouponListClickListener(View.OnClickListener openCouponClickListener) {
        this.openCouponClickListener = openCouponClickListener;
    }

    /**
     * Also called from the adapter's bind in lock-price mode, where each card bound overwrites
     * these two views.
     */
    public final void setDiscountCardTitle(String title, String desc){
        if (PatchProxy.isSupport(new Object[]{title, desc}, this, changeQuickRedirect, false, "150ce3a95697d6a362189822d887926c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title, desc}, this, changeQuickRedirect, false, "150ce3a95697d6a362189822d887926c");
            return;
        }
        TradeViewUtils.setTextOrGone(discountCardTitleTv, title);
        TradeViewUtils.setTextOrGone(discountCardDescTv, desc);
    }

    @Override
    public final LongSparseArray<MovieChosenDealItemParam> getCurrentStateParams() {
        // Returns the stored map itself, so a caller who changes it changes this cell's state.
        return selectedDealParams;
    }

    @Override
    public final MoviePayOrderDealsPrice getDealsPriceInfo() {
        return dealsPriceInfo;
    }

    @Override
    public final rx.Observable<CardSwitchEvent> discountCardUnionPaySwitchIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4a50b13cac79e56161a9c563cc9f6d8d", 4611686018427387904L)) {
            return (rx.Observable<CardSwitchEvent>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4a50b13cac79e56161a9c563cc9f6d8d");
        }
        return cardAdapter.discountCardUnionPaySwitchIntent();
    }

    @Override
    public final rx.Observable<CardDetailEvent> discountGuideIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ff2fd447662be33514971a79e868391d", 4611686018427387904L)) {
            return (rx.Observable<CardDetailEvent>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ff2fd447662be33514971a79e868391d");
        }
        return cardAdapter.discountGuideIntent();
    }

    /**
     * Emitted once per tap on a card. selected is the card's new flag, and position is the adapter
     * position captured when the row was bound. dealParams holds a single chosen item when the
     * card was turned on, and a null item when it was turned off.
     */
    public static final class CardSwitchEvent {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MovieChosenDealsParams dealParams;
        public boolean selected;
        public int position;
        public String mgeType;

    }

    /**
     * Holds the row's views. Any of them can be null when the row layout lacks the id, which is
     * why bind checks originalPriceTv, checkIv and switchCardView before use.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView titleTv;
        public ImageView promotionIv;
        public View switchCardView;
        public TextView priceTv;
        public TextView originalPriceTv;
        public ImageView checkIv;
        public TextView desc;
        public TextView cardType;
        public TextView remindText;
        public ImageView defaultShow;

        public CardViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "6522c0234c05207f84c83488cf3ddbaa", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "6522c0234c05207f84c83488cf3ddbaa");
                return;
            }
            titleTv = itemView.findViewById(R.id.titleTv);
            desc = (TextView) itemView.findViewById(R.id.desc);
            remindText = (TextView) itemView.findViewById(R.id.remind_text);
            promotionIv = itemView.findViewById(R.id.promotionIv);
            switchCardView = itemView.findViewById(R.id.bg);
            priceTv = itemView.findViewById(R.id.priceTv);
            originalPriceTv = itemView.findViewById(R.id.originalPriceTv);
            // Strike-through is applied once per holder, because recycling reuses the same
            // TextView.
            if(originalPriceTv != null) {
                // Strike-through is added to the flags already set on this paint.
                originalPriceTv.getPaint().setFlags(originalPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            checkIv = itemView.findViewById(R.id.checkIv);
            cardType = itemView.findViewById(R.id.cardType);
            defaultShow = itemView.findViewById(R.id.defaultShow);

        }

    }

    /**
     * Owns the card list and both event subjects. As an inner class, it reads and writes the
     * enclosing cell's discountCardVisible and header views.
     */
    class CardAdapter extends RecyclerView.Adapter<CardViewHolder> implements ApproveUserProvider, SwitchIntentSource<CardSwitchEvent>, DealStateSource<CardDetailEvent> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The adapter's own list; setData copies the caller's entries in, so later changes to the
         * caller's list do not reach it. The card objects themselves are shared, and taps change
         * their select flag in place.
         */
        public List<MovieDiscountCardUnionPay> mData;
        public LayoutInflater inflater;
        /**
         * Both subjects are created once per adapter and live as long as it, so subscriptions made
         * through the cell survive repeated bindDiscountCards calls.
         */
        public rx.subjects.PublishSubject<CardSwitchEvent> switchCardSubject;
        public rx.subjects.PublishSubject<CardDetailEvent> detailClickSubject;
        public boolean isLockPrice;
        public Context mContext;
        public long cinemaId;

        public CardAdapter() {
            if (PatchProxy.isSupport(new Object[]{MovieDiscountCardUnionPayCell.this}, this, changeQuickRedirect, false, "2a6a53d82c5a71a25e29ae68de1de95c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{MovieDiscountCardUnionPayCell.this}, this, changeQuickRedirect, false, "2a6a53d82c5a71a25e29ae68de1de95c");
                return;
            }
            mData = new ArrayList<>();
            switchCardSubject = rx.subjects.PublishSubject.create();
            detailClickSubject = rx.subjects.PublishSubject.create();
            // Uses the enclosing cell's context for dimension conversion and logging.
            mContext = getContext();
        }

        public void setData(List<MovieDiscountCardUnionPay> data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "78d4021a45c2e4f8aa46eec8aad9e274", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "78d4021a45c2e4f8aa46eec8aad9e274");
                return;
            }
            // A null list clears the adapter, leaving it empty rather than keeping the old cards.
            mData.clear();
            if (data != null) {
                mData.addAll(data);
            }
            notifyDataSetChanged();
            HashMap<String, Object> map = new HashMap<>();
            // "buy_count" is the card count after the copy, which is zero for null or empty input.
            map.put("buy_count", getItemCount());
            MovieStatistics.logView(mContext, "b_movie_zj8avva7_mv", map, mContext.getString(R.string.confirmOrder));
        }

        public List<MovieDiscountCardUnionPay> getData() {
            return mData;
        }

        public void setCinemaId(long cinemaId) {
            if (PatchProxy.isSupport(new Object[]{cinemaId}, this, changeQuickRedirect, false, "c7afe92e7c8c0c57120cc7fb4276c96c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{cinemaId}, this, changeQuickRedirect, false, "c7afe92e7c8c0c57120cc7fb4276c96c");
                return;
            }
            this.cinemaId = cinemaId;
        }
        public void setIsLockPrice(boolean isLockPrice) {
            this.isLockPrice = isLockPrice;
        }

        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, false, "6b0d3641e5e6ac39c5fb8135dcd44d7a", 4611686018427387904L)) {
                return (CardViewHolder) PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(viewType)}, this, changeQuickRedirect, false, "6b0d3641e5e6ac39c5fb8135dcd44d7a");
            }
            // The inflater is created once, from the first parent, and reused for every later row.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            View view = inflater.inflate(R.layout.movie_layout_discount_card_union_pay_support_content, parent, false);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int itemCount = getItemCount();
            // The width is set when the holder is created and again on every bind, using the
            // current item count.
            // More than one card gives 317dp per item; a single card gives MATCH_PARENT.
            if (itemCount > 1) {
                lp.width = com.drarevel.utils.DimensionUtils.dpToPx(317.0F);
            } else {
                //显示一个的时候采用ListView那种宽度
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            view.setLayoutParams(lp);
            return new CardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, false, "bf3bfbbba6e5cf06e5ddd133b9547b12", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, false, "bf3bfbbba6e5cf06e5ddd133b9547b12");
                return;
            }
            // Positions past the end of the list leave the holder unbound.
            if (position >= mData.size()) {
                return;
            }
            final MovieDiscountCardUnionPay card = mData.get(position);
            ViewGroup.LayoutParams itemLp = holder.itemView.getLayoutParams();
            // The width is checked again on bind because a recycled holder may have been sized for
            // another count. For example, after going from 2 cards to 1, a holder created at 317dp
            // is widened to MATCH_PARENT here.
            int itemWidth = getItemCount() > 1 ? com.drarevel.utils.DimensionUtils.dpToPx(317.0F) : ViewGroup.LayoutParams.MATCH_PARENT;
            if (itemLp != null && itemLp.width != itemWidth) {
                itemLp.width = itemWidth;
                holder.itemView.setLayoutParams(itemLp);
            }

            TradeViewUtils.setTextOrGone(holder.titleTv, card.title);

            TradeViewUtils.setViewVisible(holder.promotionIv, card.hasPromotion);
            // The price text is always bound; the struck-through original price appears only when
            // the card has a promotion, and is hidden otherwise.
            TradeViewUtils.setTextOrGone(holder.priceTv, card.unitPriceDescV2);
            if(card.hasPromotion) {
                TradeViewUtils.setTextOrGone(holder.originalPriceTv, card.originalPriceDescV2);
            }else{
                TradeViewUtils.setViewVisible(holder.originalPriceTv,false);
            }
            TradeViewUtils.setTextOrGone(holder.cardType, card.unitDesc);
            // The type label is shown only when unitDesc has text.
            TradeViewUtils.setViewVisible(holder.cardType, !TextUtils.isEmpty(card.unitDesc));
            TradeViewUtils.setViewVisible(holder.defaultShow,card.defaultShow);
            updateOriginalPriceMargin(holder,card);

            // Lock-price mode shows the already-checked icon and fixed description text, hides the
            // remind text and strips the description's drawables. Toggling is disabled further
            // down.
            if (isLockPrice) {
                TradeViewUtils.setImageResourceOrHide(holder.checkIv, R.drawable.movie_discount_card_already_checked);
                TradeViewUtils.setViewVisible(holder.checkIv,true);
                holder.desc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.desc.setCompoundDrawablePadding(0);
                TradeViewUtils.setViewVisible(holder.remindText,false);
                TradeViewUtils.setTextOrGone(holder.desc, "本单已享开卡优惠");
                // Because this runs for every bound row, the cell-level discount title and
                // description come from whichever card was bound last.
                setDiscountCardTitle(card.discountCardReduceDesc, card.discountCardReducePriceDesc);
                discountCardDescTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                updateCheckState(holder, card);
                TradeViewUtils.setTextOrGone(holder.desc, "折扣卡详情");
                String remindTextContent = null;

                // The remind text is the part between the first "{" and the first "}". For
                // example, "save {2 tickets} now" gives "2 tickets". Without both braces, it stays
                // null and the row hides the view.
                if(card.simpleDesc != null && card.simpleDesc.contains("{") && card.simpleDesc.contains("}")) {
                     remindTextContent = card.simpleDesc.substring(card.simpleDesc.indexOf("{") +1,card.simpleDesc.indexOf("}"));
                }
                TradeViewUtils.setTextOrGone(holder.remindText, remindTextContent);
                // The remind text needs both non-empty content and discountCardVisible false to
                // show.
                TradeViewUtils.setViewVisible(holder.remindText, !TextUtils.isEmpty(remindTextContent) && !discountCardVisible);
            }

            //没有“不开卡购买”选项的卡，不再单击可选
            if (card.supportUnionPay && null != holder.switchCardView && !isLockPrice) {
                // The listener toggles the card's own flag, redraws its check icon, and emits the
                // event. It does not touch selectedDealParams; that map changes only through
                // setSelectedParams.
                holder.switchCardView.setOnClickListener(v -> {
                    card.select = !card.select;
                    updateCheckState(holder, card);
                    CardSwitchEvent event = new CardSwitchEvent();
                    event.selected = card.select;
                    // The position is the value captured when this row was bound, not looked up
                    // again at click time.
                    event.position = position;
                    event.mgeType = card.getMgeType();
                    if (card.select) {
                        // A selected card becomes one item: its dealId, its payMoney as the price,
                        // quantity 1 and promotion id 0. The first argument is always an empty
                        // map.
                        MovieChosenDealItemParam itemParam = new MovieChosenDealItemParam();
                        itemParam.setDealId(card.dealId);
                        itemParam.setPrice(card.payMoney);
                        itemParam.setQuantity(1);
                        itemParam.setPromotionId(0L);
                        event.dealParams = new MovieChosenDealsParams(new LongSparseArray<>(), itemParam);
                    } else {
                        event.dealParams = new MovieChosenDealsParams(new LongSparseArray<>(), null);
                    }
                    switchCardSubject.onNext(event);
                });
            } else if (null != holder.switchCardView) {
                // Clearing the listener stops a recycled holder from keeping a previous card's
                // toggle when the new card does not support it or the price is locked.
                holder.switchCardView.setOnClickListener(null);
            }

            // Every detail tap that maps to an event with a link is forwarded to
            // detailClickSubject, which the cell exposes through discountGuideIntent.
            genItemClickIntent(holder.desc, card)
                    .subscribe(event -> {
                        detailClickSubject.onNext(event);
                    });
        }

        @Override
        public int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "808e1071985a6867f47ce2bb98834c4d", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "808e1071985a6867f47ce2bb98834c4d");
            }
            // The count is read by both onCreateViewHolder and onBindViewHolder to pick the item
            // width.
            return mData.size();
        }

        private void updateCheckState(CardViewHolder holder, MovieDiscountCardUnionPay card) {
            if (PatchProxy.isSupport(new Object[]{holder, card}, this, changeQuickRedirect, false, "7a8f92e14c58e0157d770976749f754a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, card}, this, changeQuickRedirect, false, "7a8f92e14c58e0157d770976749f754a");
                return;
            }
            if (null == holder.checkIv) {
                return;
            }
            // The icon reflects card.select, whether the flag was set by a tap or by
            // refreshSelectionState.
            TradeViewUtils.setImageResourceOrHide(holder.checkIv, card.select ? R.drawable.movie_coupon_coupon_selected : R.drawable.movie_coupon_coupon_unselect);
            // 只有支持不开卡购买操作的时候，选择框才需要显示；否则不能让用户选择
            TradeViewUtils.setViewVisible(holder.checkIv, card.supportUnionPay && !discountCardVisible);
            // When the icon is hidden, priceTv gets a 15dp end margin; nothing in this method sets
            // the margin back when the icon shows again.
            if (!(card.supportUnionPay && !discountCardVisible)) {
                setPriceTvMargin(holder);
            }
        }

        private void setPriceTvMargin(CardViewHolder holder){
            if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, "e59a3ae3cf0fccf0e251d423219307a8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, "e59a3ae3cf0fccf0e251d423219307a8");
                return;
            }
            ViewGroup.LayoutParams layoutParams = holder.priceTv.getLayoutParams();
            // The margin is set only when priceTv's layout params carry margins; the params are
            // applied again either way.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMarginEnd(TradeViewUtils.dpToPx(mContext, 15f));
            }
            holder.priceTv.setLayoutParams(layoutParams);
        }

        private void updateOriginalPriceMargin(CardViewHolder holder, MovieDiscountCardUnionPay card) {
            if (PatchProxy.isSupport(new Object[]{holder, card}, this, changeQuickRedirect, false, "e58254ae38cd1dacbebae75310809919", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{holder, card}, this, changeQuickRedirect, false, "e58254ae38cd1dacbebae75310809919");
                return;
            }
            if (null == holder.originalPriceTv) {
                return;
            }
            // The cast requires originalPriceTv's parent to be a ConstraintLayout; any other
            // parent type throws ClassCastException here.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.originalPriceTv.getLayoutParams();
            if (null != layoutParams) {
                // Cards that support union pay get no right margin; the others get 13dp.
                if(card.supportUnionPay) {
                    layoutParams.rightMargin = 0;
                }else {
                    layoutParams.rightMargin = TradeViewUtils.dpToPx(mContext, 13f);
                }
                holder.originalPriceTv.setLayoutParams(layoutParams);
            }

        }

        private rx.Observable<CardDetailEvent> genItemClickIntent(View view, MovieDiscountCardUnionPay card) {
            if (PatchProxy.isSupport(new Object[]{view, card}, this, changeQuickRedirect, false, "cd5eb5d2142535c746fb90b5e15ea360", 4611686018427387904L)) {
                return (rx.Observable<CardDetailEvent>) PatchProxy.accessDispatch(new Object[]{view, card}, this, changeQuickRedirect, false, "cd5eb5d2142535c746fb90b5e15ea360");
            }
            // Each click is mapped on the main thread into a CardDetailEvent built from the card
            // bound at that time.
            return RxViews.clicks(view)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(ignore -> {
                        return new CardDetailEvent(card.link, card.memberCardLifeCycleId, card.unitDesc);
                    })
                    .filter(event -> {
                        // Clicks on cards whose link is null or empty produce no event.
                        return !TextUtils.isEmpty(event.link);
                    });
        }
        @Override
        public rx.Observable<CardSwitchEvent> discountCardUnionPaySwitchIntent() {
            return switchCardSubject;
        }

        @Override
        public rx.Observable<CardDetailEvent> discountGuideIntent() {
            return detailClickSubject;
        }

        @Override
        public void onNewItemShow(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "9b4cf06f2ce45764801751d1720cfc04", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "9b4cf06f2ce45764801751d1720cfc04");
                return;
            }
            // Positions outside the current list are ignored, which covers calls that arrive after
            // the list has shrunk.
            if (null == mData || mData.isEmpty() || position >= mData.size()) {
                return;
            }
            MovieDiscountCardUnionPay card = mData.get(position);
            Map<String, Object> mgeMap = new HashMap<>();
            mgeMap.put("is_open", card.select ? 1 : 0);
            mgeMap.put("cinemaid", cinemaId);
            mgeMap.put("cardid", card.memberCardLifeCycleId);
            mgeMap.put("index", position);
            mgeMap.put("type", card.getMgeType());
            com.meituan.android.movie.tradebase.statistics.MovieStatistics.logView(mContext, "b_movie_click_b_7ORYz_mv", mgeMap, mContext.getString(R.string.confirmOrder));

            if (!TextUtils.isEmpty(card.unitDesc)) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("cinemaid", cinemaId);
                map.put("cardid", card.memberCardLifeCycleId);
                map.put("type", card.getMgeType());
                map.put("index", position);
                MovieStatistics.logView(getContext(), "b_movie_w6iq2m3i_mv", map, mContext.getString(R.string.confirmOrder));
            }
        }
    }

     /**
      * Value carried on the detail stream: the card's link, which is never empty once filtered,
      * its card id and its unitDesc.
      */
     public static final class CardDetailEvent{
         public static ChangeQuickRedirect changeQuickRedirect;
         public String link;
         public long memberCardLifeCycleId;
         public String unitDesc;

         public CardDetailEvent(String link,long memberCardLifeCycleId,String unitDesc){
             if (PatchProxy.isSupport(new Object[] {link,new Long(memberCardLifeCycleId),unitDesc}, this, changeQuickRedirect, false, "96316fe4d30bc47fa7946c7322d7fcce", 4611686018427387904L)) {
                 PatchProxy.accessDispatch(new Object[] {link,new Long(memberCardLifeCycleId),unitDesc}, this, changeQuickRedirect, false, "96316fe4d30bc47fa7946c7322d7fcce");
                 return;
             }
             this.link = link;
             this.memberCardLifeCycleId = memberCardLifeCycleId;
             this.unitDesc = unitDesc;
         }


    }

}
