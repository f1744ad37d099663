package com.sankuai.movie.order;

import com.meituan.movie.model.datarequest.order.GetGroupByOrderIdRequest;
import com.meituan.movie.model.datarequest.order.GetMoreGroupOrderDetailRequest;
import com.meituan.movie.model.datarequest.order.GroupByOrderIdResult;
import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.sankuai.model.Request;
import com.sankuai.movie.base.MovieAsyncTask;

import java.util.List;

/**
 * Loads the group orders bought together with a combined seat order (their ids come from the
 * seat order's group relation) and hands them to the page; forceNetwork skips the cache.
 */
final class CombineOrderTask extends MovieAsyncTask<List<GroupOrder>> {
    final SeatOrderDetailFragment fragment;
    final boolean forceNetwork;
    final long seatOrderId;

    CombineOrderTask(SeatOrderDetailFragment fragment, boolean forceNetwork) {
        this.fragment = fragment;
        this.forceNetwork = forceNetwork;
        this.seatOrderId = fragment.seatOrder.getId();
    }

    @Override
    public List<GroupOrder> loadData() throws Exception {
        GroupByOrderIdResult result = new GetGroupByOrderIdRequest(seatOrderId).execute(Request.Origin.NET);
        if (result == null || !result.isSuccess()) {
            return null;
        }
        return new GetMoreGroupOrderDetailRequest(result.getGroupOrders()).execute(forceNetwork ? Request.Origin.NET : Request.Origin.UNSPECIFIED);
    }

    @Override
    public void onSuccess(List<GroupOrder> result) {
        if (fragment.isAdded()) {
            fragment.onGroupOrdersLoaded(result);
        }
    }
}
