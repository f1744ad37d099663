/*
 * Builds query maps for the deal, coupon, cartoon and recommendation endpoints and turns each
 * MovieDealsListApi call into an rx Observable. Instances come only from create, which hands the
 * context and the IMovieRetrofitFacade from RetrofitFacadeHolder to BaseMovieService2. Each
 * request method fills a map, often trims it with removeEmptyValues, and picks a cached or
 * uncached service. It then composes withErrorHandler with the same parameters and, for wrapped
 * responses, maps through getPayloadExtractor. Every method that checks PatchProxy returns the
 * dispatched result and skips its body when isSupport reports a redirect.
 */
package com.meituan.android.movie.tradebase.service;

import android.content.Context;

import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.model.MovieDealCouponDrawInfo;
import com.meituan.android.movie.tradebase.deal.model.MovieDealMyCoupon;
import com.meituan.android.movie.tradebase.deal.model.MovieDealUnclaimedCoupon;
import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;
import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieCartoonListBean;
import com.meituan.android.movie.tradebase.orderdetail.bean.MovieRecommendBean;
import com.meituan.android.movie.tradebase.pay.model.model2.DealCouponListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;

public final class MovieDealService extends BaseMovieService2<MovieDealService.MovieDealsListApi> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface MovieDealsListApi {
        @GET("/nexus/createorder/ext/deal/couponList.json")
        @Cache(CachePolicy.IGNORE_CACHE)
        Observable<MovieResponseAdapter<DealCouponListBean>> couponList(@QueryMap Map<String, String> map);

        /**
         * movieId fills the {movieId} path segment, and getCartoonList2 also repeats it inside the
         * query map.
         */
        @GET("/mallpro/v2/movie/{movieId}/deals.json")
        Observable<MovieCartoonListBean> getCartoonList(@Path("movieId") long movieId, @QueryMap Map<String, String> map);

        @GET("/market/coupon/center/cinema/list.json")
        @Cache(CachePolicy.IGNORE_CACHE)
        Observable<MovieResponseAdapter<MovieDealUnclaimedCoupon>> getDealCouponList(@QueryMap Map<String, String> map);

        @GET("/goods/queryDealList.json")
        @Cache(CachePolicy.IGNORE_CACHE)
        Observable<MovieResponseAdapter<MovieDealList>> getDealList(@QueryMap Map<String, String> map);

        @GET("/coupon/user/cinema/coupon/list.json")
        @Cache(CachePolicy.IGNORE_CACHE)
        Observable<MovieResponseAdapter<MovieDealMyCoupon>> getDealMyCouponList(@QueryMap Map<String, String> map);

        @GET("queryorder/v1/recommend.json")
        Observable<MovieResponseAdapter<MovieRecommendBean>> getRecommendList(@QueryMap Map<String, String> map);

        /**
         * Form-encoded POST: fieldMap becomes the request body and queryMap becomes the URL query
         * string.
         */
        @FormUrlEncoded
        @POST("/market/user/center/draw.json")
        Observable<MovieMmcsResponse<MovieDealCouponDrawInfo>> postDrawCoupon(@FieldMap Map<String, String> fieldMap, @QueryMap Map<String, String> queryMap);

