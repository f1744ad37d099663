/*
 * For each seat order it receives, builds an analytics event and sends it through the analyse
 * client loaded with the pay result activity. The event's params carry the order id and biz_type
 * 200.
 */
package com.sankuai.movie.trade;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * The order callback of the seat pay result page: reports the paid seat order (biz_type 200).
 */
public final class SeatPayResultCallback implements Action1<MovieSeatOrder> {
    private final SeatPayResultActivity activity;

    public SeatPayResultCallback(SeatPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(MovieSeatOrder order) {
        Map<String, Object> map = new HashMap<>();
        // order must not be null; its id is the only order field sent.
        map.put("order", order.id);
        map.put("biz_type", 200);
        IAnalyseClient.AnalyseEventBuilder builder = new IAnalyseClient.AnalyseEventBuilder();
        // The event name is empty, so the params are what carry the order and biz_type.
        builder.setEventName("").setParams(map);
        ServiceLoaderFacade.load(activity, IAnalyseClient.class).advancedLogMge(builder.build());
    }
}
