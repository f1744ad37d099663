/*
 * Binds coupon package items into a list of fixed-height cards and turns card clicks into two
 * RxJava streams plus click statistics. onBindViewHolder sizes each card by item count and
 * position and fills its texts. Unless the shared locked flag is set, it attaches
 * CouponSelectClickListener and CouponDetailClickListener instances that call back through the
 * static handleSelectClick and handleDetailClick. Those reach toggleSelection, which flips the
 * item's selected flag and emits it on selectClicks, and onDetailClick, which emits on
 * detailClicks. Callers subscribe through fetchAddress and observeDetailClicks, and the locked
 * flag is read only while binding.
 */
package com.meituan.android.movie.tradebase.pay.view2;
import com.meituan.android.movie.tradebase.util.NumberUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.pay.source.AddressSource;
import com.meituan.android.movie.tradebase.pay.model.model2.CouponPackageItemBean;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public final class CouponPackageAdapter
        extends BaseRecyclerAdapter<CouponPackageItemBean, RecyclerView.ViewHolder>
        implements PositionCallback, AddressSource<CouponPackageItemBean> {

    /**
     * Holds the views of one card, looked up once per inflated item so that binding does not
     * repeat findViewById.
     */
    static final class CouponPackageViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView couponTipText;
        public TextView discountText;
        public TextView limitCinemaText;
        public TextView limitDateText;
        public LinearLayout detailLayout;
        public View dividerView;
        public ImageView arrowIcon;
        public View root;
        public TextView priceCountText;
        public ImageView selectIcon;
        public MoviePriceTextView realPriceText;
        public TextView priceHuiText;

        public CouponPackageViewHolder(View view) {
            super(view);
            // When PatchProxy reports support for this call, the call is handed to accessDispatch
            // and the lookups below are skipped; every method here starts with the same check.
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 1075061)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 1075061);
                return;
            }
            root = view;
            priceCountText = (TextView) view.findViewById(R.id.package_price_count_tv);
            discountText = (TextView) view.findViewById(R.id.package_discount_tv);
            couponTipText = (TextView) view.findViewById(R.id.coupon_package_tip_tv);
            priceHuiText = (TextView) view.findViewById(R.id.package_price_hui_tv);
            realPriceText = (MoviePriceTextView) view.findViewById(R.id.package_price_real_tv);
            selectIcon = (ImageView) view.findViewById(R.id.coupon_item_select_iv);
            arrowIcon = (ImageView) view.findViewById(R.id.arrow_icon);
            dividerView = view.findViewById(R.id.divider_coupon);
            detailLayout = (LinearLayout) view.findViewById(R.id.coupon_package_detail);
            limitDateText = (TextView) view.findViewById(R.id.coupon_package_limit_date);
            limitCinemaText = (TextView) view.findViewById(R.id.coupon_package_limit_cinema);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * When true, rows show a lock icon, hide the detail arrow and get no click listeners. It is
     * read only during binding, so a change shows only on rows bound afterwards.
     */
    public boolean locked;
    public CompositeSubscription subscriptions;
    /**
     * Carries each item after its selected flag has been flipped. As a PublishSubject it delivers
     * only to subscribers already attached when the item is emitted.
     */
    public PublishSubject<CouponPackageItemBean> selectClicks;
    /**
     * Carries each item whose detail area was clicked; the item's selection is not changed.
     */
    public PublishSubject<CouponPackageItemBean> detailClicks;

    public CouponPackageAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 439800)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 439800);
            return;
        }
        subscriptions = new CompositeSubscription();
        selectClicks = PublishSubject.create();
        detailClicks = PublishSubject.create();
    }

    @Override
    public void setData(List<CouponPackageItemBean> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 4217377)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 4217377);
            return;
        }
        // A null or empty list returns without calling the base setData, so the data the adapter
        // already holds stays in place.
        if (list == null || list.size() == 0) {
            return;
        }

        super.setData(list);
    }

    @Override
    public boolean canSelect(int i) {
        // Every position counts as selectable.
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, 8001869)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, 8001869);
        }

        // Inflating against the parent with attachToRoot false gives the card layout params from
        // the RecyclerView, which onBindViewHolder later casts to MarginLayoutParams, while
        // leaving the attaching to the RecyclerView.
        return new CouponPackageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_pay_coupon_package_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, Integer.valueOf(position)}, this, changeQuickRedirect, 2955880)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, Integer.valueOf(position)}, this, changeQuickRedirect, 2955880);
            return;
        }

        // A null item returns early, so the holder keeps whatever it showed from its last bind.
        if (getItem(position) == null) {
            return;
        }
        final CouponPackageItemBean bean = getItem(position);
        CouponPackageViewHolder holder = (CouponPackageViewHolder) viewHolder;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.root.getLayoutParams();
        // A lone card stretches to the screen width minus 48dp and allows a 188dp name. With two
        // or more items each card is a fixed 307dp wide with a 170dp name.
        if (getItemCount() == 1) {
            layoutParams.width = (DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(48.0F));
            holder.priceCountText.setMaxWidth(DimensionUtils.dpToPx(188.0F));
        } else {
            holder.priceCountText.setMaxWidth(DimensionUtils.dpToPx(170.0F));
            layoutParams.width = DimensionUtils.dpToPx(307.0F);
        }
        layoutParams.height = DimensionUtils.dpToPx(65.0F);
        // The first card gets 12dp on the left, the last 8dp left and 12dp right, and the others
        // 8dp left. For three cards that gives left/right margins of 12/0, 8/0 and 8/12. A lone
        // card matches position 0 first, so it gets no right margin.
        if (position == 0) {
            layoutParams.setMargins(DimensionUtils.dpToPx(12.0F), 0, 0, 0);
        } else if (position == getItemCount() - 1) {
            layoutParams.setMargins(DimensionUtils.dpToPx(8.0F), 0, DimensionUtils.dpToPx(12.0F), 0);
        } else {
            layoutParams.setMargins(DimensionUtils.dpToPx(8.0F), 0, 0, 0);
        }
        // Setting the params back is what makes the new size and margins take effect.
        holder.root.setLayoutParams(layoutParams);
        TradeViewUtils.setTextOrGone(holder.priceCountText, bean.couponPackageName);
        TradeViewUtils.setTextOrGone(holder.discountText, bean.tagDesc);
        TradeViewUtils.setTextOrGone(holder.couponTipText,bean.discountDesc);
        holder.priceHuiText.setText(NumberUtils.trimTrailingZeros(bean.sellPriceDesc));
        holder.realPriceText.setText(NumberUtils.trimTrailingZeros(bean.originalPriceDesc));
        // strike-through for the original price
        holder.realPriceText.getPaint().setFlags(holder.realPriceText.getPaint().getFlags() | 16);
        TradeViewUtils.setTextOrGone(holder.limitCinemaText,bean.linkDesc);
        // The date line and the divider are hidden for every item, whatever the item holds.
        holder.limitDateText.setVisibility(View.GONE);
        holder.dividerView.setVisibility(View.GONE);
        // The arrow needs both a link description and a link, and stays hidden on locked rows,
        // since those get no detail listener.
        if (!TextUtils.isEmpty(bean.linkDesc) && !TextUtils.isEmpty(bean.link) && !locked) {
            holder.arrowIcon.setVisibility(View.VISIBLE);
        } else {
            holder.arrowIcon.setVisibility(View.GONE);
        }
        // The struck-through original price appears only for items with a promotion.
        if (bean.hasPromotion) {
            holder.realPriceText.setVisibility(View.VISIBLE);
        } else {
            holder.realPriceText.setVisibility(View.GONE);
        }
        // Locked rows get the lock drawable and skip the selection state and the listeners.
        if (locked) {
            holder.selectIcon.setBackgroundResource(R.drawable.movie_coupon_package_lock);
        } else {
            holder.selectIcon.setBackgroundResource(R.drawable.movie_coupon_package_item_selector);
            holder.selectIcon.setSelected(bean.selected);
            // New listeners are made on each bind so that they capture the current item and the
            // bind-time position, which the statistics report as index.
            holder.root.setOnClickListener(new CouponSelectClickListener(this, bean, position));
            holder.detailLayout.setOnClickListener(new CouponDetailClickListener(this, bean, position));
        }
    }

    /**
     * Flips the item's flag before emitting it, so subscribers and the logged click_type both see
     * the new state: an unselected item logs "ok" and a selected one logs "cancel". activity_type
     * is "large" when discountDesc contains the marker text and "normal" otherwise.
     */
    private void toggleSelection(CouponPackageItemBean bean, int position, View view) {
        if (PatchProxy.isSupport(new Object[]{bean, Integer.valueOf(position), view}, this, changeQuickRedirect, 8012538)) {
            PatchProxy.accessDispatch(new Object[]{bean, Integer.valueOf(position), view}, this, changeQuickRedirect, 8012538);
            return;
        }
        bean.selected = !bean.selected;
        selectClicks.onNext(bean);
        Map<String, Object> map = new HashMap<>();
        map.put("index", position);
        map.put("click_type", bean.selected ? "ok" : "cancel");
        map.put("goods_id", bean.dealId);
        map.put("activity_type", bean.discountDesc.contains("回本") ? "large" : "normal");
        MovieStatistics.logClick(mContext, "b_movie_2ltxd20n_mc", map, mContext.getString(R.string.confirmOrder));

    }

    /**
     * Emits the item on detailClicks, then logs a click with the same index, goods_id and
     * activity_type keys as a selection click but without click_type.
     */
    private void onDetailClick(CouponPackageItemBean bean, int position, View view) {
        if (PatchProxy.isSupport(new Object[]{bean, Integer.valueOf(position), view}, this, changeQuickRedirect, 5011465)) {
            PatchProxy.accessDispatch(new Object[]{bean, Integer.valueOf(position), view}, this, changeQuickRedirect, 5011465);
            return;
        }
        detailClicks.onNext(bean);
        Map<String, Object> map = new HashMap<>();
        map.put("index", position);
        map.put("goods_id", bean.dealId);
        map.put("activity_type", bean.discountDesc.contains("回本") ? "large" : "normal");
        MovieStatistics.logClick(mContext, "b_movie_g4r8n7h4_mc", map, mContext.getString(R.string.confirmOrder));

    }

    /**
     * Logs a view event for the item at position with its index, goods_id and activity_type. A
     * position with no item logs nothing.
     */
    @Override
    public void scrollToCenter(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 10142821)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, 10142821);
            return;
        }
        if (getItem(position) == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("index", position);
        map.put("goods_id", getItem(position) == null ? 0L : getItem(position).dealId);
        map.put("activity_type", getItem(position) != null && getItem(position).discountDesc.contains("回本") ? "large" : "normal");
        MovieStatistics.logView(mContext, "b_movie_ar0pvlpx_mv", map, mContext.getString(R.string.confirmOrder));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        if (PatchProxy.isSupport(new Object[]{viewHolder}, this, changeQuickRedirect, 4763474)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder}, this, changeQuickRedirect, 4763474);
            return;
        }
        super.onViewRecycled(viewHolder);
    }

    /**
     * Only stores the flag. Rows already bound keep their look until they are bound again.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public Observable<CouponPackageItemBean> fetchAddress() {
        return selectClicks;
    }

    public Observable<CouponPackageItemBean> observeDetailClicks() {
        return detailClicks;
    }

    /**
     * These static entry points let the separate listener classes reach the private click
     * handlers. The view is passed along as given.
     */
    public static void handleSelectClick(CouponPackageAdapter adapter, CouponPackageItemBean bean, int position, View view) {
        adapter.toggleSelection(bean, position, view);
    }

    public static void handleDetailClick(CouponPackageAdapter adapter, CouponPackageItemBean bean, int position, View view) {
        adapter.onDetailClick(bean, position, view);
    }
}
