/*
 * Declares Retrofit calls for a user's orders: seat order detail and list, deal order list and
 * deletion, group orders, emember card apply status and cinema deals without login. Calls are
 * split across the three path prefixes declared here, plus a few with literal paths. Authorization
 * is sent in one of three ways depending on the call: a needAuthorization header flag, a token
 * header, or a token query value.
 */
package com.meituan.movie.model.rxrequest.service;

import com.meituan.movie.model.dao.DealOrder;
import com.meituan.movie.model.dao.DeleteDealOrderBean;
import com.meituan.movie.model.dao.GroupOrder;
import com.meituan.movie.model.dao.MovieEmemberCardStatusInfo;
import com.meituan.movie.model.dao.SeatListBean;
import com.meituan.movie.model.dao.SeatOrder;
import com.meituan.movie.model.datarequest.order.bean.CinemaDealsListBean;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

/**
 * The three prefixes place calls under different roots: TYPE_DEAL and TYPE_DRAREVEL are relative to
 * the base URL, while TYPE_GROUP is a full URL.
 */
public interface OrderService {

    String TYPE_DEAL = "ordercenter";

    String TYPE_GROUP = "http://api.movieapp.example/group";

    String TYPE_DRAREVEL = "orderquery";

    /**
     * The same order id is sent twice, as the path segment and as the orderId query, so callers
     * pass it in both arguments.
     */
    @GET(TYPE_DRAREVEL + "/v6/order/{orderId}.json")
    Observable<SeatOrder> getSeatDetail(
            @Header("cache_header") String cache_header,
            @Path("orderId") long orderId,
            @Query("orderId") long orderId1,
            @Header("needAuthorization") boolean needAuthorization);


    /**
     * The int category is sent as the cate query.
     */
    @GET(TYPE_DRAREVEL + "/v7/user/orders.json")
    Observable<SeatListBean> getSeatList(
            @Header("cache_header") String cache_header,
            @Query("cate") int category,
            @Header("needAuthorization") boolean needAuthorization);

    /**
     * The token is sent as a header here, and category is sent under the name filterStatus.
     */
    @GET(TYPE_DEAL + "/goods/orderList.json")
    Observable<List<DealOrder>> getDealOrderList(
            @Header("cache_header") String cache_header,
            @Header("token") String token,
            @Query("filterStatus") int category,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * Form-encoded, so the order id goes in the body as the field orderid, with the token as a
     * header.
     */
    @FormUrlEncoded
    @POST(TYPE_DEAL + "/deleteOrder.json")
    Observable<DeleteDealOrderBean> deleteDealOrder(@Header("token") String token,
                                           @Field("orderid") long orderid);

    /**
     * The group prefix makes this the only call here not resolved against the client's base URL.
     * userId and filter fill the path, and the token is sent as a query value.
     */
    @GET(TYPE_GROUP + "/v1/user/{userId}/ordercenternew/{filter}")
    Observable<List<GroupOrder>> getGroupList(
            @Header("cache_header") String cache_header,
            @Path("userId") long userId,
            @Path("filter") String filter,
            @Query("limit") int limit,
            @Query("dealtype") String dealtype,
            @Query("token") String token,
            @Query("dealFields") String dealFields);

    /**
     * Uses a literal path with no prefix constant.
     */
    @GET("emember/v2/discountCard/apply/status.json")
    Observable<MovieEmemberCardStatusInfo> getEmemberCardStatusInfo(
            @Query("applyOrderId") long applyOrderId,
            @Query("ememberCardId") long ememberCardId,
            @Header("needAuthorization") boolean needAuthorization);

    /**
     * channelId=1 is fixed in the path, while the separate channel query comes from the argument.
     */
    @GET("/goods/getDealListNoLogin.json?channelId=1")
    Observable<CinemaDealsListBean> getDealListInfoNoLogin(
            @Query("cinemaId") long cinemaId,
            @Query("versionName") String versionName,
            @Query("channel") int channel,
            @Header("needAuthorization") boolean needAuthorization);

}
