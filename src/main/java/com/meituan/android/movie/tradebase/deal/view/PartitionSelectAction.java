/*
 * Rx callback that PackageBlockView subscribes to each row's selection subject. It casts every
 * emitted value to a partition bean and forwards it to PackageBlockView.dispatchPartitionSelected.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.pay.model.model2.PackageUpgradeItemBean;

import rx.functions.Action1;

public final class PartitionSelectAction implements Action1 {
    public final PackageBlockView blockView;

    public PartitionSelectAction(PackageBlockView packageBlockView) {
        this.blockView = packageBlockView;
    }

    @Override
    public final void call(Object obj) {
        PackageBlockView.dispatchPartitionSelected(this.blockView, (PackageUpgradeItemBean.PackageUpgradePartitionBean) obj);
    }
}
