/*
 * Turns a PayOrderDealBean's deal groups into header, plus, SKU and more rows for a RecyclerView.
 * It also turns user actions on those rows into MovieChosenDealItemParam events on the
 * PublishSubjects the caller passes in. The constructor and setOrderDeal load divideDeals,
 * rebuildItems flattens them into items and notifies, and the view holders read items by position
 * when they bind. Folding is kept per group in needFold: header and more-row clicks flip it
 * through toggleFold, which rebuilds every row, and setOrderDeal carries fold states across orders
 * by titleId. Each holder keeps RxJava subscriptions that it drops on rebind and in
 * onViewRecycled, while addressInfo and addressTip, set by updateAddress, feed the address view of
 * the first SKU group header.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.view.DealItemView2;
import com.meituan.android.movie.tradebase.pay.model.DerivativeSkuSelectedResult;
import com.meituan.android.movie.tradebase.pay.model.model2.DealInfoBean;
import com.meituan.android.movie.tradebase.pay.model.model2.DivideDealBean;
import com.meituan.android.movie.tradebase.pay.model.model2.PayOrderDealBean;
import com.meituan.android.movie.tradebase.pay.view.DerivativeAddressView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Actions;
import rx.subjects.PublishSubject;

/**
 * 套餐列表数据适配器
 */
