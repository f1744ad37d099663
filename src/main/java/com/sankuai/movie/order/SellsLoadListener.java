package com.sankuai.movie.order;

import android.view.View;

import com.meituan.movie.model.datarequest.community.bean.CinemaSellsResult;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.common.views.CinemaSellsView;

/**
 * End of the order's sells load: the first sell is shown on the card; with none (or a failed
 * load) the cartoon entry takes the card's place.
 */
final class SellsLoadListener implements CinemaSellsView.SellsLoadListener {
    final SeatOrderDetailFragment fragment;

    SellsLoadListener(SeatOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSellsLoaded(CinemaSellsResult result) {
        if (!fragment.isAdded()) {
            return;
        }
        if (result == null || CollectionUtils.isEmpty(result.getCinemaSellList())) {
            fragment.showCartoonEntry();
            return;
        }
        com.meituan.movie.model.datarequest.community.bean.CinemaSells sells = result.getCinemaSellList().get(0);
        fragment.sellsView.bindSells(sells.title, result.getTitle(), sells.img, sells.price, sells.value);
        fragment.sellsView.setVisibility(View.VISIBLE);
    }
}
