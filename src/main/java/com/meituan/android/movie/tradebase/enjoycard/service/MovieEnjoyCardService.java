/*
 * Builds the enjoy-card requests and passes them to the nested MovieEnjoyCardServiceApi interface,
 * which is handed to BaseMovieService2 as its API class. Callers get an instance from getInstance
 * and then call a request method. Each request method first lets PatchProxy replace it, then calls
 * the matching interface method. The two POSTs collect form fields in a TreeMap that also takes a
 * fingerprint from getFingerprint. The GETs pass their arguments straight through as query
 * parameters, and only the balance call unwraps its reply, through MmcsDataExtractor.
 */
package com.meituan.android.movie.tradebase.enjoycard.service;

import android.content.Context;

import com.google.gson.Gson;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.enjoycard.model.MovieEnjoyCardMoneyLeft;
import com.meituan.android.movie.tradebase.enjoycard.model.MovieEnjoyCardSignParameter;
import com.meituan.android.movie.tradebase.enjoycard.model.MovieEnjoyCardTransDetailModel;
import com.meituan.android.movie.tradebase.enjoycard.model.MovieEnjoyCardTransListModel;
import com.meituan.android.movie.tradebase.enjoycard.model.MovieEnjoyCardUseOrNotModel;
import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;
import com.meituan.android.movie.tradebase.service.BaseMovieService2;
import com.meituan.android.movie.tradebase.service.MmcsDataExtractor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.Map;
import java.util.TreeMap;

/**
 * Client for the enjoy-card endpoints. Each public method returns the request as an rx.Observable of its
 * response model.
 */
