package com.sankuai.movie.order;

import android.content.Intent;
import android.view.View;

import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.sankuai.movie.trade.GroupOrderDetailActivity;

/**
 * The entry to the order's group deals: with coupons of one kind and one order, that order's page
 * opens; otherwise the order list on its deal tab (100).
 */
final class DealEntryClickListener implements View.OnClickListener {
    final SeatOrderDetailFragment fragment;
    final boolean isMixed;
    final int validDealNum;
    final GroupOrder groupOrder;

    DealEntryClickListener(SeatOrderDetailFragment fragment, boolean isMixed, int validDealNum, GroupOrder groupOrder) {
        this.fragment = fragment;
        this.isMixed = isMixed;
        this.validDealNum = validDealNum;
        this.groupOrder = groupOrder;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (!isMixed && groupOrder != null && groupOrder.getCount() == validDealNum) {
            fragment.startActivity(new Intent(fragment.getActivity(), GroupOrderDetailActivity.class).putExtra("type", 1).putExtra("order", fragment.gsonProvider.get().toJson(groupOrder)));
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), OrderListActivity.class);
        intent.putExtra("tab", 100);
        fragment.startActivity(intent);
    }
}
