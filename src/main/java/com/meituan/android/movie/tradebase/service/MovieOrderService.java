/*
 * Builds the movie order requests and returns each one as an RxJava Observable. A caller gets an
 * instance from getInstance. Each request method fills in query values, usually the order id plus
 * channel id and client platform, and for ads also location. It then calls a MovieOrderApi proxy
 * obtained from the base class through a cached, uncached or keyed factory. Most results pass
 * through withErrorHandler with a context string built from the order id, and wrapped payloads are
 * unwrapped by map. Most methods first ask PatchProxy.isSupport about their arguments and a
 * numeric id, and return accessDispatch's result instead of running their own body when it answers
 * true.
 */
package com.meituan.android.movie.tradebase.service;

import android.content.Context;
import android.os.Build;

import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.Expiration;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieOrderQuestion;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieTicketEndorsementDesc;
import com.meituan.android.movie.tradebase.orderdetail.bean.XiaomiWalletBody;
import com.meituan.android.movie.tradebase.orderdetail.bean.XiaomiWalletWrap;
import com.meituan.android.movie.tradebase.orderdetail.model.MovieOrderDialogWrapper;
import com.meituan.android.movie.tradebase.seatorder.model.MovieActivityStatusBean;
import com.meituan.android.movie.tradebase.seatorder.model.MovieDerivativeOrderBean;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;
import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrderWrapper;
import com.meituan.android.movie.tradebase.seatorder.model.NodeResponse;
import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Binds BaseMovieService2 to MovieOrderApi, so the proxies returned by the create* calls expose
 * the endpoints declared at the end of this class.
 */
public final class MovieOrderService extends BaseMovieService2<MovieOrderService.MovieOrderApi> {

  /**
   * Passed to PatchProxy.isSupport together with the arguments and a per-method id; only when that
   * call returns true is a method body skipped in favour of accessDispatch.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Creates a new service on every call rather than keeping one, pairing the context with the
   * Retrofit facade that RetrofitFacadeHolder returns for it.
   */
  public static MovieOrderService getInstance(Context context) {
    Object[] args = new Object[]{context};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    return PatchProxy.isSupport(args, (Object) null, redirect, 5675101) ? (MovieOrderService)PatchProxy.accessDispatch(args, (Object) null, redirect, 5675101) : new MovieOrderService(context, RetrofitFacadeHolder.getRetrofitFacade(context));
  }

  /**
   * Private, so instances come only from getInstance; super must run before the PatchProxy check,
   * so a dispatched body cannot bypass the base setup with the facade and MovieOrderApi.class.
   */
  private MovieOrderService(Context context, IMovieRetrofitFacade facade) {
    super(context, facade, MovieOrderApi.class);
    Object[] args = new Object[]{context, facade};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if(PatchProxy.isSupport(args, this, redirect, 15664240)) {
      PatchProxy.accessDispatch(args, this, redirect, 15664240);
    }

  }