public final class DealListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Shared redirect holder for the PatchProxy check at the top of each adapter method; when
     * isSupport returns true, the call goes to accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    
    // 内部数据项
    static final class DealListItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Row kind, one of the TYPE_ constants; getItemViewType returns it unchanged, so it also
         * picks the holder class in onCreateViewHolder.
         */
        public int type;
        /**
         * Group this row belongs to; set for every row kind, read by header and more rows for
         * title and fold state and by plus rows for their bottom padding.
         */
        public DivideDealBean divideDeal;
        /**
         * The single deal shown by a plus or SKU row; null for header and more rows.
         */
        public DealInfoBean dealInfo;
        
        public DealListItem(int type, DivideDealBean divideDeal, DealInfoBean dealInfo) {

            // This guard, repeated in each method below, hands the arguments to
            // PatchProxy.accessDispatch and returns early when a redirect is reported; primitives
            // are boxed for the argument array.
            if (PatchProxy.isSupport(new Object[]{type, divideDeal, dealInfo}, this, changeQuickRedirect, 2736387)) {


                PatchProxy.accessDispatch(new Object[]{type, divideDeal, dealInfo}, this, changeQuickRedirect, 2736387);


                return;


            }


            this.type = type;
            this.divideDeal = divideDeal;
            this.dealInfo = dealInfo;
        }
    }
    
    // ===== 基础数据 =====
    public List<DealListItem> items;
    /**
     * Current order data; replaced wholesale by setOrderDeal, and a null order leaves the list
     * empty.
     */
    public PayOrderDealBean orderDeal;
    /**
     * Groups in display order, taken from getDealsAndDerivativeList; rebuildItems, toggleFold,
     * indexOfDeal and isFirstSkuGroup all read this list, so it must describe the same groups as
     * the rows in items.
     */
    public List<DivideDealBean> divideDeals;
    public Context context;
    /**
     * Confirm-order string read once in the constructor and passed as the page text to the view
     * logs and the SKU click log.
     */
    public String confirmText;
    /**
     * True only when the order has both a non-empty divideDealList and a non-empty derivativeList;
     * headers read it to decide whether to show their divider.
     */
    public boolean hasDeals;
    /**
     * Passed to DealItemView2.bindData for every plus row.
     */
    public long orderId;
    /**
     * Owned by the caller; receives plus-row number changes and package selections.
     */
    public PublishSubject<MovieChosenDealItemParam> skuSelectSubject;
    /**
     * Receives SKU results and SKU picker changes from SKU rows.
     */
    public PublishSubject<MovieChosenDealItemParam> plusSubject;
    /**
     * Receives detail clicks from SKU rows.
     */
    public PublishSubject<MovieChosenDealItemParam> detailSubject;
    /**
     * Receives click counts from the address view in the first SKU group header; checked for null
     * before use.
     */
    public PublishSubject<Integer> foldSubject;
    /**
     * Last address handed to updateAddress; the first SKU group header shows it only while that
     * group has a selected deal.
     */
    public DerivativeSkuSelectedResult.AddressInfoBean addressInfo;
    /**
     * Tip shown with addressInfo; a null or empty tip is passed to the view as an empty string.
     */
    public String addressTip;
    
    /**
     * Stores the callbacks, loads the groups and builds the rows at once, so getItemCount is valid
     * as soon as the adapter exists. context is dereferenced here for the confirm text, so it must
     * not be null. A null payOrderDeal gives an empty list because divideDeals then stays null.
     */
    public DealListAdapter(Context context, PayOrderDealBean payOrderDeal, long orderId,
                          PublishSubject<MovieChosenDealItemParam> skuSelectSubject,
                          PublishSubject<MovieChosenDealItemParam> plusSubject,
                          PublishSubject<MovieChosenDealItemParam> detailSubject,
                          PublishSubject<Integer> foldSubject) {

        if (PatchProxy.isSupport(new Object[]{context, payOrderDeal, new Long(orderId), skuSelectSubject, plusSubject, detailSubject, foldSubject}, this, changeQuickRedirect, 4854016)) {


            PatchProxy.accessDispatch(new Object[]{context, payOrderDeal, new Long(orderId), skuSelectSubject, plusSubject, detailSubject, foldSubject}, this, changeQuickRedirect, 4854016);


            return;


        }


        this.context = context;
        this.orderId = orderId;
        this.orderDeal = payOrderDeal;
        this.skuSelectSubject = skuSelectSubject;
        this.plusSubject = plusSubject;
        this.detailSubject = detailSubject;
        // items must exist before rebuildItems runs, since that method clears and refills it.
        this.items = new ArrayList<>();
        this.foldSubject = foldSubject;
        this.confirmText = context.getString(R.string.confirmOrder);
        // Example: a non-empty divideDealList with an empty derivativeList yields false, so no
        // header shows its divider.
        this.hasDeals = this.orderDeal != null
                && !ListUtils.isListEmpty(orderDeal.divideDealList)
                && !ListUtils.isListEmpty(orderDeal.derivativeList);
        // Order matters: initFoldState fills divideDeals, which rebuildItems then turns into rows.
        initFoldState();
        rebuildItems();
    }
    
    /**
     * Loads divideDeals from the order and calls isFold on each group; with a null order
     * divideDeals is left as it was, which at construction time is null.
     */
    @SuppressWarnings("unchecked")
    private void initFoldState() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11078237)) {


            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11078237);


            return;


        }


        if (orderDeal == null) {
            return;
        }
        
        divideDeals = orderDeal.getDealsAndDerivativeList();
        if (!ListUtils.isListEmpty(divideDeals)) {
            for (DivideDealBean divideDeal : divideDeals) {
                divideDeal.isFold();
            }
        }
    }
    //数据更新
    public final void setOrderDeal(PayOrderDealBean payOrderDeal) {

        // Replacing the order keeps the user's fold choices: copyFoldState copies the old needFold
        // values onto the new groups, then hasDeals is recomputed and every row is rebuilt and
        // notified.
        if (PatchProxy.isSupport(new Object[]{payOrderDeal}, this, changeQuickRedirect, 3632652)) {


            PatchProxy.accessDispatch(new Object[]{payOrderDeal}, this, changeQuickRedirect, 3632652);


            return;


        }


        // Must run while orderDeal still holds the old order, because the fold states are read
        // from it.
        copyFoldState(this.orderDeal, payOrderDeal);
        this.orderDeal = payOrderDeal;
        this.hasDeals = this.orderDeal != null
                && !ListUtils.isListEmpty(orderDeal.divideDealList)
                && !ListUtils.isListEmpty(orderDeal.derivativeList);
        rebuildItems();
    }
    //状态保留
    private void copyFoldState(PayOrderDealBean oldDeal, PayOrderDealBean newDeal) {

        if (PatchProxy.isSupport(new Object[]{oldDeal, newDeal}, this, changeQuickRedirect, 8908528)) {


            PatchProxy.accessDispatch(new Object[]{oldDeal, newDeal}, this, changeQuickRedirect, 8908528);


            return;


        }


        // rebuildItems works from divideDeals, which this method reassigns from newDeal only past
        // this check; with either order null the list keeps the groups it already had.
        if (oldDeal == null || newDeal == null) {
            return;
        }
        
        divideDeals = newDeal.getDealsAndDerivativeList();
        if (!ListUtils.isListEmpty(divideDeals)) {
            for (DivideDealBean newDivideDeal : divideDeals) {
                // Groups are matched by titleId, so a new group takes whatever
                // getFoldStatusByTitleId reports for the same id in the old order.
                boolean fold = oldDeal.getFoldStatusByTitleId(newDivideDeal.titleId);
                newDivideDeal.needFold = fold;
            }
        }
    }
    
    /**
     * Flattens divideDeals into items: per group a header, one row per deal from
     * getInitShowCountList(needFold), and a more row if the group is folded and has more deals
     * than initShowCount. Type 1 groups give plus rows, any other type gives SKU rows. Example: a
     * folded type 1 group with five deals, initShowCount 2 and two deals returned gives header,
     * plus, plus, more, four rows.
     */
    private void rebuildItems() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8516185)) {


            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8516185);


            return;


        }


        // A null or empty group list clears the previous rows and notifies before returning.
        if (ListUtils.isListEmpty(divideDeals)) {
            items.clear();
            notifyDataSetChanged();
            return;
        }
        // Rows are rebuilt from scratch, so a position a holder stored at bind time is only valid
        // until the next rebuild and notify.
        items.clear();
        for (DivideDealBean divideDeal : divideDeals) {
            // 添加分组标题
            items.add(new DealListItem(TYPE_HEADER, divideDeal, null));

            // 添加该分组的套餐项
            List<DealInfoBean> dealInfoBeans = divideDeal.getInitShowCountList(divideDeal.needFold);
            if (!ListUtils.isListEmpty(dealInfoBeans)) {
                if (divideDeal.type == 1) {
                    for (DealInfoBean dealInfo : dealInfoBeans) {
                        items.add(new DealListItem(TYPE_PLUS, divideDeal, dealInfo));
                    }
                } else {
                    for (DealInfoBean dealInfo : dealInfoBeans) {
                        items.add(new DealListItem(TYPE_SKU, divideDeal, dealInfo));
                    }
                }
            }

            // An unfolded group gets no more row, and neither does a folded one with a null
            // dealList or with no more deals than initShowCount, e.g. three deals with
            // initShowCount 3.
            if (divideDeal.needFold && divideDeal.dealList != null && divideDeal.dealList.size() > divideDeal.initShowCount) {
                items.add(new DealListItem(TYPE_MORE, divideDeal, null));
            }
        }
        
        // One full notify per rebuild, fold toggles included, so every visible row rebinds and its
        // holder subscribes again.
        notifyDataSetChanged();
    }
    
    // ===== 数据项类型常量 =====
    private static final int TYPE_HEADER = 0;
    /**
     * Rows always store these constants rather than the group type; TYPE_PLUS having the same
     * value as group type 1 is not used for the mapping.
     */
    private static final int TYPE_PLUS = 1;
    private static final int TYPE_SKU = 2;
    private static final int TYPE_MORE = 9;
    
    /**
     * Reads the row kind straight from items, so positions must be below getItemCount.
     */
    @Override
    public final int getItemViewType(int position) {

        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 13289394)) {


            return (Integer) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 13289394);


        }


        return items.get(position).type;
    }

    /**
     * Header and more rows inflate layouts against the parent; plus and SKU rows are built in code
     * from the adapter's context and get their layout params later, in bind.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 2201636)) {


            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 2201636);


        }


        RecyclerView.ViewHolder view;
        switch (viewType) {
            case TYPE_HEADER:
                View groupView = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_deal_group_header_layout, parent, false);
                view = new HeaderViewHolder(groupView);
                break;
            case TYPE_PLUS:
                DealItemView2 dealItemViewPlus = new DealItemView2(this.context);
                view = new PlusViewHolder(dealItemViewPlus);
                break;
            case TYPE_SKU:
                DerivativeBlockView skuView = new DerivativeBlockView(this.context);
                view = new SkuViewHolder(skuView);
                break;
            case TYPE_MORE:
                View moreView = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_deal_more_layout, parent, false);
                view = new MoreViewHolder(moreView);
                break;
            default:
                view = null;
                break;
        }
        return view;
    }
    
    /**
     * Dispatches on the holder's own view type, then styles the row by its place in the whole
     * list: top rounded corners on the first row, bottom rounded corners and a 15dp bottom margin
     * on the last, plain white elsewhere.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 3534454)) {


            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, 3534454);


            return;


        }


        DealListItem item = items.get(position);

        // Each cast below relies on onCreateViewHolder having made the matching holder class for
        // that type.
        int itemType = holder.getItemViewType();
        switch (itemType) {
            case TYPE_HEADER:
                ((HeaderViewHolder) holder).bind(item.divideDeal, this.hasDeals);
                break;
            case TYPE_PLUS:
                ((PlusViewHolder) holder).bind(item.dealInfo, position, item.divideDeal);
                break;
            case TYPE_SKU:
                ((SkuViewHolder) holder).bind(item.dealInfo, position);
                break;
            case TYPE_MORE:
                ((MoreViewHolder) holder).bind(item.divideDeal, position);
                break;
        }

        // Both checks use the whole list, not the group; with a single row the first-row branch
        // wins, so that row gets only the top corners.
        boolean isFirstItem = position == 0;
        boolean isLastItem = position == getItemCount() - 1;
        
        if (isFirstItem) {
            holder.itemView.setBackgroundResource(R.drawable.movie_shape_solid_corners_10_tl_tr);
        } else if (isLastItem) {
            holder.itemView.setBackgroundResource(R.drawable.movie_shape_solid_corners_10_bl_br);
            // The margin is set only when the view already has layout params.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            if (lp != null) {
                lp.bottomMargin = DimensionUtils.dpToPx(15.0F);
            }
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }
    
    @Override
    public final int getItemCount() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14835680)) {


            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14835680);


        }


        return items.size();
    }
    
    /**
     * Drops the subscriptions a holder made in bind, so a recycled view stops sending events for
     * its old row; more rows hold none.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {

        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 3120882)) {


            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 3120882);


            return;


        }


        super.onViewRecycled(holder);

        if (holder instanceof PlusViewHolder) {
            ((PlusViewHolder) holder).release();
        } else if (holder instanceof SkuViewHolder) {
            ((SkuViewHolder) holder).unsubscribeAll();
        } else if (holder instanceof HeaderViewHolder) {
            // A header holds only the address view subscription; its click listener is replaced on
            // the next bind.
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            if (headerHolder.foldSubscription != null && !headerHolder.foldSubscription.isUnsubscribed()) {
                headerHolder.foldSubscription.unsubscribe();
                headerHolder.foldSubscription = null;
            }
        }
    }
    
    /**
     * Ids come from content: deal rows from dealInfo.hashCode, header and more rows from their
     * group title with different prefixes, so a group's header and more row never share an id. Two
     * groups with the same title do share ids. Rows missing their object fall back to the default
     * id.
     */
    @Override
    public final long getItemId(int position) {

        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 8099828)) {


            return (Long) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 8099828);


        }


        DealListItem item = items.get(position);

        if (item.type == TYPE_PLUS && item.dealInfo != null) {
            return item.dealInfo.hashCode();
        }

        if (item.type == TYPE_SKU && item.dealInfo != null) {
            return item.dealInfo.hashCode();
        }
        
        if (item.type == TYPE_HEADER && item.divideDeal != null) {
            return ("header_" + item.divideDeal.title).hashCode();
        }
        
        if (item.type == TYPE_MORE && item.divideDeal != null) {
            return ("more_" + item.divideDeal.title).hashCode();
        }
        
        return super.getItemId(position);
    }

    // ===== 公开方法 =====
    
    /**
     * 切换指定分组的折叠状态并刷新列表
     */
    public final void toggleFold(int index) {

        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, 9542664)) {


            PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, 9542664);


            return;


        }


        // The index is into divideDeals, not an adapter position; out-of-range values are ignored,
        // e.g. with three groups index 3 does nothing. The flip is followed by a full rebuild.
        if (index >= 0 && index < divideDeals.size()) {
            DivideDealBean divideDeal = divideDeals.get(index);
            divideDeal.needFold = !divideDeal.needFold;
            rebuildItems();
        }
    }
    
    /**
     * 切换指定分组的折叠状态
     */
    public final void toggleFoldAt(int index) {

        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, 2733316)) {


            PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, 2733316);


            return;


        }


        // Same effect as toggleFold; the more row calls this name while the header calls
        // toggleFold directly.
        toggleFold(index);
    }
    
    /**
     * Maps a group back to its index in divideDeals via List.indexOf, giving -1 when the group is
     * not in the current list, for example after setOrderDeal swapped in new groups.
     */
    private int indexOfDeal(DivideDealBean divideDeal) {

        if (PatchProxy.isSupport(new Object[]{divideDeal}, this, changeQuickRedirect, 7975209)) {


            return (Integer) PatchProxy.accessDispatch(new Object[]{divideDeal}, this, changeQuickRedirect, 7975209);


        }


        return divideDeals.indexOf(divideDeal);
    }
    
    /**
     * True only for a plus row that ends its run: no next row, or the next is a header, more row,
     * SKU row or from another group. Example: rows header, plus, plus, more give false at position
     * 1 and true at position 2.
     */
    private boolean isLastOfGroup(int position) {

        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, 15037550)) {


            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, 15037550);


        }


        if (position < 0 || position >= items.size()) return false;
        DealListItem item = items.get(position);

        if (item.type != TYPE_PLUS) return false;

        int nextPos = position + 1;
        if (nextPos >= items.size()) return true;

        DealListItem nextItem = items.get(nextPos);
        return nextItem.type == TYPE_HEADER
                || nextItem.type == TYPE_MORE
                || nextItem.divideDeal != item.divideDeal
                || nextItem.type == TYPE_SKU;
    }
    
    /**
     * Stores the address for later binds, then refreshes the affected header at once. The target
     * is the first header directly followed by a SKU row; an attached holder is updated in place,
     * and otherwise notifyItemChanged lets the next bind read addressInfo. A null recyclerView
     * only stores the values.
     */
    public final void updateAddress(RecyclerView recyclerView, DerivativeSkuSelectedResult.AddressInfoBean data, String tip) {

        if (PatchProxy.isSupport(new Object[]{recyclerView, data, tip}, this, changeQuickRedirect, 861951)) {


            PatchProxy.accessDispatch(new Object[]{recyclerView, data, tip}, this, changeQuickRedirect, 861951);


            return;


        }


        this.addressInfo = data;
        this.addressTip = tip;
        
        if (recyclerView == null) {
            return;
        }

        // Example: rows header, plus, header, SKU give targetPos 2; no header followed by a SKU
        // row leaves -1 and nothing is refreshed.
        int targetPos = -1;
        int count = getItemCount();
        for (int i = 0; i < count; i++) {
            if (getItemViewType(i) == TYPE_HEADER) {
                // 简单判断：第一个 Header 后面紧跟着 SKU 类型的 item，就认为是我们要找的那个
                if (i + 1 < count && getItemViewType(i + 1) == TYPE_SKU) {
                    targetPos = i;
                    break;
                }
            }
        }
        
        if (targetPos < 0) {
            return;
        }
        
        RecyclerView.ViewHolder holder = null;
        // Only attached children are scanned; a target scrolled off screen leaves holder null and
        // is handled by notifyItemChanged.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
            if (vh != null && vh.getAdapterPosition() == targetPos) {
                holder = vh;
                break;
            }
        }

        
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            if (headerHolder.foldView != null) {
                // The old subscription is ended first so only one fetchUser stream feeds
                // foldSubject.
                if (headerHolder.foldSubscription != null && !headerHolder.foldSubscription.isUnsubscribed()) {
                    headerHolder.foldSubscription.unsubscribe();
                    headerHolder.foldSubscription = null;
                }
                // The same rule as bind: an address is shown only when one is given and the group
                // has a selected deal.
                if (data != null && headerHolder.hasSelectedDeal(items.get(targetPos).divideDeal)) {
                    headerHolder.foldView.bindAddress(data, TextUtils.isEmpty(tip) ? "" : tip, false);
                    headerHolder.foldView.setVisibility(View.VISIBLE);
                    headerHolder.foldSubscription = headerHolder.foldView.fetchUser().subscribe(
                            headerHolder::emitFold,
                            Actions.empty()
                    );
                } else {
                    headerHolder.foldView.setVisibility(View.GONE);
                }
            }
        } else {

            // Reached for a null holder or a holder of another class at targetPos.
            notifyItemChanged(targetPos);
        }
    }
    
    // ===== ViewHolder 实现类 =====
    
    /** 分组表头 ViewHolder */
    final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Group title from R.id.group_title.
         */
        public TextView titleView;
        /**
         * Shown only for groups whose type is not 1 and only when the order has deals.
         */
        public View dividerView;
        /**
         * Address view added on the first bind of the first SKU group and kept for the holder's
         * life; null until then.
         */
        public DerivativeAddressView foldView;
        /**
         * Current fetchUser subscription of foldView; ended on rebind, on recycle and in
         * updateAddress.
         */
        public Subscription foldSubscription;
        
        public HeaderViewHolder(View itemView) {
            super(itemView);

            // Java requires the super call first, so this check follows it.
            if (PatchProxy.isSupport(new Object[]{DealListAdapter.this, itemView}, this, changeQuickRedirect, 10119405)) {


                PatchProxy.accessDispatch(new Object[]{DealListAdapter.this, itemView}, this, changeQuickRedirect, 10119405);


                return;


            }


            titleView = (TextView) itemView.findViewById(R.id.group_title);
            dividerView = itemView.findViewById(R.id.divider_view);
        }
        
        /**
         * Sets title and divider, manages the address view, and installs a click listener that
         * toggles this group's fold. The listener captures divideDeal, so it refers to the group
         * of the latest bind.
         */
        public final void bind(DivideDealBean divideDeal, boolean orderHasDeal) {

            // The boolean travels boxed as a Byte of 1 or 0.
            if (PatchProxy.isSupport(new Object[]{divideDeal, new Byte(orderHasDeal ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10376970)) {


                PatchProxy.accessDispatch(new Object[]{divideDeal, new Byte(orderHasDeal ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10376970);


                return;


            }


            // 设置标题
            titleView.setText(divideDeal.title);

            if (divideDeal.type != 1 && orderHasDeal) {
                dividerView.setVisibility(View.VISIBLE);
            } else {
                dividerView.setVisibility(View.GONE);
            }
            
            // ======= 折叠地址区 =======
            // 只有第一个 Sku 分组显示；已选择套餐且有地址数据时显示地址，否则隐藏
            if (isFirstSkuGroup(divideDeal)) {
                // 尚未创建时动态创建 foldView
                if (this.foldView == null) {
                    // itemView 为 LinearLayout 时改为纵向排列
                    if (itemView instanceof LinearLayout) {
                        ((LinearLayout) itemView).setOrientation(LinearLayout.VERTICAL);
                    }
                    // Created once per holder; if the holder is later bound to another group, the
                    // view stays but is hidden.
                    this.foldView = new DerivativeAddressView(context);
                    ViewGroup.MarginLayoutParams fold_lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    fold_lp.bottomMargin = DimensionUtils.dpToPx(12.0F);
                    // The cast that follows needs the header layout's root to be a ViewGroup; the
                    // view is added after its existing children.
                    this.foldView.setLayoutParams(fold_lp);
                    ((ViewGroup) itemView).addView(this.foldView);
                }
                
                // 取消旧的订阅
                if (this.foldSubscription != null && !this.foldSubscription.isUnsubscribed()) {
                    this.foldSubscription.unsubscribe();
                    this.foldSubscription = null;
                }
                
                // 如果已选择套餐且有地址数据，显示选中地址；否则隐藏
                if (hasSelectedDeal(divideDeal) && addressInfo != null) {
                    // A null or empty tip is shown as an empty string.
                    this.foldView.bindAddress(addressInfo, TextUtils.isEmpty(addressTip) ? "" : addressTip, false);
                    this.foldView.setVisibility(View.VISIBLE);
                    
                    // 更新点击监听
                    this.foldSubscription = this.foldView.fetchUser().subscribe(
                            this::emitFold,
                            Actions.empty()
                    );
                } else {
                    // Also hidden when no deal of the group is selected, even if an address is
                    // stored.
                    this.foldView.setVisibility(View.GONE);
                }
            } else if (this.foldView != null) {
                // 非第一个 Sku 分组隐藏折叠区域
                this.foldView.setVisibility(View.GONE);
            }
            // ======= 折叠地址区结束 =======

            itemView.setOnClickListener(v -> onHeaderClick(divideDeal, v));
        }

        /**
         * Passes the address view's click count to the caller; when foldSubject is null the count
         * is dropped.
         */
        void emitFold(Integer clickCount) {

            if (PatchProxy.isSupport(new Object[]{clickCount}, this, changeQuickRedirect, 10345776)) {


                PatchProxy.accessDispatch(new Object[]{clickCount}, this, changeQuickRedirect, 10345776);


                return;


            }


            if (foldSubject != null) {
                foldSubject.onNext(clickCount);
            }
        }
        
        /**
         * Looks the group up in the current divideDeals, so a header whose group is not in that
         * list does nothing until it is rebound.
         */
        void onHeaderClick(DivideDealBean divideDeal, View v) {

            if (PatchProxy.isSupport(new Object[]{divideDeal, v}, this, changeQuickRedirect, 3187432)) {


                PatchProxy.accessDispatch(new Object[]{divideDeal, v}, this, changeQuickRedirect, 3187432);


                return;


            }


            // 切换折叠状态
            final int index = indexOfDeal(divideDeal);
            if (index != -1) {
                toggleFold(index);
            }
        }
        
        /**
         * 判断是否是第一个 Sku 分组
         */
        private boolean isFirstSkuGroup(DivideDealBean currentDeal) {

            if (PatchProxy.isSupport(new Object[]{currentDeal}, this, changeQuickRedirect, 14944039)) {


                return (Boolean) PatchProxy.accessDispatch(new Object[]{currentDeal}, this, changeQuickRedirect, 14944039);


            }


            if (ListUtils.isListEmpty(divideDeals) || currentDeal == null) {
                return false;
            }
            // Finds the first group of type 3 or 4 and compares it by reference. Example: groups
            // of types 1, 3, 4 make only the second group qualify.
            for (DivideDealBean divideDeal : divideDeals) {
                // 只判断 Sku 类型的分组
                if (divideDeal.type == 3 || divideDeal.type == 4) {
                    return divideDeal == currentDeal;
                }
            }
            return false;
        }
        
        /**
         * 判断该分组是否已选择套餐
         */
        private boolean hasSelectedDeal(DivideDealBean divideDeal) {

            if (PatchProxy.isSupport(new Object[]{divideDeal}, this, changeQuickRedirect, 15094868)) {


                return (Boolean) PatchProxy.accessDispatch(new Object[]{divideDeal}, this, changeQuickRedirect, 15094868)
                ;

            }


            // Scans the whole dealList, not only the shown rows, so a selected deal hidden by
            // folding still counts; null entries are skipped.
            if (divideDeal == null || ListUtils.isListEmpty(divideDeal.dealList)) {
                return false;
            }
            for (DealInfoBean deal : divideDeal.dealList) {
                if (deal != null && deal.isSelected()) {
                    return true;
                }
            }
            return false;
        }
    }
    
    /** Plus 类型 ViewHolder */
    final class PlusViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Same object as itemView, kept with its own type for the bind calls.
         */
        public DealItemView2 plusView;
        /**
         * fetchContact stream: number changes logged and sent to skuSelectSubject.
         */
        public Subscription dataSubscription;
        /**
         * observePackageSelection stream sent to skuSelectSubject.
         */
        public Subscription dealSubscription;
        public Subscription selectSubscription;
        /**
         * observeDataChanges stream that opens the deal's large image.
         */
        public Subscription retrySubscription;
        
        public PlusViewHolder(DealItemView2 itemView) {
            super(itemView);

            if (PatchProxy.isSupport(new Object[]{DealListAdapter.this, itemView}, this, changeQuickRedirect, 16565403)) {


                PatchProxy.accessDispatch(new Object[]{DealListAdapter.this, itemView}, this, changeQuickRedirect, 16565403);


                return;


            }


            plusView = itemView;
        }
        
        /**
         * Starts with release so a rebound view reports only for its current deal, then subscribes
         * each stream once. A null dealInfo leaves the row with no subscriptions.
         */
        public final void bind(DealInfoBean dealInfo, int position, DivideDealBean divideDeal) {

            if (PatchProxy.isSupport(new Object[]{dealInfo, new Integer(position), divideDeal}, this, changeQuickRedirect, 5770227)) {


                PatchProxy.accessDispatch(new Object[]{dealInfo, new Integer(position), divideDeal}, this, changeQuickRedirect, 5770227);


                return;


            }


            release();
            
            if (dealInfo == null) {
                return;
            }
            
            if (context != null) {
                Map<String, Object> values = new HashMap<>();
                // index is the adapter position at bind time; position falls back to "normal" when
                // mgePosition is empty.
                values.put("index", String.valueOf(position));
                values.put("position", TextUtils.isEmpty(dealInfo.mgePosition) ? "normal" : dealInfo.mgePosition);
                values.put("type", MoviePaySeatDealsBlock2.positionLabel(dealInfo.titleId));
                values.put("deal_id", dealInfo.dealId);

                MovieStatistics.logView(context, "b_movie_exl3ln2n_mv", values, confirmText);
            }
            
            plusView.bindData(orderId, dealInfo);
            
            RecyclerView.LayoutParams plusLp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // A folded group's last plus row gets no bottom padding, others get 15dp. Example:
            // folded rows header, plus, plus, more give the second plus row padding 0.
            boolean isListLastItem = isLastOfGroup(position);
            if (divideDeal != null && divideDeal.needFold && isListLastItem) {
                // 折叠状态下为最后一个 Item，清空底部内边距
                plusView.setPadding(0, 0, 0, 0);
            } else {
                plusView.setPadding(0, 0, 0, DimensionUtils.dpToPx(15.0F));
            }
            plusView.setLayoutParams(plusLp);
            
            // position and dealInfo are captured at bind; since every rebuild notifies and
            // rebinds, they follow the latest bind.
            dataSubscription = plusView.fetchContact()
                    .map(dealSelection -> buildPlusParam(position, dealInfo, dealSelection))

                    .doOnNext(param -> trackAndEmit(position, dealInfo, param))

                    .subscribe();
            
            Observable<MovieChosenDealItemParam> dealItemParamObs = plusView.observePackageSelection()
                    .map(dealSelection -> buildPlainParam(dealInfo, dealSelection))
                    ;
            dealSubscription = dealItemParamObs.subscribe(skuSelectSubject::onNext);
            
            // retry resubscribes to observeDataChanges whenever it signals an error, so the image
            // listener stays attached.
            retrySubscription = plusView.observeDataChanges()
                    .retry()
                    .subscribe(
                            this::openRoute,
                            Actions.empty()
                    );

        }

        /**
         * Event for a number change: deal and package ids from the selection, promotion id from
         * the bound deal, plus from whether the number rose, and index from the bind position.
         */
        static MovieChosenDealItemParam buildPlusParam(int position, DealInfoBean dealInfo, DealItemView2.DealSelection dealSelection) {

            if (PatchProxy.isSupport(new Object[]{new Integer(position), dealInfo, dealSelection}, null, changeQuickRedirect, 10084852)) {


                return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{new Integer(position), dealInfo, dealSelection}, null, changeQuickRedirect, 10084852);


            }


            MovieChosenDealItemParam param = new MovieChosenDealItemParam();
            param.index = position;
            param.setDealId(dealSelection.dealId)
                    .setPlus(dealSelection.numberSelection.increased)
                    .setQuantity(dealSelection.numberSelection.value)
                    .setPromotionId(dealInfo.promotionId)
                    .setDealPackageId(dealSelection.packageDealId);
            param.isDialogValueChange = true;
            return param;
        }

        /**
         * Logs a click only when the number was increased, then sends the param to
         * skuSelectSubject either way. Example: going from 2 to 1 sends the event without logging.
         */
        void trackAndEmit(int position, DealInfoBean dealInfo, MovieChosenDealItemParam param) {

            if (PatchProxy.isSupport(new Object[]{new Integer(position), dealInfo, param}, this, changeQuickRedirect, 13781261)) {


                PatchProxy.accessDispatch(new Object[]{new Integer(position), dealInfo, param}, this, changeQuickRedirect, 13781261)
                ;

                return;


            }


            if (param.plus && context != null) {
                String statisticsText = context.getString(R.string.confirmOrder);
                Map<String, Object> values = new HashMap<>();
                values.put("index", String.valueOf(position));
                values.put("position", TextUtils.isEmpty(dealInfo.mgePosition) ? "normal" : dealInfo.mgePosition);
                values.put("click_type", MoviePaySeatDealsBlock2.positionLabel(dealInfo.titleId));
                values.put("deal_id", dealInfo.dealId);

                MovieStatistics.logClick(context, "b_movie_exl3ln2n_mc", values, statisticsText);
            }
            skuSelectSubject.onNext(param);
        }

        /**
         * Same fields as buildPlusParam except index, which is left unset; used for package
         * selections.
         */
        static MovieChosenDealItemParam buildPlainParam(DealInfoBean dealInfo, DealItemView2.DealSelection dealSelection) {

            if (PatchProxy.isSupport(new Object[]{dealInfo, dealSelection}, null, changeQuickRedirect, 2982390)) {


                return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{dealInfo, dealSelection}, null, changeQuickRedirect, 2982390)
                ;

            }


            MovieChosenDealItemParam param = new MovieChosenDealItemParam();
            param.setDealId(dealSelection.dealId)
                    .setPlus(dealSelection.numberSelection.increased)
                    .setQuantity(dealSelection.numberSelection.value)
                    .setPromotionId(dealInfo.promotionId)
                    .setDealPackageId(dealSelection.packageDealId);
            param.isDialogValueChange = true;
            return param;
        }

        /**
         * Opens the deal's full-size image through MovieRouter; a null deal or one without an
         * image is ignored.
         */
        void openRoute(DealInfoBean dealInfo) {

            if (PatchProxy.isSupport(new Object[]{dealInfo}, this, changeQuickRedirect, 11381472)) {


                PatchProxy.accessDispatch(new Object[]{dealInfo}, this, changeQuickRedirect, 11381472);


                return;


            }


            if (dealInfo == null || TextUtils.isEmpty(dealInfo.image)) {
                return;
            }
            Intent intent = MovieRouter.bigPicIntent(context, dealInfo.image);
            context.startActivity(intent);
        }
        
        /**
         * Ends and clears each held subscription; every step checks for null and for an ended
         * subscription, so repeated calls do nothing more.
         */
        private void release() {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13613359)) {


                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13613359);


                return;


            }


            if (dataSubscription != null && !dataSubscription.isUnsubscribed()) {
                dataSubscription.unsubscribe();
                dataSubscription = null;
            }

            if (dealSubscription != null && !dealSubscription.isUnsubscribed()) {
                dealSubscription.unsubscribe();
                dealSubscription = null;
            }

            if (selectSubscription != null && !selectSubscription.isUnsubscribed()) {
                selectSubscription.unsubscribe();
                selectSubscription = null;
            }

            if (retrySubscription != null && !retrySubscription.isUnsubscribed()) {
                retrySubscription.unsubscribe();
                retrySubscription = null;
            }
        }
    }

    /** SKU 类型 ViewHolder */
    final class SkuViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public DerivativeBlockView skuView;
        /**
         * observeDealClicks stream sent to detailSubject.
         */
        public Subscription dataSubscription;
        /**
         * fetchResult stream sent to plusSubject.
         */
        public Subscription stateSubscription;
        /**
         * fetchCancel stream logged and sent to plusSubject.
         */
        public Subscription clickSubscription;
        
        public SkuViewHolder(DerivativeBlockView itemView) {
            super(itemView);

            if (PatchProxy.isSupport(new Object[]{DealListAdapter.this, itemView}, this, changeQuickRedirect, 15112392)) {


                PatchProxy.accessDispatch(new Object[]{DealListAdapter.this, itemView}, this, changeQuickRedirect, 15112392);


                return;


            }


            skuView = itemView;
        }
        
        /**
         * Logs a view, fills the SKU view and subscribes three streams: detail clicks go to
         * detailSubject, while results and picker changes go to plusSubject.
         */
        public final void bind(DealInfoBean dealInfo, int position) {

            if (PatchProxy.isSupport(new Object[]{dealInfo, new Integer(position)}, this, changeQuickRedirect, 10098231)) {


                PatchProxy.accessDispatch(new Object[]{dealInfo, new Integer(position)}, this, changeQuickRedirect, 10098231);


                return;


            }


            if (dealInfo == null || context == null) {
                return;
            }

            // Sets the bean's pageType before setData, so the view receives it as 1.
            dealInfo.pageType = 1;
            
            // Ending the old subscriptions first means a rebound view reports only for this deal.
            unsubscribeAll();
            Map<String, Object> values = new HashMap<>();
            values.put("index", String.valueOf(dealInfo.index));
            values.put("spu_id", dealInfo.dealId);

            // card_type is 0 for deals of type 4 and 1 for any other type.
            values.put("card_type", String.valueOf(dealInfo.type == 4 ? 0 : 1));
            values.put("page_type", 1);

            MovieStatistics.logView(context, "b_movie_s35thnfy_mv", values, confirmText);
            
            skuView.setData(dealInfo);

            dataSubscription = skuView.observeDealClicks()
                    .map(skuInfo -> buildDetailParam(position, dealInfo, skuInfo))

                    .doOnNext(this::emitDetail)

                    .subscribe();

            stateSubscription = skuView.fetchResult()
                    .map(skuSelection -> buildSimpleParam(dealInfo, skuSelection))

                    .doOnNext(this::emitPlus)

                    .subscribe();

            // The values map built for the view log is reused for the click log, so both carry the
            // same index, spu_id, card_type and page_type.
            clickSubscription = skuView.fetchCancel()
                    .map(skuSelection -> buildSkuParam(position, dealInfo, skuSelection))

                    .subscribe(param -> trackAndEmit(values, param), Actions.empty());

            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);

            // Unlike plus rows, SKU rows always get a 15dp bottom padding.
            skuView.setPadding(0, 0, 0, DimensionUtils.dpToPx(15.0F));
            
            skuView.setLayoutParams(lp);
        }
        
        /**
         * Picker-change event: deal id and category from the bound deal; sku id, direction, value
         * and max count from the event; marked as a SKU event, not a detail one.
         */
        static MovieChosenDealItemParam buildSkuParam(int position, DealInfoBean dealInfo, SkuPriceItemView.SkuEvent skuSelection) {

            if (PatchProxy.isSupport(new Object[]{new Integer(position), dealInfo, skuSelection}, null, changeQuickRedirect, 12069592)) {


                return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{new Integer(position), dealInfo, skuSelection}, null, changeQuickRedirect, 12069592)
                ;

            }


            MovieChosenDealItemParam param = new MovieChosenDealItemParam();
            param.index = position;

            param.setDealId(dealInfo.dealId)
                    .setDealSkuId(skuSelection.skuId)
                    .setPlus(skuSelection.pickerEvent.increased)
                    .setQuantity(skuSelection.pickerEvent.value)
                    .setCategory(dealInfo.type)
                    .setSkuOrDetail(true)
                    .setMaxNum(skuSelection.maxCount);

            param.isDialogValueChange = true;
            return param;
        }

        /**
         * Sends a fetchResult event to plusSubject without logging.
         */
        void emitPlus(MovieChosenDealItemParam param) {

            if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 3443732)) {


                PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 3443732);


                return;


            }


            plusSubject.onNext(param);
        }

        /**
         * Detail-click event: deal id from the clicked skuInfo rather than the bound deal,
         * category from the bound deal, and skuOrDetail false so receivers can tell it from SKU
         * events.
         */
        static MovieChosenDealItemParam buildDetailParam(int position, DealInfoBean dealInfo, DealInfoBean skuInfo) {

            if (PatchProxy.isSupport(new Object[]{new Integer(position), dealInfo, skuInfo}, null, changeQuickRedirect, 14366439)) {


                return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{new Integer(position), dealInfo, skuInfo}, null, changeQuickRedirect, 14366439)
                ;

            }


            MovieChosenDealItemParam param = new MovieChosenDealItemParam();
            param.index = position;

            param.setDealId(skuInfo.dealId)
                    .setCategory(dealInfo.type)
                    .setSkuOrDetail(false);

            param.isDialogValueChange = true;
            return param;
        }

        /**
         * Result event: quantity from the event's count, with no plus flag and no index; otherwise
         * the same fields as buildSkuParam.
         */
        static MovieChosenDealItemParam buildSimpleParam(DealInfoBean dealInfo, SkuPriceItemView.SkuEvent skuSelection) {

            if (PatchProxy.isSupport(new Object[]{dealInfo, skuSelection}, null, changeQuickRedirect, 16359205)) {


                return (MovieChosenDealItemParam) PatchProxy.accessDispatch(new Object[]{dealInfo, skuSelection}, null, changeQuickRedirect, 16359205)
                ;

            }


            MovieChosenDealItemParam param = new MovieChosenDealItemParam();

            param.setDealId(dealInfo.dealId)
                    .setDealSkuId(skuSelection.skuId)
                    .setQuantity(skuSelection.count)
                    .setCategory(dealInfo.type)
                    .setSkuOrDetail(true)
                    .setMaxNum(skuSelection.maxCount);

            param.isDialogValueChange = true;
            return param;
        }

        /**
         * Sends a detail event to detailSubject.
         */
        void emitDetail(MovieChosenDealItemParam param) {

            if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 13734368)) {


                PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 13734368)
                ;

                return;


            }


            detailSubject.onNext(param);
        }

        /**
         * Logs every picker change with the bind-time values, then sends the param to plusSubject;
         * the plus row's version logs only increases.
         */
        void trackAndEmit(Map values, MovieChosenDealItemParam param) {

            if (PatchProxy.isSupport(new Object[]{values, param}, this, changeQuickRedirect, 16549540)) {


                PatchProxy.accessDispatch(new Object[]{values, param}, this, changeQuickRedirect, 16549540)
                ;

                return;


            }


            MovieStatistics.logClick(context, "b_movie_s35thnfy_mc", values, confirmText);
            plusSubject.onNext(param);
        }
        
        /**
         * Ends and clears the three stream subscriptions; called on rebind and from
         * onViewRecycled.
         */
        private void unsubscribeAll() {

            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2084556)) {


                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2084556);


                return;


            }


            if (dataSubscription != null && !dataSubscription.isUnsubscribed()) {
                dataSubscription.unsubscribe();
                dataSubscription = null;
            }

            if (stateSubscription != null && !stateSubscription.isUnsubscribed()) {
                stateSubscription.unsubscribe();
                stateSubscription = null;
            }

            if (clickSubscription != null && !clickSubscription.isUnsubscribed()) {
                clickSubscription.unsubscribe();
                clickSubscription = null;
            }
        }
    }
    
    /** 更多按钮 ViewHolder */
    final class MoreViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView moreText;
        public ImageView moreIndicator;
        /**
         * Adapter position of the last bind; -1 before any bind, so clicks on an unbound row are
         * ignored.
         */
        public int position;
        
        public MoreViewHolder(View itemView) {
            super(itemView);

            if (PatchProxy.isSupport(new Object[]{DealListAdapter.this, itemView}, this, changeQuickRedirect, 8242876)) {


                PatchProxy.accessDispatch(new Object[]{DealListAdapter.this, itemView}, this, changeQuickRedirect, 8242876);


                return;


            }


            position = -1;
            moreText = (TextView) itemView.findViewById(R.id.more_text);
            moreIndicator = (ImageView) itemView.findViewById(R.id.more_indicator);
            // Set once here; the listener reads position, so it follows each rebind.
            itemView.setOnClickListener(this::onClick);
        }
        
        /**
         * Resolves the group through items and divideDeals at click time and toggles its fold; a
         * position outside items does nothing.
         */
        void onClick(View view) {

            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 13153049)) {


                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 13153049)
                ;

                return;


            }


            if (position < 0 || position >= items.size()) {
                return;
            }
            DealListItem item = items.get(position);
            if (item != null && item.divideDeal != null) {
                final int index = indexOfDeal(item.divideDeal);
                if (index != -1) {
                    toggleFoldAt(index);
                }
            }
        }
        
        public final void bind(DivideDealBean divideDeal, int position) {

            if (PatchProxy.isSupport(new Object[]{divideDeal, new Integer(position)}, this, changeQuickRedirect, 16693329)) {


                PatchProxy.accessDispatch(new Object[]{divideDeal, new Integer(position)}, this, changeQuickRedirect, 16693329)
                ;

                return;


            }


            this.position = position;

            // getShowNumber gives the count shown next to the group title.
            final int more = divideDeal.getShowNumber();
            moreText.setText(String.format("其他%1d个%2s", more, divideDeal.title));
            
            // 计算底部外边距
            boolean isLastItem = position == getItemCount() - 1;
            // A new set of params is made when the view has none; the bottom margin is 20dp on the
            // list's last row and reset to 0 otherwise, because holders are reused.
            ViewGroup.MarginLayoutParams moreLp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            if (moreLp == null) {
                moreLp = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }
            
            if (isLastItem) {
                moreLp.bottomMargin = DimensionUtils.dpToPx(20.0F);
            } else {
                moreLp.bottomMargin = 0;
            }
            itemView.setLayoutParams(moreLp);
        }
    }
}
