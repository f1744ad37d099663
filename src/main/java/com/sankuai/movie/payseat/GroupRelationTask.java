package com.sankuai.movie.payseat;

import com.meituan.movie.model.dao.GroupOrder;
import com.sankuai.movie.base.MovieAsyncTask;

/**
 * Loads the group order bought together with the failed seat order and shows its voucher entry on
 * the failure page; nothing is shown when there is none.
 */
final class GroupRelationTask extends MovieAsyncTask<GroupOrder> {
    final PaySeatResultActivity$PayFailFragment fragment;
    final long seatOrderId;

    GroupRelationTask(PaySeatResultActivity$PayFailFragment fragment) {
        this.fragment = fragment;
        this.seatOrderId = fragment.seatOrder.getId();
    }

    @Override
    public GroupOrder loadData() throws Exception {
        return this.fragment.dealService.getRelatedGroupOrder(this.seatOrderId);
    }

    @Override
    public void onSuccess(GroupOrder result) {
        if (result != null && this.fragment.isAdded()) {
            this.fragment.showGroupVoucher(result);
        }
    }
}
