/*
 * Shows the member cards of a pay order in a RecyclerView and turns taps into two Rx streams.
 * setData fills the header texts and gives the card list, the cinema id and the lock-price flag to
 * the inner CardAdapter, which binds each card and logs exposure events. A tap on a card's
 * background flips its selected flag and emits the card through fetchExtra. A tap on its
 * description text becomes a CardClickEvent, which fetchReceipt emits only when the event has a
 * non-empty link. The view is hidden from construction until setData receives an order with cards.
 */
package com.meituan.android.movie.tradebase.pay.view2;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.common.view.recyclerview.ExposureRecyclerView;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.RxViews;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.pay.source.ExtraSource;
import com.meituan.android.movie.tradebase.pay.source.ReceiptSource;
import com.meituan.android.movie.tradebase.pay.model.model2.MemberCardItemBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.view.SpaceItemDecoration;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * <p>
 * 叠加卡模块
 * </p>
 */
public final class MemberCardView extends RelativeLayout implements ExtraSource<MemberCardItemBean>,
        ReceiptSource {

    /**
     * Each method here first asks PatchProxy.isSupport about this redirect; when it answers yes,
     * the call goes to PatchProxy.accessDispatch and the method body is skipped (or its result
     * replaced).
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView recyclerView;
    public CardAdapter adapter;
    public TextView titleTv;
    public TextView optionalTextTv;
    public String moduleTitle;
    public String subTitle;
    /**
     * Holds the order's migrate flag, which the adapter reads through isMigrateState to hide the
     * check icon and the discount reminder. It is separate from the adapter's own migrateState,
     * which setData fills from the lock-price flag instead.
     */
    public boolean migrateState;

    public androidx.collection.ArraySet<MovieChosenDealItemParam> chosenDealItems;

    public MemberCardView(Context context) {
        this(context, null);
        // The two-argument constructor has already inflated and wired the layout before this check
        // runs, so a dispatch here does not undo that setup.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11084127)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11084127);
        }
    }

    private MemberCardView(Context context, AttributeSet attrs) {
        // The attribute set is dropped: the superclass always receives null, so XML attributes
        // never reach RelativeLayout.
        super(context, null);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 13615693)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 13615693);
            return;
        }
        chosenDealItems = new androidx.collection.ArraySet<>();
        // Inflating with this view as root attaches the layout, so the findViewById calls below
        // find its children.
        inflate(context, R.layout.movie_layout_discount_card_union_pay_support, this);
        recyclerView = super.findViewById(R.id.contentLayout);
        titleTv = super.findViewById(R.id.moduleTitleTv);
        optionalTextTv = super.findViewById(R.id.optionalTextTv);
        // The adapter is created here, while getContext() is already valid, because CardAdapter
        // copies the outer view's context in its constructor.
        adapter = new CardAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With no item animator, the full rebinds triggered by notifyDataSetChanged in setCards
        // redraw at once, without change animations.
        recyclerView.setItemAnimator(null);
        // The 7.5dp item spacing is converted to pixels before it is given to SpaceItemDecoration.
        recyclerView.addItemDecoration(new SpaceItemDecoration(TradeViewUtils.dpToPx(getContext(), 7.5f)));
        // Only an exposure-aware list accepts the adapter as its listener for newly shown items; a
        // plain RecyclerView gets no such listener.
        if (this.recyclerView instanceof ExposureRecyclerView) {
            ((ExposureRecyclerView) this.recyclerView).setOnNewItemShowListener(adapter);
        }
        //默认隐藏
        setVisibility(GONE);
    }

    public final void setData(final MoviePayOrderBean order) {
        if (PatchProxy.isSupport(new Object[]{order}, this, changeQuickRedirect, 2419826)) {
            PatchProxy.accessDispatch(new Object[]{order}, this, changeQuickRedirect, 2419826);
            return;
        }
        // A null order or an empty card list hides the module and returns early; the adapter keeps
        // whatever cards it was given before.
        if (order == null || ListUtils.isListEmpty(order.getMemberCardList())) {
            setVisibility(GONE);
            return;
        }
        final List<MemberCardItemBean> memberCards = order.getMemberCardList();
        moduleTitle = order.getMemberCardModuleTitle();
        subTitle = order.getMemberCardSubTitle();
        migrateState = order.isMigrateState();
        final boolean lockPrice = order.isLockPrice();
        TradeViewUtils.setTextOrGone(titleTv, moduleTitle);
        // Under a locked price, the subtitle text is not set, and its compound drawables and
        // drawable padding are cleared. Otherwise, the subtitle string goes through setTextOrGone.
        if (lockPrice) {
            optionalTextTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            optionalTextTv.setCompoundDrawablePadding(0);
        } else {
            TradeViewUtils.setTextOrGone(optionalTextTv, subTitle);
        }
        // The adapter's migrateState is filled from the lock-price flag, not from the order's
        // migrate flag stored above. With a locked price, every card shows the already-checked
        // icon and ignores taps on its background.
        adapter.setMigrateState(lockPrice);
        // The cinema id must be set before cards are shown, because scrollToCenter puts it into
        // every exposure event.
        adapter.setCinemaId(order.getCinemaId());
        // setCards rebinds the list and logs the card count. Scrolling to position 0 afterwards
        // makes a new list start at its first card, even if the old list was scrolled.
        adapter.setCards(memberCards);
        recyclerView.scrollToPosition(0);
        // The exposure-aware list is notified only after the new cards are set, so it works on the
        // current list.
        if (this.recyclerView instanceof ExposureRecyclerView) {
            ((ExposureRecyclerView) this.recyclerView).notifyInitMge();
        }
        setVisibility(VISIBLE);
        //上报MGE
        HashMap<String, Object> params = new HashMap<>();
        // The module view event carries only the cinema id.
        params.put("cinemaid", order.getCinemaId());
        MovieStatistics.logView(getContext(), "view_b_eefLC", params, getContext().getString(R.string.confirmOrder));
    }

    @Override
    public final Observable<MemberCardItemBean> fetchExtra() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1087221)) {
            return (Observable<MemberCardItemBean>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1087221);
        }
        // Returns the adapter's select subject, so subscribers see each card whose selected flag a
        // background tap flipped.
        return adapter.fetchExtra();
    }

    @Override
    public final Observable<CardClickEvent> fetchReceipt() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14961089)) {
            return (Observable<CardClickEvent>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14961089);
        }
        // Returns the adapter's click subject, which carries only description clicks whose event
        // has a non-empty link.
        return adapter.fetchReceipt();
    }

    /**
     * Caches the child views of one card item. The price view's end margin from the inflated
     * layout is kept in priceMarginEnd, so updateCheckState can put it back after
     * adjustPriceMargin has set it to 15dp.
     */
    static final class CardViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView titleTv;
        public TextView descTv;
        public TextView remindTv;
        public TextView priceTv;
        public TextView originalPriceTv;
        public ImageView checkIv;
        public TextView cardTypeTv;
        public ImageView promotionIv;
        public ImageView defaultShowIv;
        public View bgView;
        /**
         * Stays 0 if the price view's layout params carry no margins.
         */
        public int priceMarginEnd;

        public CardViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 14172653)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 14172653);
                return;
            }
            titleTv = itemView.findViewById(R.id.titleTv);
            descTv = itemView.findViewById(R.id.desc);
            remindTv = itemView.findViewById(R.id.remind_text);
            promotionIv = itemView.findViewById(R.id.promotionIv);
            bgView = itemView.findViewById(R.id.bg);
            priceTv = itemView.findViewById(R.id.priceTv);
            ViewGroup.LayoutParams priceParams = priceTv.getLayoutParams();
            // Only margin-capable layout params have an end margin to save; for other params
            // priceMarginEnd stays at its default of 0.
            if (priceParams instanceof ViewGroup.MarginLayoutParams) {
                priceMarginEnd = ((ViewGroup.MarginLayoutParams) priceParams).getMarginEnd();
            }
            originalPriceTv = itemView.findViewById(R.id.originalPriceTv);
            if (originalPriceTv != null) {
                // The strike-through flag is OR-ed in, so the paint's other flags are kept. The
                // null check covers item layouts without an original-price view.
                originalPriceTv.getPaint().setFlags(originalPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            checkIv = itemView.findViewById(R.id.checkIv);
            cardTypeTv = itemView.findViewById(R.id.cardType);
            defaultShowIv = itemView.findViewById(R.id.defaultShow);
        }
    }

    /**
     * Payload of a description-view click: the card's link, lifecycle id and tag text, copied from
     * the card by buildCardClick.
     */
    public static final class CardClickEvent {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String link;
        public long lifeCycleId;
        public String tagDesc;

        public CardClickEvent(String link, long lifeCycleId, String tagDesc) {
            if (PatchProxy.isSupport(new Object[]{link, new Long(lifeCycleId), tagDesc}, this, changeQuickRedirect, 3767317)) {
                PatchProxy.accessDispatch(new Object[]{link, new Long(lifeCycleId), tagDesc}, this, changeQuickRedirect, 3767317);
                return;
            }
            this.link = link;
            this.lifeCycleId = lifeCycleId;
            this.tagDesc = tagDesc;
        }
    }

    /**
     * Binds the cards and owns the two PublishSubjects behind fetchExtra and fetchReceipt. A
     * PublishSubject delivers only the events emitted after a subscriber attaches, so a tap made
     * before anyone subscribes is lost. The adapter reads only its own cards list, whose contents
     * setCards replaces.
     */
    final class CardAdapter extends RecyclerView.Adapter<CardViewHolder> implements PositionCallback,
            ExtraSource<MemberCardItemBean>,
            ReceiptSource<CardClickEvent> {

        public static ChangeQuickRedirect changeQuickRedirect;
        public LayoutInflater inflater;
        public List<MemberCardItemBean> cards;
        /**
         * Emits a card each time toggleCard flips its selected flag.
         */
        public PublishSubject<MemberCardItemBean> selectSubject;
        /**
         * Emits a CardClickEvent for each description click that passes the link filter.
         */
        public PublishSubject<CardClickEvent> clickSubject;
        public Context context;
        /**
         * Set from the order's lock-price flag. When true, every card shows the already-checked
         * icon and background taps are disabled.
         */
        public boolean migrateState;
        public long cinemaId;

        public CardAdapter() {
            if (PatchProxy.isSupport(new Object[]{MemberCardView.this}, this, changeQuickRedirect, 10585910)) {
                PatchProxy.accessDispatch(new Object[]{MemberCardView.this}, this, changeQuickRedirect, 10585910);
                return;
            }
            cards = new ArrayList<>();
            selectSubject = PublishSubject.create();
            clickSubject = PublishSubject.create();
            context = MemberCardView.this.getContext();
        }

        public final void setCards(List<MemberCardItemBean> cards) {
            if (PatchProxy.isSupport(new Object[]{cards}, this, changeQuickRedirect, 1985544)) {
                PatchProxy.accessDispatch(new Object[]{cards}, this, changeQuickRedirect, 1985544);
                return;
            }
            // The adapter keeps its own ArrayList: it is cleared here and the given cards are
            // added into it, instead of the caller's list being stored.
            this.cards.clear();
            if (ListUtils.isListEmpty(this.cards)) {
                this.cards.addAll(cards);
            }
            notifyDataSetChanged();
            HashMap<String, Object> params1 = new HashMap<>();
            // buy_count is the number of cards after the replacement, read from getItemCount.
            params1.put("buy_count", getItemCount());
            MovieStatistics.logView(context, "b_movie_zj8avva7_mv", params1, context.getString(R.string.confirmOrder));
        }

        public final void setCinemaId(long cinemaId) {
            if (PatchProxy.isSupport(new Object[]{new Long(cinemaId)}, this, changeQuickRedirect, 14757815)) {
                PatchProxy.accessDispatch(new Object[]{new Long(cinemaId)}, this, changeQuickRedirect, 14757815);
                return;
            }
            this.cinemaId = cinemaId;
        }

        public final void setMigrateState(boolean migrateState) {
            this.migrateState = migrateState;
        }

        @Override
        public final CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, 9185787)) {
                return (CardViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, 9185787);
            }
            // The inflater is made once from the first parent's context and reused for later
            // holders.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            View view = inflater.inflate(R.layout.movie_layout_discount_card_union_pay_support_content, parent, false);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Width is set when the holder is created and again on each bind. With more than one
            // card, each card is 317dp wide. A single card fills the parent.
            if (getItemCount() > 1) {
                params.width = DimensionUtils.dpToPx(317f);
            } else {
                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            }
            view.setLayoutParams(params);
            return new CardViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(CardViewHolder holder, final int position) {
            if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 12708643)) {
                PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 12708643);
                return;
            }
            // A position beyond the list leaves the holder as it was, with no exception.
            if (position >= cards.size()) {
                return;
            }
            final MemberCardItemBean bean = cards.get(position);
            ViewGroup.LayoutParams itemParams = holder.itemView.getLayoutParams();
            if (itemParams != null) {
                // Width is set again on bind because a recycled holder may have been created when
                // the card count was different. For example, a holder created for a single card
                // (full width) becomes 317dp wide once a second card is present.
                itemParams.width = getItemCount() > 1 ? DimensionUtils.dpToPx(317f) : ConstraintLayout.LayoutParams.MATCH_PARENT;
                holder.itemView.setLayoutParams(itemParams);
            }
            /*名称过长时截断显示*/
            if (bean.memberCardName.length() > 18) {
                if (TextUtils.isEmpty(bean.tagDesc)) {
                    TradeViewUtils.setTextOrInvisible(holder.titleTv, bean.memberCardName.substring(0, 15) + "...");
                } else if (bean.tagDesc.length() <= 2) {
                    TradeViewUtils.setTextOrInvisible(holder.titleTv, bean.memberCardName.substring(0, 12) + "...");
                } else {
                    TradeViewUtils.setTextOrInvisible(holder.titleTv, bean.memberCardName.substring(0, 11) + "...");
                }
            } else {
                TradeViewUtils.setTextOrInvisible(holder.titleTv, bean.memberCardName);
            }
            TradeViewUtils.setViewVisible(holder.promotionIv, bean.hasPromotion);
            TradeViewUtils.setTextOrInvisible(holder.priceTv, bean.sellPriceDesc);
            // The struck-through original price appears only for a card with a promotion;
            // otherwise the view is hidden, even if an original price is present.
            if (bean.hasPromotion) {
                TradeViewUtils.setTextOrGone(holder.originalPriceTv, bean.originalPriceDesc);
            } else {
                TradeViewUtils.setViewVisible(holder.originalPriceTv, false);
            }
            TradeViewUtils.setTextOrGone(holder.cardTypeTv, bean.tagDesc);
            // The tag view's visibility is set again from the tag text, so an empty tag hides it.
            TradeViewUtils.setViewVisible(holder.cardTypeTv, !TextUtils.isEmpty(bean.tagDesc));
            TradeViewUtils.setViewVisible(holder.defaultShowIv, bean.defaultShow);
            // The original price's right margin depends on supportUnionPay and is set on every
            // bind, so recycled holders do not keep a previous card's margin.
            updateOriginalPrice(holder, bean);
            // In this state, every card looks already applied. The check icon is forced visible,
            // the reminder is hidden, and the description text shows a fixed notice in place of
            // the details label.
            if (migrateState) {
                TradeViewUtils.setImageResourceOrHide(holder.checkIv, R.drawable.movie_discount_card_already_checked);
                TradeViewUtils.setViewVisible(holder.checkIv, true);
                holder.descTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.descTv.setCompoundDrawablePadding(0);
                TradeViewUtils.setViewVisible(holder.remindTv, false);
                TradeViewUtils.setTextOrGone(holder.descTv, "本单已享开卡优惠");
            } else {
                updateCheckState(holder, bean);
                TradeViewUtils.setTextOrGone(holder.descTv, "影城卡详情");
                TradeViewUtils.setTextOrGone(holder.remindTv, bean.discountDesc);
                // The reminder shows only when the card has discount text and the outer view's
                // migrate flag is off.
                TradeViewUtils.setViewVisible(holder.remindTv, !TextUtils.isEmpty(bean.discountDesc) && !isMigrateState(MemberCardView.this));
            }
            // A background tap toggles selection only for union-pay cards, and only when the
            // adapter's migrateState is off. In every other case the listener is cleared, so a
            // recycled holder does not keep the previous card's listener.
            if (bean.supportUnionPay && holder.bgView != null && !migrateState) {
                holder.bgView.setOnClickListener(new CardClickListener(CardAdapter.this, bean, position));
            } else if (holder.bgView != null) {
                holder.bgView.setOnClickListener(null);
            }
            // A click stream is subscribed on the description view on every bind. Each click maps
            // to this bind's card, is filtered on its link, and is then republished through
            // clickSubject.
            observeViewClicks(holder.descTv, bean).subscribe(new CardSelectAction(CardAdapter.this));
        }

        /**
         * The Void click value is ignored; the event depends only on the card.
         */
        private static CardClickEvent buildCardClick(MemberCardItemBean memberCardItemBean, Void aVoid) {
            if (PatchProxy.isSupport(new Object[]{memberCardItemBean, aVoid}, null, changeQuickRedirect, 12519015)) {
                return (CardClickEvent) PatchProxy.accessDispatch(new Object[]{memberCardItemBean, aVoid}, null, changeQuickRedirect, 12519015);
            }
            return new CardClickEvent(memberCardItemBean.link, memberCardItemBean.memberCardLifeCycleId, memberCardItemBean.tagDesc);
        }

        private static Boolean hasLink(CardClickEvent cardClickEvent) {
            if (PatchProxy.isSupport(new Object[]{cardClickEvent}, null, changeQuickRedirect, 7932942)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{cardClickEvent}, null, changeQuickRedirect, 7932942);
            }
            // An empty or null link makes hasLink return false, so NonEmptyLinkFilter drops the
            // event.
            return !TextUtils.isEmpty(cardClickEvent.link);
        }

        /**
         * Flips the card's selected flag in place, so the object in cards changes too. It records
         * the tapped position in the card's index before emitting the card. The adapter does not
         * rebind here, so the check icon shows the new selected value the next time the item is
         * bound.
         */
        private void toggleCard(MemberCardItemBean memberCardItemBean, int index, View view) {
            if (PatchProxy.isSupport(new Object[]{memberCardItemBean, new Integer(index), view}, this, changeQuickRedirect, 1351019)) {
                PatchProxy.accessDispatch(new Object[]{memberCardItemBean, new Integer(index), view}, this, changeQuickRedirect, 1351019);
                return;
            }
            memberCardItemBean.selected = !memberCardItemBean.selected;
            memberCardItemBean.index = index;
            selectSubject.onNext(memberCardItemBean);
        }

        private void publishClick(CardClickEvent cardClickEvent) {
            if (PatchProxy.isSupport(new Object[]{cardClickEvent}, this, changeQuickRedirect, 3893784)) {
                PatchProxy.accessDispatch(new Object[]{cardClickEvent}, this, changeQuickRedirect, 3893784);
                return;
            }
            clickSubject.onNext(cardClickEvent);
        }

        @Override
        public final int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11526818)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11526818);
            }
            return cards.size();
        }

        /**
         * Picks the selected or unselected icon from bean.selected. The icon is visible only for
         * union-pay cards while the outer migrate flag is off. When the icon is hidden, the
         * price's end margin is set to 15dp. When it is shown, the margin saved at holder creation
         * is restored.
         */
        private void updateCheckState(CardViewHolder holder, MemberCardItemBean bean) {
            if (PatchProxy.isSupport(new Object[]{holder, bean}, this, changeQuickRedirect, 6407418)) {
                PatchProxy.accessDispatch(new Object[]{holder, bean}, this, changeQuickRedirect, 6407418);
                return;
            }
            // Without a check icon view, the price margin is left as it is.
            if (holder.checkIv == null) {
                return;
            }
            TradeViewUtils.setImageResourceOrHide(holder.checkIv, bean.selected ? R.drawable.movie_coupon_coupon_selected : R.drawable.movie_coupon_coupon_unselect);
            boolean showCheckIcon = bean.supportUnionPay && !isMigrateState(MemberCardView.this);
            TradeViewUtils.setViewVisible(holder.checkIv, showCheckIcon);
            if (!showCheckIcon) {
                adjustPriceMargin(holder);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.priceTv.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMarginEnd(holder.priceMarginEnd);
                    holder.priceTv.setLayoutParams(layoutParams);
                }
            }
        }

        /**
         * Sets the price view's end margin to 15dp, converted with the adapter's context. If the
         * layout params carry no margins, they are set back unchanged.
         */
        private void adjustPriceMargin(CardViewHolder holder) {
            if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 16373515)) {
                PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 16373515);
                return;
            }
            ViewGroup.LayoutParams layoutParams = holder.priceTv.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).setMarginEnd(TradeViewUtils.dpToPx(context, 15));
            }
            holder.priceTv.setLayoutParams(layoutParams);
        }

        /**
         * 调整原价的右边距，支持叠加使用时为0
         */
        private void updateOriginalPrice(CardViewHolder holder, MemberCardItemBean bean) {
            if (PatchProxy.isSupport(new Object[]{holder, bean}, this, changeQuickRedirect, 14492727)) {
                PatchProxy.accessDispatch(new Object[]{holder, bean}, this, changeQuickRedirect, 14492727);
                return;
            }
            if (holder.originalPriceTv == null) {
                return;
            }
            // The cast requires the original-price view's parent to be a ConstraintLayout; with
            // any other parent, this cast throws.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.originalPriceTv.getLayoutParams();
            if (layoutParams != null) {
                if (bean.supportUnionPay) {
                    layoutParams.rightMargin = 0;
                } else {
                    layoutParams.rightMargin = TradeViewUtils.dpToPx(context, 13);
                }
                holder.originalPriceTv.setLayoutParams(layoutParams);
            }
        }

        /**
         * Static entry points let the separate listener, mapper, action and filter classes reach
         * the adapter's private helpers.
         */
        public static CardClickEvent toCardClick(MemberCardItemBean memberCardItemBean, Void aVoid) {
            return buildCardClick(memberCardItemBean, aVoid);
        }

        public static void onItemClick(CardAdapter adapter, MemberCardItemBean memberCardItemBean, int index, View view) {
            adapter.toggleCard(memberCardItemBean, index, view);
        }

        public static void forwardClick(CardAdapter adapter, CardClickEvent cardClickEvent) {
            adapter.publishClick(cardClickEvent);
        }

        private Observable<CardClickEvent> observeViewClicks(View view, MemberCardItemBean bean) {
            if (PatchProxy.isSupport(new Object[]{view, bean}, this, changeQuickRedirect, 12949994)) {
                return (Observable<CardClickEvent>) PatchProxy.accessDispatch(new Object[]{view, bean}, this, changeQuickRedirect, 12949994);
            }
            // The chain runs in order: clicks on the view, subscription on the Android main
            // thread, mapping each click to a CardClickEvent for this card, then dropping events
            // with an empty link.
            return RxViews.clicks(view)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .map(new CardMapper(bean))
                    .filter(NonEmptyLinkFilter.INSTANCE);
        }

        @Override
        public final Observable<MemberCardItemBean> fetchExtra() {
            return selectSubject;
        }

        public static Boolean isLinked(CardClickEvent cardClickEvent) {
            return hasLink(cardClickEvent);
        }

        @Override
        public final Observable<CardClickEvent> fetchReceipt() {
            return clickSubject;
        }

        /**
         * Every position is reported as selectable, whatever the card's state.
         */
        @Override
        public final boolean canSelect(int position) {
            return true;
        }

        /**
         * Logs an exposure event for the card at position i. A null or empty list, or an index
         * past the end, logs nothing.
         */
        @Override
        public final void scrollToCenter(int i) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 8459540)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 8459540);
                return;
            }
            if (cards == null || cards.isEmpty() || i >= cards.size()) {
                return;
            }
            MemberCardItemBean memberCardItemBean = cards.get(i);
            Map<String, Object> map = new HashMap<>();
            // is_open reflects the card's current selected flag. For example, a selected card at
            // index 2 is logged with is_open 1 and index 2.
            map.put("is_open", memberCardItemBean.selected ? 1 : 0);
            map.put("cinemaid", cinemaId);
            map.put("cardid", memberCardItemBean.memberCardLifeCycleId);
            map.put("index", i);
            map.put("type", memberCardItemBean.getMgeType());
            MovieStatistics.logView(context, "b_movie_click_b_7ORYz_mv", map, context.getString(R.string.confirmOrder));
            // Only cards with a tag label get the second event, which carries the same card,
            // cinema, type and index fields without is_open.
            if (!TextUtils.isEmpty(memberCardItemBean.tagDesc)) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put("cinemaid", cinemaId);
                map1.put("cardid", memberCardItemBean.memberCardLifeCycleId);
                map1.put("type", memberCardItemBean.getMgeType());
                map1.put("index", i);
                MovieStatistics.logView(MemberCardView.this.getContext(), "b_movie_w6iq2m3i_mv", map1, context.getString(R.string.confirmOrder));
            }
        }
    }

    /**
     * Reads the outer view's migrate flag, which setData copies from the order. The adapter calls
     * this static helper to get the flag from the MemberCardView instance it belongs to.
     */
    public static boolean isMigrateState(MemberCardView memberCardView) {
        return memberCardView.migrateState;
    }
}
