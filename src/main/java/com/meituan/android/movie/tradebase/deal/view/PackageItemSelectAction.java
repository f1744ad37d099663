/*
 * Rx callback created on each PackageItemView.bindData call. It keeps the row view, the item and
 * the package upgrade bean bound at that time. For each partition the adapter emits, it casts the
 * value and passes all four to PackageItemView.dispatchPartitionSelected.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.pay.model.model2.PackageUpgradeBean;
import com.meituan.android.movie.tradebase.pay.model.model2.PackageUpgradeItemBean;

import rx.functions.Action1;

public final class PackageItemSelectAction implements Action1 {
    public final PackageItemView itemView;
    public final PackageUpgradeItemBean item;
    public final PackageUpgradeBean packageUpgrade;

    public PackageItemSelectAction(PackageItemView packageItemView, PackageUpgradeItemBean packageUpgradeItemBean, PackageUpgradeBean packageUpgradeBean) {
        this.itemView = packageItemView;
        this.item = packageUpgradeItemBean;
        this.packageUpgrade = packageUpgradeBean;
    }

    @Override
    public final void call(Object obj) {
        PackageItemView.dispatchPartitionSelected(this.itemView, this.item, this.packageUpgrade, (PackageUpgradeItemBean.PackageUpgradePartitionBean) obj);
    }
}
