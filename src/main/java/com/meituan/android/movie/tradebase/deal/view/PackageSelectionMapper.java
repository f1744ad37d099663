/*
 * Turns a chosen package deal into a DealSelection through the view's buildPackageSelection, which
 * also logs a click and marks the bound deal as selected.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.pay.model.model2.PackageUpgradeBean;

import rx.functions.Func1;

final class PackageSelectionMapper implements Func1<PackageUpgradeBean.DealExtBean, DealItemView2.DealSelection> {

    private final DealItemView2 view;

    PackageSelectionMapper(DealItemView2 view) {
        this.view = view;
    }

    @Override
    public final DealItemView2.DealSelection call(PackageUpgradeBean.DealExtBean dealExtBean) {
        return view.buildPackageSelection(dealExtBean);
    }

}
