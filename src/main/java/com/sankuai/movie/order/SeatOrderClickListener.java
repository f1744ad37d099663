/*
 * Routes clicks on the seat order page's views, told apart by id, to navigation, dialing or
 * reloading on the owning fragment. It reads the fragment's seatOrder and sellsView fields
 * directly, so every click is dropped until seatOrder is set.
 */
package com.sankuai.movie.order;

import android.text.TextUtils;
import android.view.View;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.community.bean.CinemaSellsResult;
import com.meituan.movie.model.datarequest.order.bean.OrderCinemaInfo;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.group.DealDetailActivity;
import com.sankuai.movie.locate.MYLocationHelper;
import com.meituan.android.movie.tradebase.util.PhoneDialUtils;
import com.sankuai.movie.trade.TradeNavigator;

import java.util.HashMap;
import java.util.Map;

/**
 * The seat order page's one click listener, dispatched on the clicked view's id: the map button
 * opens the cinema's map, the cinema card the cinema page, the hotline the dialer, the action
 * button reloads the order, the refund row opens the refund detail, the sells card its deal.
 */
final class SeatOrderClickListener implements View.OnClickListener {
    final SeatOrderDetailFragment fragment;

    SeatOrderClickListener(SeatOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A detached fragment or an order that has not loaded yet makes every click a no-op.
        if (fragment.getActivity() == null || fragment.seatOrder == null) {
            return;
        }
        int id = view.getId();
        // A view tagged with its own cinema info uses that cinema. Otherwise the order's cinema is
        // used, so several cinema views can share this listener.
        OrderCinemaInfo cinema = view.getTag() instanceof OrderCinemaInfo ? (OrderCinemaInfo) view.getTag() : fragment.seatOrder.getOrderCinemaInfoBean();
        if (id == R.id.loaction) {
            MYLocationHelper.MYLocation location = MYLocationHelper.getInstance().getLocation();
            // A location of exactly 0,0 is treated as unknown and gives an empty origin. Otherwise
            // the origin is "lat,lng", for example 39.9 and 116.4 give "39.9,116.4".
            String origin = location.getLatitude() == 0.0d && location.getLongitude() == 0.0d ? "" : location.getLatitude() + "," + location.getLongitude();
            fragment.startActivity(TradeNavigator.mapIntent(cinema.getLat() + "," + cinema.getLng(), origin, "", cinema.getName(), cinema.getId()));
        } else if (id == R.id.hot_line) {
            // Dials whatever text the view shows, so the hotline view must be a TextView.
            PhoneDialUtils.dialPhoneNumber(fragment.getActivity(), ((android.widget.TextView) view).getText().toString());
        } else if (id == R.id.button) {
            fragment.loadOrder(true);
        } else if (id == R.id.refund) {
            // Opens the page only when refund info exists and its detail URL is non-empty.
            if (fragment.seatOrder.getRefundInfoBean() != null && !TextUtils.isEmpty(fragment.seatOrder.getRefundInfoBean().getRefundDetailUrl())) {
                MovieIntents.openUri(fragment.getActivity(), fragment.seatOrder.getRefundInfoBean().getRefundDetailUrl());
            }
        } else if (id == R.id.cinema_sells) {
            CinemaSellsResult result = fragment.sellsView.getResult();
            // Only the first sell's deal is opened, and only when the loaded result has at least
            // one sell.
            if (result != null && !CollectionUtils.isEmpty(result.getCinemaSellList())) {
                fragment.startActivity(DealDetailActivity.createIntent(result.getCinemaSellList().get(0).dealid));
            }
        } else if ((id == R.id.cinema_card || view.getTag() instanceof OrderCinemaInfo) && cinema != null) {
            Map<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(cinema.getId()));
            params.put("poiid", String.valueOf(cinema.getPoiid()));
            fragment.startActivity(TradeNavigator.cinemaIntent(params));
        }
    }
}
