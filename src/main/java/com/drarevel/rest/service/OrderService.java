package com.drarevel.rest.service;

import com.drarevel.rest.model.mine.OrderCardWrapper;
import com.meituan.movie.model.datarequest.order.bean.SeatListBean;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * 操作订单相关的
 */
public interface OrderService {

    // 订单卡片
    @GET("ordercenter/v2/orderCard.json")
    Observable<OrderCardWrapper> getOrderCard(
            @Query("clientType") String clientType);

    // 购票取票弹窗
    @GET("/queryorder/v2/takeTicketPopup.json")
    Observable<SeatListBean> getSeatList(
            @Query("userId") long userId,
            @Query("clientType") String clientType,
            @Header("needAuthorization") boolean needAuthorization);


}