public class MovieEnjoyCardService extends BaseMovieService2<MovieEnjoyCardService.MovieEnjoyCardServiceApi> {
    /**
     * Static hook read by every PatchProxy check in this class; when PatchProxy.isSupport reports
     * a replacement, the method body is skipped and the result of PatchProxy.accessDispatch is
     * returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Without a patch, each call builds a new service with the Retrofit facade that
     * RetrofitFacadeHolder supplies for the same context.
     */
    public static MovieEnjoyCardService getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "b2a571d6c2d8d74a46100d0826ba0ff4", 4611686018427387904L, new Class[]{Context.class}, MovieEnjoyCardService.class)) {
            return (MovieEnjoyCardService)PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "b2a571d6c2d8d74a46100d0826ba0ff4", new Class[]{Context.class}, MovieEnjoyCardService.class);
        }
        return new MovieEnjoyCardService(context, RetrofitFacadeHolder.getRetrofitFacade(context));
    }

    /**
     * Private, so instances come only from getInstance; super receives
     * MovieEnjoyCardServiceApi.class, which is the type the create...Service factories below
     * return.
     */
    private MovieEnjoyCardService(Context context, IMovieRetrofitFacade iMovieRetrofitFacade) {
        super(context, iMovieRetrofitFacade, MovieEnjoyCardServiceApi.class);
        // The patch check can only come after super, because Java requires the superclass
        // constructor call first; without a patch the constructor does nothing more.
        if (PatchProxy.isSupport(new Object[]{context, iMovieRetrofitFacade}, this, changeQuickRedirect, false, "a8d690901104e97c36fb361f7e1e9f22", 4611686018427387904L, new Class[]{Context.class, IMovieRetrofitFacade.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, iMovieRetrofitFacade}, this, changeQuickRedirect, false, "a8d690901104e97c36fb361f7e1e9f22", new Class[]{Context.class, IMovieRetrofitFacade.class}, void.class);
            return;
        }
    }

    /**
     * 获取签名参数
     * uuid
     */
    public final rx.Observable<MovieEnjoyCardSignParameter> getSignParameter2(String uuid, long channelId, int clientType, String version, int type) {
        // The primitives are boxed into Long and Integer so they fit the Object array, while the
        // Class array names Long.TYPE and Integer.TYPE to match this method's primitive signature.
        if (PatchProxy.isSupport(new Object[]{uuid, new Long(channelId), new Integer(clientType), version, new Integer(type)}, this, changeQuickRedirect, false, "e0a726a3637f05a4ce59e02fc69e83e6", 4611686018427387904L, new Class[]{String.class, Long.TYPE, Integer.TYPE, String.class, Integer.TYPE}, rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[]{uuid, new Long(channelId), new Integer(clientType), version, new Integer(type)}, this, changeQuickRedirect, false, "e0a726a3637f05a4ce59e02fc69e83e6", new Class[]{String.class, Long.TYPE, Integer.TYPE, String.class, Integer.TYPE}, rx.Observable.class);
        }
        // The TreeMap keeps its keys sorted. For example, channelId 5, clientType 1 and type 2
        // iterate as channelId=5, clientType=1, fingerprint, type=2, version.
        Map<String, String> map = new TreeMap<String, String>();
        // The fingerprint key is written only by this callback when getFingerprint emits; if it
        // emits nothing, the map carries no fingerprint key.
        getFingerprint().doOnNext(fingerprint -> map.put("fingerprint", fingerprint)).subscribe();
        map.put("channelId", String.valueOf(channelId));
        map.put("clientType", String.valueOf(clientType));
        map.put("version", version);
        map.put("type", String.valueOf(type));
        // Only this call goes through createCachedService, with a new Gson and false; uuid travels
        // as the request header and the map as url-encoded form fields.
        return createCachedService(new Gson(), false).getSignParameter(uuid, map);
    }

    /**
     * 更新是否使用余额卡
     */
    public final rx.Observable<MovieEnjoyCardUseOrNotModel> updateUseEnjoyCard(String balanceType, boolean paySwitch) {

        // paySwitch reaches PatchProxy as a Byte, 1 for true and 0 for false, while the Class
        // array still declares Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{balanceType, new Byte(paySwitch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "35ed220cc29d9c5f225dbe3899434f68", 4611686018427387904L, new Class[]{String.class, Boolean.TYPE}, rx.Observable.class)) {
            return (rx.Observable<MovieEnjoyCardUseOrNotModel>) PatchProxy.accessDispatch(new Object[]{balanceType, new Byte(paySwitch ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "35ed220cc29d9c5f225dbe3899434f68", new Class[]{String.class, Boolean.TYPE}, rx.Observable.class);
        }

        // Sorted again, so a call with a balance type and a true switch iterates as balanceType,
        // fingerprint, paySwitch=true, with the fingerprint taken from the getFingerprint
        // subscription.
        Map<String, String> map = new TreeMap<>();
        getFingerprint().doOnNext(fingerprint -> map.put("fingerprint", fingerprint)).subscribe();
        map.put("balanceType", balanceType);
        // String.valueOf turns the flag into the text true or false, which is the form-field value
        // sent.
        map.put("paySwitch", String.valueOf(paySwitch));
        return createDefaultService().updateIsUseEnjoyCard(map);

    }


    /**
     * 获取用户余额卡余额
     */
    public final rx.Observable<MovieEnjoyCardMoneyLeft> getEnjoyCardMoneyLeft2(String balanceType, boolean needRetry) {

        if (PatchProxy.isSupport(new Object[]{balanceType, new Byte((byte) 0)}, this, changeQuickRedirect, false, "e5908b7df1009fd848971adf89668cd1", 4611686018427387904L, new Class[]{String.class, Boolean.TYPE}, rx.Observable.class)) {
            return (rx.Observable<MovieEnjoyCardMoneyLeft>) PatchProxy.accessDispatch(new Object[]{balanceType, new Byte((byte) 0)}, this, changeQuickRedirect, false, "e5908b7df1009fd848971adf89668cd1", new Class[]{String.class, Boolean.TYPE}, rx.Observable.class);
        }

        // The raw reply is a MovieMmcsResponse wrapper. Mapping it through the shared
        // MmcsDataExtractor.instance yields the inner MovieEnjoyCardMoneyLeft, and the cast fixes
        // the element type of the mapped Observable. This is the one call built with
        // createServiceWithCache(false).
        return (rx.Observable<MovieEnjoyCardMoneyLeft>) (createServiceWithCache(false).getEnjoyCardMoneyLeft(balanceType))
                .map(MmcsDataExtractor.instance);
    }


    /**
     * 获取用户余额卡消费记录列表
     */
    public final rx.Observable<MovieEnjoyCardTransListModel> getEnjoyCardTrans(String balanceType, int filterType, int pageNum) {

        if (PatchProxy.isSupport(new Object[]{balanceType, new Integer(filterType), new Integer(pageNum)}, this, changeQuickRedirect, false, "2d365d449ca56f4187008fa0b57f33ea", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, rx.Observable.class)) {
            return (rx.Observable<MovieEnjoyCardTransListModel>) PatchProxy.accessDispatch(new Object[]{balanceType, new Integer(filterType), new Integer(pageNum)}, this, changeQuickRedirect, false, "2d365d449ca56f4187008fa0b57f33ea", new Class[]{String.class, Integer.TYPE, Integer.TYPE}, rx.Observable.class);
        }

        // filterType and pageNum go out unchanged as query parameters; the caller chooses each
        // page number, and the reply covers only that page.
        return createDefaultService().getMovieEnjoyCardTrans(balanceType, filterType, pageNum);

    }


    /**
     * 获取用户单笔支付记录
     */
    public final rx.Observable<MovieEnjoyCardTransDetailModel> getEnjoyCardTransDetail(String balanceType, String orderId, String uniqueKey) {

        if (PatchProxy.isSupport(new Object[]{balanceType, orderId, uniqueKey}, this, changeQuickRedirect, false, "82759edc610017287e6bbea79f20398b", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, rx.Observable.class)) {
            return (rx.Observable<MovieEnjoyCardTransDetailModel>) PatchProxy.accessDispatch(new Object[]{balanceType, orderId, uniqueKey}, this, changeQuickRedirect, false, "82759edc610017287e6bbea79f20398b", new Class[]{String.class, String.class, String.class}, rx.Observable.class);
        }


        // No argument is checked here; balanceType, orderId and uniqueKey go out unchanged as the
        // three query parameters of the detail GET.
        return createDefaultService().getMovieEnjoyCardTransDetail(balanceType, orderId, uniqueKey);

    }

    public interface MovieEnjoyCardServiceApi {

        /**
         * 获取签名
         */
        @FormUrlEncoded
        @POST("/coupon/balance/card/bind/param.json")
        public rx.Observable<MovieEnjoyCardSignParameter> getSignParameter(@Header("uuid") String uuid, @FieldMap Map<String, String> stringTypeMap);

        /**
         * Posts the sorted field map built by updateUseEnjoyCard; the reply is parsed straight
         * into MovieEnjoyCardUseOrNotModel with no wrapper.
         */
        @FormUrlEncoded
        @POST("/coupon/user/balance/card/payswitch.json")
        public rx.Observable<MovieEnjoyCardUseOrNotModel> updateIsUseEnjoyCard(@FieldMap Map<String, String> stringTypeMap);


        /**
         * Unlike the other endpoints, this reply is declared as a MovieMmcsResponse wrapper, which
         * is why getEnjoyCardMoneyLeft2 maps it before returning.
         */
        @GET("/coupon/user/balance/card/amount.json")
        public rx.Observable<MovieMmcsResponse<MovieEnjoyCardMoneyLeft>> getEnjoyCardMoneyLeft(@Query("balanceType") String balanceType);

        /**
         * 获取影院余额卡消费记录列表
         *
         * @param balanceType 电影余额类型
         * @param filterType  筛选类型
         * @param pageNum     页码
         */
        @GET("/coupon/user/balance/card/record/list.json")
        public rx.Observable<MovieEnjoyCardTransListModel> getMovieEnjoyCardTrans(@Query("balanceType") String balanceType, @Query("filterType") int filterType, @Query("pageNum") int pageNum);

        /**
         * 获取影院余额卡消费记录详情
         *
         * @param balanceType 电影余额类型
         * @param orderId     订单id
         * @param uniqueKey   订单unique key
         */
        @GET("/coupon/user/balance/card/record/detail.json")
        public rx.Observable<MovieEnjoyCardTransDetailModel> getMovieEnjoyCardTransDetail(@Query("balanceType") String balanceType, @Query("orderId") String orderId, @Query("uniqueKey") String uniqueKey);


    }
}
