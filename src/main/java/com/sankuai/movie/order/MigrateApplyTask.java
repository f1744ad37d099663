/*
 * Background task behind a migration request. loadData asks the server, by the order's seat id,
 * whether the order may migrate, and onSuccess acts on the answer. An allowed migration opens the
 * cinema page with a migrate extra. A denial shows its reason, and a failure shows the exception
 * message as a toast.
 */
package com.sankuai.movie.order;

import android.content.Intent;
import android.text.TextUtils;

import com.drarevel.android.cinema.seat.model.SimpleMigrate;
import com.meituan.movie.model.datarequest.order.CheckMigrateRequest;
import com.meituan.movie.model.datarequest.order.bean.CheckMigrateResult;
import com.meituan.movie.model.datarequest.order.bean.MigrateVO;
import com.meituan.movie.model.datarequest.order.bean.OrderCinemaInfo;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.base.MovieAsyncTask;
import com.sankuai.movie.trade.TradeNavigator;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies for migrating the order: asks the server whether it may migrate; if so, the order's
 * cinema opens in migrate mode ("migrate": the source order and its seat count), else the deny
 * reason is shown.
 */
final class MigrateApplyTask extends MovieAsyncTask<CheckMigrateResult> {
    final SeatOrderDetailFragment fragment;
    final MigrateVO migrateVO;

    MigrateApplyTask(SeatOrderDetailFragment fragment, MigrateVO migrateVO) {
        this.fragment = fragment;
        this.migrateVO = migrateVO;
    }

    @Override
    public CheckMigrateResult loadData() throws Exception {
        return new CheckMigrateRequest(migrateVO.getSeatId()).execute(Request.Origin.NET);
    }

    @Override
    public void onSuccess(CheckMigrateResult result) {
        // A detached fragment or a null result ends here, since starting an activity and showing a
        // toast need an attached fragment.
        if (!fragment.isAdded() || result == null) {
            return;
        }
        // A denial whose reason is empty ends without any message.
        if (!result.isAllow()) {
            if (!TextUtils.isEmpty(result.getDenyReason())) {
                ToastUtils.showToast(fragment.getActivity(), result.getDenyReason());
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        OrderCinemaInfo cinema = fragment.seatOrder.getOrderCinemaInfoBean();
        // Without cinema info the params map stays empty, so the cinema intent gets neither id nor
        // poiid.
        if (cinema != null) {
            params.put("id", String.valueOf(cinema.getId()));
            params.put("poiid", String.valueOf(cinema.getPoiid()));
        }
        // The migrate extra is the JSON form of this SimpleMigrate: migrate target set, plus the
        // source order's seat id and its seat count.
        SimpleMigrate migrate = new SimpleMigrate();
        migrate.setMigrateTarget(true);
        migrate.setSourceOrderId(migrateVO.getSeatId());
        migrate.setSeatCount(migrateVO.getSeatCount());
        Intent intent = TradeNavigator.cinemaIntent(params);
        intent.putExtra("migrate", fragment.gsonProvider.get().toJson(migrate));
        fragment.startActivity(intent);
    }

    @Override
    public void onFailure(Exception exception) {
        if (fragment.isAdded()) {
            ToastUtils.showToast(fragment.getActivity(), exception.getMessage());
        }
    }
}