        /**
         * Takes userId and orderIds as separate query parameters rather than as a map.
         */
        @GET("/ordercenter/release.json")
        Observable<MovieDealOrderRelease> releaseDealOrder(@Query("userId") long userId, @Query("orderIds") String orderIds);
    }

    /**
     * Static factory and the only way to get an instance, since the constructor is private. It
     * fetches the Retrofit facade for the given context from RetrofitFacadeHolder.
     */
    public static MovieDealService create(Context context) {
        Object[] args = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = MovieDealService.changeQuickRedirect;
        if (!PatchProxy.isSupport(args, null, changeQuickRedirect, 12921158)) {
            return new MovieDealService(context, RetrofitFacadeHolder.getRetrofitFacade(context));
        }
        return (MovieDealService) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12921158);
    }

    /**
     * Java requires the super call first, so the base service is always constructed with
     * MovieDealsListApi.class before the PatchProxy check runs. A redirect here adds dispatched
     * work but does not replace that setup.
     */
    private MovieDealService(Context context, IMovieRetrofitFacade movieRetrofitFacade) {
        super(context, movieRetrofitFacade, MovieDealsListApi.class);
        Object[] args = {context, movieRetrofitFacade};
        ChangeQuickRedirect changeQuickRedirect = MovieDealService.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8291611)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8291611);
        }
    }

    /**
     * Builds the deal-list query for a chosen show. It starts from the shared cinema params with
     * channel 13, then adds show time, seat count, movie, coordinates, order id and pay price,
     * plus channelId and a fixed categoryId of "-1". For example, cinemaId 42, seatNum 2 and
     * totalPrice 79.5 send cinemaId=42, channel=13, seatNum=2 and moviePayPrice=79.5.
     */
    public final Observable<MovieDealList> getSeatDeals(long cinemaId, long showTime, int seatNum, long movieId, double lng, double lat, long orderId, double totalPrice, int picSize, String from, boolean isPosApp, int page, long isLocationSelect) {
        Object[] args = new Object[]{new Long(cinemaId), new Long(showTime), new Integer(seatNum), new Long(movieId), new Double(lng), new Double(lat), new Long(orderId), new Double(totalPrice), new Integer(13), from, (byte) 1, new Integer(-1), new Long(-1)};
        ChangeQuickRedirect changeQuickRedirect = MovieDealService.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1248003)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1248003);
        }
        // channel is fixed at 13 here, whereas getDeals goes through getDealListRequest with 12.
        Map<String, String> buildCinemaParams = buildCinemaParams(cinemaId, 13, from);
        buildCinemaParams.put("showTime", String.valueOf(showTime));
        buildCinemaParams.put("seatNum", String.valueOf(seatNum));
        buildCinemaParams.put("relateMovieId", String.valueOf(movieId));
        // String.valueOf on a double gives Java's decimal form: 116.4 becomes "116.4" and 80
        // becomes "80.0".
        buildCinemaParams.put("lng", String.valueOf(lng));
        buildCinemaParams.put("lat", String.valueOf(lat));
        buildCinemaParams.put("movieOrderId", String.valueOf(orderId));
        buildCinemaParams.put("moviePayPrice", String.valueOf(totalPrice));
        buildCinemaParams.put("channelId", String.valueOf(getChannelId()));
        buildCinemaParams.put("categoryId", "-1");
        // Filtering runs after every put, so it covers the base params as well as the show fields.
        // The same trimmed map instance then goes both to the request and to withErrorHandler.
        removeEmptyValues(buildCinemaParams);
        // Uses the cached service variant, then extracts the payload from the MovieResponseAdapter
        // wrapper.
        Observable compose = createServiceWithCache(true).getDealList(buildCinemaParams).compose(withErrorHandler(buildCinemaParams));
        return compose.map(getPayloadExtractor());
    }

    /**
     * Queries the cinema coupon-center list for page 1 only, with platformType 0. enterType is the
     * caller's type and version_name comes from getAdxId().
     */
    public final Observable<MovieDealUnclaimedCoupon> getUnclaimedCoupons(long id, String type, boolean needCache) {
        Object[] args = {new Long(id), type, (byte) 1};
        ChangeQuickRedirect changeQuickRedirect = MovieDealService.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8147542)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8147542);
        }
        Map hashMap = new HashMap();
        hashMap.put("enterType", type);
        hashMap.put("pageNum", "1");
        hashMap.put("platformType", "0");
        hashMap.put("cinemaId", String.valueOf(id));
        hashMap.put("version_name", getAdxId());
        hashMap.put("channelId", String.valueOf(getChannelId()));
        // A user id of -1 is treated as absent: the userid key is left out entirely rather than
        // sent as -1.
        if (-1 != getUserId()) {
            hashMap.put("userid", String.valueOf(getUserId()));
        }
        removeEmptyValues(hashMap);
        Observable compose = createServiceWithCache(true).getDealCouponList(hashMap).compose(withErrorHandler(hashMap));
        return compose.map(getPayloadExtractor());
    }

    /**
     * Sends only platformType 0 and cinemaId, with no channelId or version_name, unlike the other
     * coupon calls.
     */
    public final Observable<DealCouponListBean> getCouponList(long cinemaId, String from, boolean needCache) {
        Object[] args = {new Long(cinemaId), from, (byte) 1};
        ChangeQuickRedirect changeQuickRedirect = MovieDealService.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12168985)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12168985);
        }
        Map hashMap = new HashMap();
        hashMap.put("platformType", "0");
        hashMap.put("cinemaId", String.valueOf(cinemaId));
        removeEmptyValues(hashMap);
        Observable compose = createServiceWithCache(true).couponList(hashMap).compose(withErrorHandler(hashMap));
        return compose.map(getPayloadExtractor());
    }

    public final Observable<MovieDealMyCoupon> getMyCoupons(long id, boolean needCache) {
        Object[] args = {new Long(id), (byte) 1};
        ChangeQuickRedirect changeQuickRedirect = MovieDealService.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9917342)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9917342);
        }
        // productType, clientType and the cinema id always go in. version_name comes from
        // getAdxId(), not from the caller.
        Map hashMap = new HashMap();
        hashMap.put("productType", "2");
        hashMap.put("clientType", "android");
        hashMap.put("cinemaId", String.valueOf(id));
        hashMap.put("version_name", getAdxId());
        hashMap.put("channelId", String.valueOf(getChannelId()));
        removeEmptyValues(hashMap);
        // The map given to withErrorHandler is the filtered instance, the same one the request
        // used.
        Observable compose = createServiceWithCache(true).getDealMyCouponList(hashMap).compose(withErrorHandler(hashMap));
        return compose.map(getPayloadExtractor());
    }

    /**
     * Works in two steps. Each fingerprint emitted by getFingerprint() is handed through flatMap
     * to a DrawCouponFunc built from this service, activityId and activityCode, and callers
     * receive the Observable that flatMap produces.
     */
    public final Observable<MovieDealCouponDrawInfo> drawCoupon(int activityId, String activityCode) {
        Object[] args = {new Integer(activityId), activityCode};
        ChangeQuickRedirect changeQuickRedirect = MovieDealService.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15177941)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15177941);
        }
        return getFingerprint().flatMap(new DrawCouponFunc(this, activityId, activityCode));
    }

    /**
     * Sends activityId and activityCode as form fields and clientType plus channelId as URL query,
     * then unwraps the MovieMmcsResponse payload.
     */
    private Observable<MovieDealCouponDrawInfo> drawCouponRequest(int activityId, String activityCode, String fingerPrint) {
        Object[] args = {new Integer(activityId), activityCode, fingerPrint};
        ChangeQuickRedirect changeQuickRedirect = MovieDealService.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 641113)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 641113);
        }
        // TreeMaps iterate keys in sorted order, so activityCode comes before activityId and
        // channelId before clientType.
        Map fields = new TreeMap();
        fields.put("activityId", String.valueOf(activityId));
        fields.put("activityCode", activityCode);
        Map query = new TreeMap();
        query.put("clientType", getPlatform());
        query.put("channelId", String.valueOf(getChannelId()));
        // allParams exists only for error reporting. query is copied first and fields second, so
        // on a shared key the field value would win; the current keys do not overlap.
        Map allParams = new HashMap();
        allParams.putAll(query);
        allParams.putAll(fields);
        // Goes through createUncachedService rather than the cached variant.
        Observable compose = createUncachedService().postDrawCoupon(fields, query).compose(withErrorHandler(allParams));
        return compose.map(getPayloadExtractor());
    }

    /**
     * Fetches the cinema deal list through getDealListRequest with channel 12, then passes each
     * result through DealListMapper.INSTANCE.
     */
    public final Observable<MovieDealList> getDeals(long cinemaId, String from, boolean needCache) {
        Object[] args = {new Long(cinemaId), from, (byte) 1};
        ChangeQuickRedirect changeQuickRedirect = MovieDealService.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16080524)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16080524);
        }
        return getDealListRequest(cinemaId, 12, from, true).map(DealListMapper.INSTANCE);
    }

    /**
     * Unlike getSeatDeals, lng and lat come from the service's own getLongitude and getLatitude,
     * and the map is not passed through removeEmptyValues. needCache chooses the service variant
     * through createServiceWithCache.
     */
    private Observable<MovieDealList> getDealListRequest(long cinemaId, int channel, String from, boolean needCache) {
        Object[] args = {new Long(cinemaId), new Integer(12), from, needCache ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = MovieDealService.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3460942)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3460942);
        }
        Map buildCinemaParams = buildCinemaParams(cinemaId, 12, from);
        buildCinemaParams.put("lng", String.valueOf(getLongitude()));
        buildCinemaParams.put("lat", String.valueOf(getLatitude()));
        Observable compose = createServiceWithCache(needCache).getDealList(buildCinemaParams).compose(withErrorHandler(buildCinemaParams));
        return compose.map(getPayloadExtractor());
    }

    /**
     * Shared base query. version_name takes the caller's from string rather than getAdxId().
     * userid is omitted when the user id is -1.
     */
    private Map<String, String> buildCinemaParams(long cinemaId, int channel, String from) {
        Object[] args = new Object[]{new Long(cinemaId), new Integer(channel), from};
        ChangeQuickRedirect changeQuickRedirect = MovieDealService.changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, changeQuickRedirect, 7239567)) {
            // Returns a new HashMap per call, so callers can add keys and filter it without
            // affecting other requests.
            Map<String, String> hashMap = new HashMap();
            hashMap.put("cinemaId", String.valueOf(cinemaId));
            // channel is written exactly as given: 13 from getSeatDeals and 12 from
            // getDealListRequest.
            hashMap.put("channel", String.valueOf(channel));
            hashMap.put("version_name", from);
            hashMap.put("channelId", String.valueOf(getChannelId()));
            if (-1 != getUserId()) {
                hashMap.put("userid", String.valueOf(getUserId()));
            }
            return hashMap;
        }
        return (Map) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7239567);
    }

    /**
     * Releases the given orders for the current user: getUserId() goes into the userId query
     * parameter as it is.
     */
    public final Observable<MovieDealOrderRelease> releaseOrder(String orderIds) {
        Object[] args = {orderIds};
        ChangeQuickRedirect changeQuickRedirect = MovieDealService.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12008625)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12008625);
        }
        // The error handler gets a string tag instead of a map: orderIds "101,102" yields
        // "orderIds:101,102". No payload extraction follows, because MovieDealOrderRelease is
        // itself the response type.
        return createUncachedService().releaseDealOrder(getUserId(), orderIds).compose(withErrorHandler(String.format("orderIds:%s", new Object[]{orderIds})));
    }

    /**
     * The TreeMap serves as both the query and the error context. movieId is sent in the path and
     * again as a movieId query key, and from is sent under the key entry.
     */
    public final Observable<MovieCartoonListBean> getCartoonList2(long movieId, String from) {
        Object[] args = {new Long(movieId), from};
        ChangeQuickRedirect changeQuickRedirect = MovieDealService.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14694587)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14694587);
        }
        Map treeMap = new TreeMap();
        treeMap.put("movieId", String.valueOf(movieId));
        treeMap.put("entry", from);
        return createUncachedService().getCartoonList(movieId, treeMap).compose(withErrorHandler(treeMap));
    }

    /**
     * Sends only cinemaId over the uncached service and unwraps the MovieResponseAdapter payload.
     */
    public final Observable<MovieRecommendBean> getRecommendList2(long cinemaId) {
        Object[] args = {new Long(cinemaId)};
        ChangeQuickRedirect changeQuickRedirect = MovieDealService.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14559794)) {
            return (Observable) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14559794);
        }
        Map treeMap = new TreeMap();
        treeMap.put("cinemaId", String.valueOf(cinemaId));
        Observable compose = createUncachedService().getRecommendList(treeMap).compose(withErrorHandler(treeMap));
        return compose.map(getPayloadExtractor());
    }

    /**
     * Public static entry point that forwards to mapDealListImpl. Without a PatchProxy redirect,
     * the list comes back as the same, unchanged object.
     */
    public static MovieDealList mapDealList(MovieDealList movieDealList) {
        return mapDealListImpl(movieDealList);
    }

    /**
     * Static route into the private drawCouponRequest for code holding a service instance. The
     * fingerprint argument is forwarded as given.
     */
    public static Observable requestDrawCoupon(MovieDealService service, int activityId, String activityCode, String fingerPrint) {
        return service.drawCouponRequest(activityId, activityCode, fingerPrint);
    }

    /**
     * Acts as an identity mapping unless PatchProxy redirects it. The same MovieDealList reference
     * is returned, so callers see the original object, not a copy.
     */
    private static MovieDealList mapDealListImpl(MovieDealList movieDealList) {
        Object[] args = new Object[]{movieDealList};
        ChangeQuickRedirect changeQuickRedirect = MovieDealService.changeQuickRedirect;
        if (!PatchProxy.isSupport(args, null, changeQuickRedirect, 9198443)) {
            return movieDealList;
        }
        return (MovieDealList) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9198443);
    }
}