  /**
   * Sends orderId, channelId and clientType as query values to the detail endpoint through
   * createServiceWithCache(false). The endpoint carries its own prefer-network cache annotation. A
   * failure is reported with context such as "orderId: 42" for orderId 42.
   */
  public final Observable<MovieSeatOrderWrapper> getSeatOrder(long orderId, boolean refresh) {
    Object[] args = new Object[]{Long.valueOf(orderId), Byte.valueOf((byte)0)};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 1310189)) {
      return (Observable)PatchProxy.accessDispatch(args, this, redirect, 1310189);
    }
    Map<String, String> params = new HashMap<>();
    params.put("orderId", String.valueOf(orderId));
    params.put("channelId", String.valueOf(this.getChannelId()));
    params.put("clientType", this.getPlatform());
    return this.createServiceWithCache(false).getSeatOrderDetail(params)
            .compose(this.withErrorHandler(String.format("orderId: %d", new Object[]{Long.valueOf(orderId)})));
  }

  /**
   * Follows the same steps as getSeatOrder, but the id goes under the key movieOrderId and no
   * channel or platform is sent. The response arrives wrapped in MovieResponseAdapter and is
   * unwrapped by extractDerivativeOrder after error handling.
   */
  public final Observable<MovieDerivativeOrderBean> getDerivativeOrder(long orderId, boolean refresh) {
    Object[] args = new Object[]{Long.valueOf(orderId), Byte.valueOf((byte)0)};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 11323094)) {
      return (Observable)PatchProxy.accessDispatch(args, this, redirect, 11323094);
    }
    Map<String, String> params = new HashMap<>();
    params.put("movieOrderId", String.valueOf(orderId));
    return this.createServiceWithCache(false).getDerivaticeDetail(params).compose(this.withErrorHandler(String.format("orderId: %d", new Object[]{Long.valueOf(orderId)}))).map(MovieOrderService::extractDerivativeOrder);
  }

  /**
   * Casts adapter.getData() to the bean. Because the adapter is raw, a payload of another type
   * fails only at this cast with ClassCastException, while null data passes through as null.
   */
  private static MovieDerivativeOrderBean extractDerivativeOrder(MovieResponseAdapter adapter) {
    Object[] args = new Object[]{adapter};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    return PatchProxy.isSupport(args, (Object)null, redirect, 11411)?(MovieDerivativeOrderBean)PatchProxy.accessDispatch(args, (Object)null, redirect, 11411):(MovieDerivativeOrderBean)adapter.getData();
  }

  /**
   * Writes location, channel and platform entries into the caller's map in place, replacing any
   * existing values for those keys. The map must therefore be mutable, and the caller sees the
   * added entries afterwards. withErrorHandler receives null as context because no order id is
   * involved.
   */
  public final Observable<AdBeanResponse> getAdList(Map<String, String> params, boolean refresh) {
    Object[] args = new Object[]{params, Byte.valueOf((byte)1)};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 1228879)) {
      return (Observable)PatchProxy.accessDispatch(args, this, redirect, 1228879);
    }
    params.put("longitude", String.valueOf(this.getLongitude()));
    params.put("latitude", String.valueOf(this.getLatitude()));
    params.put("channelId", String.valueOf(this.getChannelId()));
    params.put("clientType", this.getPlatform());
    // getChannelId is read again here. Only channel 1 adds carrier and browserUserAgent, so
    // channel 2 sends four extra keys while channel 1 sends six.
    if(this.getChannelId() == 1) {
      params.put("carrier", this.getDeviceCarrier());
      params.put("browserUserAgent", this.getUserAgent());
    }
    return this.createServiceWithCache(true).getADList(params).compose(this.withErrorHandler((Object)null));
  }

  /**
   * The arguments come in the order movieId, then orderId. getPayloadExtractor's function maps the
   * MovieResponseAdapter the endpoint declares to the bare MovieActivityStatusBean this method
   * returns.
   */
  public final Observable<MovieActivityStatusBean> getOrderActivityStatus2(long movieId, long orderId) {
    Object[] args = new Object[]{Long.valueOf(movieId), Long.valueOf(orderId)};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 13559)) {
      return (Observable)PatchProxy.accessDispatch(args, this, redirect, 13559);
    }
    Map<String, String> params = new HashMap<>();
    params.put("orderId", String.valueOf(orderId));
    params.put("channelId", String.valueOf(this.getChannelId()));
    params.put("movieId", String.valueOf(movieId));
    return this.createServiceWithCache(false).getOrderActivityStatus(params).compose(this.withErrorHandler(String.format("orderId: %d", new Object[]{Long.valueOf(orderId)}))).map(this.getPayloadExtractor());
  }

  /**
   * orderId fills the {order_id} path segment rather than a query value, giving for example
   * /order/v6/42/migrate.json. The payload is unwrapped from MovieResponseAdapter after error
   * handling.
   */
  public final Observable<MovieTicketEndorsementDesc> getEndorsementDesc2(long orderId, boolean refresh) {
    Object[] args = new Object[]{Long.valueOf(orderId), Byte.valueOf((byte)1)};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    return PatchProxy.isSupport(args, this, redirect, 13545702)?(Observable)PatchProxy.accessDispatch(args, this, redirect, 13545702):this.createServiceWithCache(true).getEndorsementDesc(orderId).compose(this.withErrorHandler(String.format("orderId: %d", new Object[]{Long.valueOf(orderId)}))).map(this.getPayloadExtractor());
  }

  /**
   * Sends Build.VERSION.RELEASE as sysVer along with count, channel and platform. The boxed count
   * is built once and reused by both the PatchProxy arguments and the error context. For orderId
   * 42, count 3 and release 13, the context reads "orderId: 42 count: 3 systemVersion: 13".
   */
  public final Observable<MovieOrderQuestion> getOrderQuestion2(long orderId, int count, boolean refresh) {
    Integer questionCount = Integer.valueOf(count);
    Object[] args = new Object[]{Long.valueOf(orderId), questionCount, Byte.valueOf((byte)1)};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 1447138)) {
      return (Observable)PatchProxy.accessDispatch(args, this, redirect, 1447138);
    }
    String systemVersion = Build.VERSION.RELEASE;
    return this.createServiceWithCache(true).getOrderQuestion(orderId, systemVersion, count, this.getChannelId(), this.getPlatform()).compose(this.withErrorHandler(String.format("orderId: %d count: %d systemVersion: %s", new Object[]{Long.valueOf(orderId), questionCount, systemVersion})));
  }

  /**
   * Only delegates to requestDeleteSeatOrder. Both methods check PatchProxy under their own ids,
   * so either one can be replaced on its own.
   */
  public final Observable<SeatOrderDeleteResultWrapper.SeatOrderDeleteResult> deleteSeatOrder2(long orderId, int scene) {
    Object[] args = new Object[]{Long.valueOf(orderId), Integer.valueOf(scene)};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    return PatchProxy.isSupport(args, this, redirect, 791121)?(Observable)PatchProxy.accessDispatch(args, this, redirect, 791121):this.requestDeleteSeatOrder(orderId, scene);
  }

  /**
   * Issues an HTTP DELETE through createUncachedService, with orderId in the path and scene as a
   * query value. SeatOrderDataMapper.INSTANCE then turns the SeatOrderDeleteResultWrapper into a
   * SeatOrderDeleteResult.
   */
  private Observable<SeatOrderDeleteResultWrapper.SeatOrderDeleteResult> requestDeleteSeatOrder(long orderId, int scene) {
    Object[] args = new Object[]{Long.valueOf(orderId), Integer.valueOf(scene)};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    return PatchProxy.isSupport(args, this, redirect, 10559126)?(Observable)PatchProxy.accessDispatch(args, this, redirect, 10559126):this.createUncachedService().deleteSeatOrder(orderId, scene).compose(this.withErrorHandler(String.format("orderId: %d", new Object[]{Long.valueOf(orderId)}))).map(SeatOrderDataMapper.INSTANCE);
  }

  /**
   * Uses createUncachedService and returns MovieOrderDialogWrapper exactly as the endpoint emits
   * it, with no payload map.
   */
  public final Observable<MovieOrderDialogWrapper> getOrderDialog2(long orderId) {
    Object[] args = new Object[]{Long.valueOf(orderId)};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    return PatchProxy.isSupport(args, this, redirect, 3659125)?(Observable)PatchProxy.accessDispatch(args, this, redirect, 3659125):this.createUncachedService().getOrderDialog(orderId).compose(this.withErrorHandler(String.format("orderId: %d", new Object[]{Long.valueOf(orderId)})));
  }

  /**
   * Posts a JSON body holding only the token from getToken, with content-type set to
   * application/json, through a proxy keyed by a separate base URL. Unlike the order calls, no
   * withErrorHandler is composed in, so errors reach the subscriber as the call emits them.
   */
  public final Observable<XiaomiWalletWrap> queryBindLogin2() {
    Object[] args = new Object[0];
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 4661577)) {
      return (Observable)PatchProxy.accessDispatch(args, this, redirect, 4661577);
    }
    XiaomiWalletBody body = new XiaomiWalletBody();
    body.token = getToken();
    return this.createServiceWithKey("https://usercenter-inf.example", true).queryBindLogin(body, "application/json");
  }

  /**
   * Uses the same body shape and keyed proxy as queryBindLogin2 but posts to bindLogin. A new body
   * is built on each call, so the token is read at call time.
   */
  public final Observable<XiaomiWalletWrap> bindLogin2() {
    Object[] args = new Object[0];
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 16079927)) {
      return (Observable)PatchProxy.accessDispatch(args, this, redirect, 16079927);
    }
    XiaomiWalletBody body = new XiaomiWalletBody();
    body.token = getToken();
    return this.createServiceWithKey("https://usercenter-inf.example", true).bindLogin(body, "application/json");
  }

  /**
   * Public static access to extractDerivativeOrder for code that already holds the adapter. It has
   * no PatchProxy check of its own, though the method it calls does.
   */
  public static MovieDerivativeOrderBean toDerivativeOrder(MovieResponseAdapter adapter) {
    return extractDerivativeOrder(adapter);
  }

  /**
   * Serializable holder for the order list that getSeatOrderList returns inside
   * MovieResponseAdapter; orders stays null until it is filled.
   */
  static class MovieOrderList implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieSeatOrder> orders;
    public MovieOrderList() {
    }
  }

  public interface MovieOrderApi {

    /**
     * Uses a prefer-network cache policy that expires after Integer.MAX_VALUE hours; the three map
     * keys from getSeatOrder become query values.
     */
    @Cache(CachePolicy.PREFER_NETWORK)
    @Expiration(value = Integer.MAX_VALUE, timeUnit = TimeUnit.HOURS)
    @GET("/queryorder/v1/detail.json")
    Observable<MovieSeatOrderWrapper> getSeatOrderDetail(@QueryMap Map<String, String> params);

    /**
     * Returns the wrapped bean, which extractDerivativeOrder later casts out of getData.
     */
    @GET("/derivatives/order/queryByMovieOrder.json")
    Observable<MovieResponseAdapter<MovieDerivativeOrderBean>> getDerivaticeDetail(@QueryMap Map<String, String> params);

    @GET("queryorder/v1/position/list.json")
    Observable<AdBeanResponse> getADList(@QueryMap Map<String, String> params);

    @GET("/media/activity/ticketStub/activityStatus")
    Observable<MovieResponseAdapter<MovieActivityStatusBean>> getOrderActivityStatus(@QueryMap Map<String, String> params);

    /**
     * Uses the same prefer-network policy as the detail call but expires after 3 minutes. cate is
     * sent as a query value, and needAuthorization is sent as a request header rather than a
     * parameter.
     */
    @Cache(CachePolicy.PREFER_NETWORK)
    @Expiration(
            value = 3L,
            timeUnit = TimeUnit.MINUTES
    )
    @GET("orderquery/v7/user/orders.json")
    Observable<MovieResponseAdapter<MovieOrderList>> getSeatOrderList(@Query("cate") int cate, @Header("needAuthorization") boolean needAuthorization);

    @GET("/order/v6/{order_id}/migrate.json")
    Observable<MovieResponseAdapter<MovieTicketEndorsementDesc>> getEndorsementDesc(@Path("order_id") long orderId);

    @GET("/createorder/v1/cscenter/{orderId}/questions.json")
    Observable<MovieOrderQuestion> getOrderQuestion(@Path("orderId") long orderId, @Query("sysVer") String sysVer, @Query("count") int count, @Query("channelId") int channelId, @Query("clientType") String clientType);

    @DELETE("/order/v5/order/{orderId}.json")
    Observable<SeatOrderDeleteResultWrapper> deleteSeatOrder(@Path("orderId") long orderId, @Query("scene") int scene);

    @GET("/queryorder/v3/fixSuccessPopup.json")
    Observable<MovieOrderDialogWrapper> getOrderDialog(@Query("orderId") long orderId);

    @FormUrlEncoded
    @POST("/market/share/bonus/share.json")
    Observable<NodeResponse<String>> redEnvelopeShare(@Field("avatarUrl") String avatarUrl, @Field("nickName") String nickName, @Field("token") String token, @Field("bonusCode") String bonusCode, @Field("bonusId") String bonusId, @Field("channelId") int channelId);

    /**
     * The content-type value is passed as a header argument on each call; both passport calls take
     * the same body type.
     */
    @POST("/passport/api/passport/v1/queryBindLogin")
    Observable<XiaomiWalletWrap> queryBindLogin(@Body XiaomiWalletBody body, @Header("content-type") String contentType);

    @POST("/passport/api/passport/v1/bindLogin")
    Observable<XiaomiWalletWrap> bindLogin(@Body XiaomiWalletBody body, @Header("content-type") String contentType);
  }
}
