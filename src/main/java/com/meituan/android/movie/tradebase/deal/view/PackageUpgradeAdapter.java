/*
 * RecyclerView adapter that draws each partition of a package upgrade item as a cell sized to its
 * text and turns taps into emissions. onBindViewHolder measures the title and raise price with a
 * 13sp Paint to set the cell width. It also colours the text by the partition's selected flag,
 * shows or hides the tag, and attaches a PartitionClickListener. A tap goes through
 * dispatchPartitionClick to onPartitionClick, which emits the partition on partitionSubject for
 * PackageItemView to handle. The adapter only reads selected; its owner changes the flags and then
 * calls notifyDataSetChanged.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.model2.PackageUpgradeBean;
import com.meituan.android.movie.tradebase.pay.model.model2.PackageUpgradeItemBean;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class PackageUpgradeAdapter extends BaseRecyclerAdapter<PackageUpgradeItemBean.PackageUpgradePartitionBean, RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Emits each tapped partition; exposed read-only through getPartitionSubject.
     */
    public PublishSubject<PackageUpgradeItemBean.PackageUpgradePartitionBean> partitionSubject;

    public PackageUpgradeAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13358978)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13358978);
        } else {
            // Created once per adapter, so subscriptions made on it last across later
            // setPartitions calls.
            this.partitionSubject = PublishSubject.create();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, 16195035)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, 16195035);
        }
        // Every cell uses the same layout. It is inflated with attachToRoot false because
        // RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_deal_package_cell_item, viewGroup, false);
        return new PartitionViewHolder(inflate);
    }

    public final void setPartitions(List<PackageUpgradeItemBean.PackageUpgradePartitionBean> list, PackageUpgradeBean packageUpgradeBean) {
        if (PatchProxy.isSupport(new Object[]{list, packageUpgradeBean}, this, changeQuickRedirect, 13299651)) {
            PatchProxy.accessDispatch(new Object[]{list, packageUpgradeBean}, this, changeQuickRedirect, 13299651);
            return;
        }
        // Hands only the list to BaseRecyclerAdapter.setData.
        super.setData(list);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.isSupport(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, 6090777)) {
            PatchProxy.accessDispatch(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, 6090777);
        } else if (getItem(i) == null) {
        } else {
            // A null entry returns early above without touching the cell, so a recycled holder
            // keeps its previous contents.
            PackageUpgradeItemBean.PackageUpgradePartitionBean bean = getItem(i);
            PartitionViewHolder holder = (PartitionViewHolder) viewHolder;
            // Only the first cell gets a 12dp left inset; the others are reset to zero so a
            // recycled cell drops the inset.
            if (i == 0) {
                holder.rootView.setPadding(DimensionUtils.dpToPx(12.0f), 0, 0, 0);
            } else {
                holder.rootView.setPadding(0, 0, 0, 0);
            }
            // The title is passed to Paint.measureText before the empty check, so it must not be
            // null. The price is measured bold, and only when it is not empty.
            int titleWidth = (int) measureTextWidth(bean.title, false);
            int priceWidth = TextUtils.isEmpty(bean.raisePriceDesc) ? 0 : (int) measureTextWidth(bean.raisePriceDesc, true);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
            // Width is 32dp plus the title, or 37dp plus the title and the bold price when a price
            // exists. Example: if dpToPx gives 64 for 32dp and 74 for 37dp, a 52px title with a
            // 30px price gives 74 + 52 + 30 = 156px, and with no price 64 + 52 = 116px.
            if (TextUtils.isEmpty(bean.raisePriceDesc)) {
                layoutParams.width = DimensionUtils.dpToPx(32.0f) + titleWidth;
            } else {
                layoutParams.width = DimensionUtils.dpToPx(37.0f) + titleWidth + priceWidth;
            }
            // Height is fixed at 37dp whatever the text.
            layoutParams.height = DimensionUtils.dpToPx(37.0f);
            holder.container.setLayoutParams(layoutParams);
            holder.titleText.setText(bean.title);
            // Title and price share one colour choice keyed on selected: the highlight colour when
            // selected, a default colour otherwise.
            holder.titleText.setTextColor(bean.selected ? Color.parseColor("#F03D37") : Color.parseColor("#333333"));
            TradeViewUtils.setTextOrGone(holder.raisePriceText, bean.raisePriceDesc);
            holder.raisePriceText.setTextColor(bean.selected ? Color.parseColor("#F03D37") : Color.parseColor("#333333"));
            // Both branches set visibility, so a recycled cell never
            // keeps the previous item's tag.
            if (TextUtils.isEmpty(bean.tagDesc)) {
                holder.tagText.setVisibility(View.GONE);
            } else {
                holder.tagText.setVisibility(View.VISIBLE);
                holder.tagText.setText(bean.tagDesc);
            }
            // The flag also drives packageLayout's selected state.
            holder.packageLayout.setSelected(bean.selected);
            // A new listener on each bind captures this position's bean, so a recycled cell
            // reports the partition it currently shows.
            holder.rootView.setOnClickListener(new PartitionClickListener(this, bean));
        }
    }

    private void onPartitionClick(PackageUpgradeItemBean.PackageUpgradePartitionBean packageUpgradePartitionBean, View view) {
        if (PatchProxy.isSupport(new Object[]{packageUpgradePartitionBean, view}, this, changeQuickRedirect, 3585506)) {
            PatchProxy.accessDispatch(new Object[]{packageUpgradePartitionBean, view}, this, changeQuickRedirect, 3585506);
        } else {
            // Only emits; the subscriber in PackageItemView changes the selected flags.
            this.partitionSubject.onNext(packageUpgradePartitionBean);
        }
    }

    private float measureTextWidth(String str, boolean z) {
        if (PatchProxy.isSupport(new Object[]{str, new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, 16056349)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{str, new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, 16056349)).floatValue();
        }
        // A fresh anti-aliased Paint on each call, sized 13sp; z turns on fake bold, which is used
        // for the price. Returns the width of str in pixels.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(DimensionUtils.spToPx(13.0f));
        paint.setFakeBoldText(z);
        return paint.measureText(str);
    }

    public final Observable<PackageUpgradeItemBean.PackageUpgradePartitionBean> getPartitionSubject() {
        return this.partitionSubject;
    }

    /**
     * Static bridge that PartitionClickListener uses to reach the private onPartitionClick.
     */
    public static void dispatchPartitionClick(PackageUpgradeAdapter packageUpgradeAdapter, PackageUpgradeItemBean.PackageUpgradePartitionBean packageUpgradePartitionBean, View view) {
        packageUpgradeAdapter.onPartitionClick(packageUpgradePartitionBean, view);
    }

    /**
     * Looks up the cell's child views once, so onBindViewHolder only reads the fields.
     */
    public static final class PartitionViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView tagText;
        public TextView raisePriceText;
        public RelativeLayout container;
        public LinearLayout packageLayout;
        public View rootView;
        public TextView titleText;

        public PartitionViewHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 7021250)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 7021250);
                return;
            }
            this.rootView = view;
            this.container = (RelativeLayout) view.findViewById(R.id.deal_package_container);
            this.packageLayout = (LinearLayout) view.findViewById(R.id.ll_deal_package);
            this.titleText = (TextView) view.findViewById(R.id.deal_package_title);
            this.raisePriceText = (TextView) view.findViewById(R.id.deal_package_raise_price);
            this.tagText = (TextView) view.findViewById(R.id.deal_package_lab);
        }
    }
}
