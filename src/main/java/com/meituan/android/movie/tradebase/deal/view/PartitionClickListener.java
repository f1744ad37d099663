/*
 * Click listener attached to a partition cell in PackageUpgradeAdapter.onBindViewHolder. It keeps
 * the adapter and the bean bound to that cell, and on each click passes both, with the clicked
 * view, to PackageUpgradeAdapter.dispatchPartitionClick.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.view.View;

import com.meituan.android.movie.tradebase.pay.model.model2.PackageUpgradeItemBean;

public final class PartitionClickListener implements View.OnClickListener {
    public final PackageUpgradeAdapter adapter;
    public final PackageUpgradeItemBean.PackageUpgradePartitionBean bean;

    public PartitionClickListener(PackageUpgradeAdapter packageUpgradeAdapter, PackageUpgradeItemBean.PackageUpgradePartitionBean packageUpgradePartitionBean) {
        this.adapter = packageUpgradeAdapter;
        this.bean = packageUpgradePartitionBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PackageUpgradeAdapter.dispatchPartitionClick(this.adapter, this.bean, view);
    }
}
