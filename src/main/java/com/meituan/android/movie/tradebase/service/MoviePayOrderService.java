/*
 * Builds and sends the payment-flow requests for a seat order as RxJava Observables over
 * MoviePayOrderApi: activity coupons, bindable coupon types, price calculation, unpaid-order
 * lookup, seat order submission, single and multi-part payment, and protocol agreement. Apart from
 * getCouponTypeList, each public request method first subscribes to getFingerprint() and flatMaps
 * the emitted value into a function object built from this service and the call's arguments. Each
 * private request method fills a sorted TreeMap of query fields and a second map of extra fields,
 * then calls the API, and a public static ...For bridge lets other classes run it. Responses pass
 * through the inherited error handling, and five of the calls also go through the payload
 * extractor. Static check methods throw MovieServerException for unsuccessful results, and
 * MoviePayOrderParams with its builder carries the inputs of the two pay calls.
 */
package com.meituan.android.movie.tradebase.service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.meituan.android.movie.tradebase.ResponseTypeAdapterFactory;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDealItemParam;
import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDerivativeItemParam2;
import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.meituan.android.movie.tradebase.pay.model.DealPayMoneyBean;
import com.meituan.android.movie.tradebase.pay.model.DerivativeSkuSelectedResult;
import com.meituan.android.movie.tradebase.pay.model.MovieActivityCouponBean;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MovieMultiPayInfo;
import com.meituan.android.movie.tradebase.pay.model.MoviePostBalanceCard;
import com.meituan.android.movie.tradebase.pay.model.MovieProtocolInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieSinglePayInfo;
import com.meituan.android.movie.tradebase.pay.model.model2.BindCouponTypeBean;
import com.meituan.android.movie.tradebase.pay.model.model2.ChosenDealItemSubmitPayParam;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceCellsBean;
import com.meituan.android.movie.tradebase.pay.seat.SeatPayPresenter.SeatLoadParams;
import com.meituan.android.movie.tradebase.seat.model.SeatSelectParam;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.RsaEncryptor;
import com.meituan.android.movie.tradebase.util.convert.MovieCouponConverter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import rx.Observable;

/**
 * Extends BaseMovieService2 typed to MoviePayOrderApi; createService, createCachedService,
 * createUncachedService, withErrorHandler, getPayloadExtractor, handleFluidErrors and the channel,
 * platform, city and location getters come from that superclass chain. Instances come only from
 * create2, because the constructor is private.
 */
public final class MoviePayOrderService extends BaseMovieService2<MoviePayOrderApi> {
    /**
     * Shared redirect handed to every PatchProxy check in this outer class. When
     * PatchProxy.isSupport returns true for it and a method's id, the method returns whatever
     * PatchProxy.accessDispatch gives and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson passed to createService and createCachedService. It registers deserializers for
     * MoviePayOrderBean and MoviePriceCellsBean plus the ResponseTypeAdapterFactory. Request
     * fields are serialized with fresh plain Gson instances instead, so these adapters never shape
     * the outgoing JSON.
     */
    public Gson gson2;

    /**
     * Passes MoviePayOrderApi.class up to the base class, then builds gson2. If the PatchProxy
     * check takes the call, the body returns before that assignment and gson2 stays null.
     */
    private MoviePayOrderService(Context context, IMovieRetrofitFacade retrofitFacade) {
        super(context, retrofitFacade, MoviePayOrderApi.class);
        Object[] objArr = {context, retrofitFacade};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10673851)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10673851);
            return;
        }
        this.gson2 = new GsonBuilder().registerTypeAdapter(MoviePayOrderBean.class, new MoviePayOrderBean.MoviePayOrderDeserializer()).registerTypeAdapter(MoviePriceCellsBean.class, new MoviePriceCellsBean.CellsBeanDeserializer()).registerTypeAdapterFactory(new ResponseTypeAdapterFactory()).create();
    }

    /**
     * The sole way to get a service: it fetches the retrofit facade for the context from
     * RetrofitFacadeHolder and returns a new service on every call, so a caller that wants one
     * shared instance must keep the result itself.
     */
    public static MoviePayOrderService create2(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8085230) ? (MoviePayOrderService) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8085230) : new MoviePayOrderService(context, RetrofitFacadeHolder.getRetrofitFacade(context));
    }

    /**
     * Throws MovieServerException carrying the adapter's error message and error code when its
     * success flag is false; a successful adapter returns silently. A null adapter fails with
     * NullPointerException when success is read. verifyResponse is the public way in.
     */
    private static void checkResponse(MovieResponseAdapter movieResponseAdapter) {
        Object[] objArr = {movieResponseAdapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2922182)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2922182);
        } else if (!movieResponseAdapter.success) {
            throw new MovieServerException(movieResponseAdapter.getErrorMessage(), movieResponseAdapter.getErrorCode());
        }
    }

    /**
     * Looks up an activity coupon. As requestActivityCoupon maps them, str is the activity code, i
     * the activity id, j the cinema id and j2 the movie id. The request chain is built inside the
     * flatMap, once for each fingerprint that getFingerprint() emits.
     */
    public final Observable<MovieActivityCouponBean> getActivityCoupon(String str, int i, long j, long j2) {
        Object[] objArr = {str, Integer.valueOf(i), new Long(j), new Long(j2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 105887)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 105887);
        }
        return getFingerprint().flatMap(new ActivityCouponFunc(this, str, i, j, j2));
    }

    /**
     * str2 is the fingerprint, and every other value is turned into a String before it goes into
     * the map. For example, i = 12, j = 301 and j2 = 4005 give activityId "12", cinemaId "301" and
     * movieId "4005".
     */
    private Observable requestActivityCoupon(String str, int i, long j, long j2, String str2) {
        Object[] objArr = {str, Integer.valueOf(i), new Long(j), new Long(j2), str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6907748)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6907748);
        }
        // A TreeMap keeps its keys in sorted order, so the fields are iterated as activityCode,
        // activityId, channelId and so on, whatever order they were put in.
        TreeMap treeMap = new TreeMap();
        treeMap.put("channelId", String.valueOf(getChannelId()));
        treeMap.put("clientType", getPlatform());
        treeMap.put("version_name", getAdxId());
        treeMap.put("activityCode", str);
        treeMap.put("activityId", String.valueOf(i));
        treeMap.put("cinemaId", String.valueOf(j));
        treeMap.put("movieId", String.valueOf(j2));
        treeMap.put("fingerprint", str2);
        removeEmptyValues(treeMap);
        // Uses the cached-service variant with gson2 and false. The same map that was sent is
        // handed to withErrorHandler, and the result is then mapped through getPayloadExtractor().
        return createCachedService(this.gson2, false).divineActivityCoupon(treeMap).compose(withErrorHandler(treeMap)).map(getPayloadExtractor());
    }

    /**
     * The only request here with no fingerprint and no caller input. The query carries just
     * clientType, and the call starts once the returned Observable is subscribed.
     */
    public final Observable<BindCouponTypeBean> getCouponTypeList() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 14454121)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 14454121);
        }
        TreeMap treeMap = new TreeMap();
        treeMap.put("clientType", getPlatform());
        removeEmptyValues(treeMap);
        return createCachedService(this.gson2, false).getCouponTypeListV2(treeMap).compose(withErrorHandler(treeMap)).map(getPayloadExtractor());
    }

    /**
     * Requests the price breakdown for the selections held in the params object. The fingerprint
     * is fetched first, and the chain continues in PaySeatPriceFunc.
     */
    public final Observable<MoviePayOrderBean> getPayOrderPrice(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        Object[] objArr = {moviePaySeatPriceParams2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8350678)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8350678);
        }
        return getFingerprint().flatMap(new PaySeatPriceFunc(this, moviePaySeatPriceParams2));
    }

    /**
     * Optional selections are added only when present. A list is added only when ListUtils reports
     * it non-empty, and a string only when TextUtils.isEmpty is false, so an empty coupon list
     * sends no chosenCoupon key at all rather than "[]". Each list is serialized with its own new
     * plain Gson.
     */
    private Observable requestPayOrderPrice(MoviePaySeatPriceParams2 moviePaySeatPriceParams2, String str) {
        Object[] objArr = {moviePaySeatPriceParams2, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7798139)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7798139);
        }
        TreeMap treeMap = new TreeMap();
        treeMap.put("cellName", moviePaySeatPriceParams2.phone);
        if (!ListUtils.isListEmpty(moviePaySeatPriceParams2.chosenMemberCards)) {
            treeMap.put("chosenMemberCard", new Gson().toJson(moviePaySeatPriceParams2.chosenMemberCards));
        }
        if (!TextUtils.isEmpty(moviePaySeatPriceParams2.couponCode)) {
            treeMap.put("memberCardPayMoney", moviePaySeatPriceParams2.couponCode);
        }
        if (!ListUtils.isListEmpty(moviePaySeatPriceParams2.chosenCoupons)) {
            treeMap.put("chosenCoupon", new Gson().toJson(moviePaySeatPriceParams2.chosenCoupons));
        }
        if (!ListUtils.isListEmpty(moviePaySeatPriceParams2.couponPackages)) {
            treeMap.put("chosenCouponPackage", new Gson().toJson(moviePaySeatPriceParams2.couponPackages));
        }
        if (!TextUtils.isEmpty(moviePaySeatPriceParams2.promotionDesc)) {
            treeMap.put("couponPackagePayMoney", moviePaySeatPriceParams2.promotionDesc);
        }
        if (!ListUtils.isListEmpty(moviePaySeatPriceParams2.chosenDeals)) {
            treeMap.put("chosenDeal", new Gson().toJson(moviePaySeatPriceParams2.chosenDeals));
        }
        if (!ListUtils.isListEmpty(moviePaySeatPriceParams2.chosenDerivatives)) {
            treeMap.put("chosenPostageDerivative", new Gson().toJson(moviePaySeatPriceParams2.chosenDerivatives));
        }
        if (!ListUtils.isListEmpty(moviePaySeatPriceParams2.chosenExtraDerivatives)) {
            treeMap.put("chosenPickUpDerivative", new Gson().toJson(moviePaySeatPriceParams2.chosenExtraDerivatives));
        }
        if (!TextUtils.isEmpty(moviePaySeatPriceParams2.title)) {
            treeMap.put("dealPayMoney", moviePaySeatPriceParams2.title);
        }
        if (!ListUtils.isListEmpty(moviePaySeatPriceParams2.chosenBalanceCards)) {
            treeMap.put("chosenBalanceCard", new Gson().toJson(moviePaySeatPriceParams2.chosenBalanceCards));
        }
        // These five entries and orderSource are always put, whatever the field values are, as the
        // String.valueOf text of the listed fields. The key paired with each field here is what
        // reaches the server.
        treeMap.put("existCouponPackage", String.valueOf(moviePaySeatPriceParams2.useBalance));
        treeMap.put("withMemberCard", String.valueOf(moviePaySeatPriceParams2.useMemberCard));
        treeMap.put("withActivity", String.valueOf(moviePaySeatPriceParams2.lockPrice));
        treeMap.put("existActivity", String.valueOf(moviePaySeatPriceParams2.usePoint));
        treeMap.put("applyMemberCard", String.valueOf(moviePaySeatPriceParams2.useCoupon));
        treeMap.put("orderId", moviePaySeatPriceParams2.cancelTip);
        treeMap.put("orderSource", getChannelName());
        // realNameMethod is the fixed text "1" here, as it is in the unpaid-order, seat-order and
        // both pay requests.
        treeMap.put("realNameMethod", "1");
        treeMap.put("chosenPointCard", moviePaySeatPriceParams2.remark);
        // bindCoupon and drawDealCoupon are serialized only when non-null. Unlike the lists above,
        // they get no emptiness check.
        if (moviePaySeatPriceParams2.bindCoupon != null) {
            treeMap.put("bindCoupon", new Gson().toJson(moviePaySeatPriceParams2.bindCoupon));
        }
        if (moviePaySeatPriceParams2.drawDealCoupon != null) {
            treeMap.put("drawDealCoupon", new Gson().toJson(moviePaySeatPriceParams2.drawDealCoupon));
        }
        treeMap.put("fingerprint", str);
        treeMap.put("clientType", getPlatform());
        treeMap.put("channelId", String.valueOf(getChannelId()));
        // The second map carries the encrypted latitude and longitude under loc_a and loc_o. It is
        // not passed through removeEmptyValues, which runs only on the query map.
        TreeMap treeMap2 = new TreeMap();
        // The coordinate is first turned into its decimal text, so 39.9 becomes "39.9", and that
        // text is encrypted by RsaEncryptor with the embedded key string. The same key string is
        // written out at every encrypt call in this class, so changing it means changing all of
        // them.
        treeMap2.put("loc_a", RsaEncryptor.encrypt(String.valueOf(getLatitude()), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCMqSdojWMK2SHhVA+73aymfg5FpCOtBZHdK/UjJYqIoq6fWUOwZzTJcIOLIr0bu9fvVZ+Rs20GGW2EIGK0tvHOWyN/E1La4uscXymB0B5p8a2iDczN1xD9HHDl76U1BSRWiCuJuVGkBjcdWZ/gxqmbGXFnURwq+9w0smRY37QMeQIDAQAB", null));
        treeMap2.put("loc_o", RsaEncryptor.encrypt(String.valueOf(getLongitude()), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCMqSdojWMK2SHhVA+73aymfg5FpCOtBZHdK/UjJYqIoq6fWUOwZzTJcIOLIr0bu9fvVZ+Rs20GGW2EIGK0tvHOWyN/E1La4uscXymB0B5p8a2iDczN1xD9HHDl76U1BSRWiCuJuVGkBjcdWZ/gxqmbGXFnURwq+9w0smRY37QMeQIDAQAB", null));
        removeEmptyValues(treeMap);
        // doOnNext(PayOrderResultAction.instance) sees each raw response before withErrorHandler
        // and the payload extractor. Moving it after them would change what it receives.
        return createCachedService(this.gson2, false).getPayOrderPriceV2(treeMap, treeMap2).doOnNext(PayOrderResultAction.instance).compose(withErrorHandler(treeMap)).map(getPayloadExtractor());
    }

    /**
     * Loads the unpaid order for seatLoadParams.orderId, then maps the result through a
     * PayOrderBeanFunc built with the same SeatLoadParams, so the stream emits SeatLoadParams.
     * setOrderBean shows how a MoviePayOrderBean is attached to such params in place.
     */
    public final Observable<SeatLoadParams> queryUnPaidOrder(SeatLoadParams seatLoadParams) {
        Object[] objArr = {seatLoadParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7334105)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7334105);
        }
        return getFingerprint().flatMap(new PayOrderFunc(this, seatLoadParams)).map(new PayOrderBeanFunc(seatLoadParams));
    }

    /**
     * productId and realNameMethod are both the fixed text "1". orderId is the decimal text of
     * seatLoadParams.orderId, so 987654 becomes "987654".
     */
    private Observable requestUnPaidOrder(SeatLoadParams seatLoadParams, String str) {
        Object[] objArr = {seatLoadParams, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5880519)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5880519);
        }
        TreeMap treeMap = new TreeMap();
        treeMap.put("orderId", String.valueOf(seatLoadParams.orderId));
        treeMap.put("clientType", getPlatform());
        treeMap.put("orderSource", getChannelName());
        treeMap.put("channelId", String.valueOf(getChannelId()));
        treeMap.put("fingerprint", str);
        treeMap.put("realNameMethod", "1");
        treeMap.put("productId", "1");
        TreeMap treeMap2 = new TreeMap();
        treeMap2.put("loc_a", RsaEncryptor.encrypt(String.valueOf(getLatitude()), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCMqSdojWMK2SHhVA+73aymfg5FpCOtBZHdK/UjJYqIoq6fWUOwZzTJcIOLIr0bu9fvVZ+Rs20GGW2EIGK0tvHOWyN/E1La4uscXymB0B5p8a2iDczN1xD9HHDl76U1BSRWiCuJuVGkBjcdWZ/gxqmbGXFnURwq+9w0smRY37QMeQIDAQAB", null));
        treeMap2.put("loc_o", RsaEncryptor.encrypt(String.valueOf(getLongitude()), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCMqSdojWMK2SHhVA+73aymfg5FpCOtBZHdK/UjJYqIoq6fWUOwZzTJcIOLIr0bu9fvVZ+Rs20GGW2EIGK0tvHOWyN/E1La4uscXymB0B5p8a2iDczN1xD9HHDl76U1BSRWiCuJuVGkBjcdWZ/gxqmbGXFnURwq+9w0smRY37QMeQIDAQAB", null));
        removeEmptyValues(treeMap);
        // Uses createService with gson2 rather than the cached variant, and composes
        // handleFluidErrors before withErrorHandler. requestSeatOrder uses the same order.
        return createService(this.gson2).getUnPaidOrderV2(treeMap, treeMap2).compose(handleFluidErrors()).compose(withErrorHandler(treeMap)).map(getPayloadExtractor());
    }

    /**
     * SeatOrderFunc is constructed with str2 ahead of str. requestSeatOrder sends its first String
     * as seats, its second as migrate and its last as the fingerprint, so both argument orders
     * must be kept in step when either signature changes.
     */
    public final Observable<MoviePayOrderBean> submitSeatOrder(SeatSelectParam seatSelectParam, String str, String str2, String str3, String str4, String str5, String str6) {
        Object[] objArr = {seatSelectParam, str, str2, str3, str4, str5, str6};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1769803)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1769803);
        }
        return getFingerprint().flatMap(new SeatOrderFunc(this, str2, str, seatSelectParam, str3, str4, str5, str6));
    }

    /**
     * Parameters: str is seats, str2 migrate, str3 user_phone, str4 and str5 go to extChannelId
     * and extUserId, str6 is extSubChannel and str7 the fingerprint.
     */
    private Observable requestSeatOrder(String str, String str2, SeatSelectParam seatSelectParam, String str3, String str4, String str5, String str6, String str7) {
        Object[] objArr = {str, str2, seatSelectParam, str3, str4, str5, str6, str7};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1826544)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1826544);
        }
        TreeMap treeMap = new TreeMap();
        treeMap.put("seats", str);
        treeMap.put("migrate", str2);
        treeMap.put("clientType", getPlatform());
        treeMap.put("orderSource", getChannelName());
        treeMap.put("seqNo", seatSelectParam.getSeqNo());
        treeMap.put("user_phone", str3);
        treeMap.put("channelId", String.valueOf(getChannelId()));
        treeMap.put("fingerprint", str7);
        treeMap.put("realNameMethod", "1");
        treeMap.put("productId", "1");
        // String.valueOf on a String argument resolves to valueOf(Object), which turns null into
        // the four-letter text "null". These two keys therefore never hold null even when the
        // caller passes null, whereas extSubChannel on the next line is put exactly as given.
        treeMap.put("extChannelId", String.valueOf(str4));
        treeMap.put("extUserId", String.valueOf(str5));
        treeMap.put("extSubChannel", str6);
        treeMap.put("cityId", String.valueOf(getCityId()));
        TreeMap treeMap2 = new TreeMap();
        treeMap2.put("loc_a", RsaEncryptor.encrypt(String.valueOf(getLatitude()), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCMqSdojWMK2SHhVA+73aymfg5FpCOtBZHdK/UjJYqIoq6fWUOwZzTJcIOLIr0bu9fvVZ+Rs20GGW2EIGK0tvHOWyN/E1La4uscXymB0B5p8a2iDczN1xD9HHDl76U1BSRWiCuJuVGkBjcdWZ/gxqmbGXFnURwq+9w0smRY37QMeQIDAQAB", null));
        treeMap2.put("loc_o", RsaEncryptor.encrypt(String.valueOf(getLongitude()), "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCMqSdojWMK2SHhVA+73aymfg5FpCOtBZHdK/UjJYqIoq6fWUOwZzTJcIOLIr0bu9fvVZ+Rs20GGW2EIGK0tvHOWyN/E1La4uscXymB0B5p8a2iDczN1xD9HHDl76U1BSRWiCuJuVGkBjcdWZ/gxqmbGXFnURwq+9w0smRY37QMeQIDAQAB", null));
        // The second map gains a cpsPackage entry only when the channel id is 3 or 1 and
        // Build.BRAND contains one of the two listed substrings; String.contains is
        // case-sensitive. With any other channel id, or a brand matching neither substring,
        // nothing is added.
        if ((getChannelId() == 3 || getChannelId() == 1) && (Build.BRAND.contains("Xiaomi") || Build.BRAND.contains("Redmi"))) {
            CpsPackage cpsPackage = new CpsPackage();
            cpsPackage.brand = "1";
            // CpsPackage serializes to {"brand":"1"}, because Gson skips the static
            // changeQuickRedirect field by default and writes only brand.
            treeMap2.put("cpsPackage", new Gson().toJson(cpsPackage));
        }
        removeEmptyValues(treeMap);
        return createService(this.gson2).submitSeatOrderV2(treeMap, treeMap2).compose(handleFluidErrors()).compose(withErrorHandler(treeMap)).map(getPayloadExtractor());
    }

    /**
     * Throws MovieServerException built from error.message and error.code when isRequestSucceed()
     * is false. If error were null in that case, the field read would throw NullPointerException
     * instead.
     */
    private static void checkSinglePayInfo(MovieSinglePayInfo movieSinglePayInfo) {
        Object[] objArr = {movieSinglePayInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2831289)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2831289);
        } else if (!movieSinglePayInfo.isRequestSucceed()) {
            throw new MovieServerException(movieSinglePayInfo.error.message, movieSinglePayInfo.error.code);
        }
    }

    /**
     * Pays an order with the fields built by requestPaySeatOrder. The fingerprint is fetched first
     * and the chain continues in PayOrderQueryFunc.
     */
    public final Observable<MovieSinglePayInfo> paySingleOrder(MoviePayOrderParams moviePayOrderParams) {
        Object[] objArr = {moviePayOrderParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4489748)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4489748);
        }
        return getFingerprint().flatMap(new PayOrderQueryFunc(this, moviePayOrderParams));
    }

    /**
     * coupons and balanceCardList are serialized unconditionally. A plain Gson writes a null list
     * as the text "null" and an empty one as "[]", so these keys are always present before
     * removeEmptyValues runs.
     */
    private Observable requestPaySeatOrder(MoviePayOrderParams moviePayOrderParams, String str) {
        Object[] objArr = {moviePayOrderParams, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9759831)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9759831);
        }
        TreeMap treeMap = new TreeMap();
        // orderId and priceType are sent as decimal text, so a priceType of 2 becomes "2".
        treeMap.put("orderId", String.valueOf(moviePayOrderParams.orderId));
        treeMap.put("mobile", moviePayOrderParams.phone);
        treeMap.put("priceType", String.valueOf(moviePayOrderParams.priceType));
        treeMap.put("couponList", new Gson().toJson(moviePayOrderParams.coupons));
        treeMap.put("selectedBalanceCardList", new Gson().toJson(moviePayOrderParams.balanceCardList));
        treeMap.put("pointCardCode", moviePayOrderParams.pointCardCode);
        treeMap.put("clientType", getPlatform());
        treeMap.put("channelId", String.valueOf(getChannelId()));
        treeMap.put("fingerprint", str);
        treeMap.put("extChannelId", String.valueOf(moviePayOrderParams.extChannelId));
        treeMap.put("extUserId", moviePayOrderParams.extUserId);
        treeMap.put("extSubChannel", moviePayOrderParams.extSubChannel);
        treeMap.put("cityId", String.valueOf(getCityId()));
        treeMap.put("realNameMethod", "1");
        treeMap.put("payMoney", moviePayOrderParams.movieOrderPayMoney);
        // balanceCardPreMoney is taken from the first card only, and only when the list is
        // non-empty and that card is non-null. A list whose first entry is null sends no such key,
        // even if later cards exist.
        if (!ListUtils.isListEmpty(moviePayOrderParams.balanceCardList) && moviePayOrderParams.balanceCardList.get(0) != null) {
            treeMap.put("balanceCardPreMoney", String.valueOf(moviePayOrderParams.balanceCardList.get(0).preMoney));
        }
        // Unlike the price, unpaid-order and seat-order requests, this call sends the plain
        // latitude and longitude strings under lat and lng, with no encryption.
        TreeMap treeMap2 = new TreeMap();
        treeMap2.put("lat", String.valueOf(getLatitude()));
        treeMap2.put("lng", String.valueOf(getLongitude()));
        // riskVerifyParams is added only when the channel id equals 80001. The check sits after
        // the second map is created, but it still writes to the query map, before
        // removeEmptyValues runs.
        if (80001 == getChannelId()) {
            treeMap.put("riskVerifyParams", moviePayOrderParams.riskVerifyParams);
        }
        removeEmptyValues(treeMap);
        // Uses the uncached service, which takes no Gson argument. withErrorHandler is composed
        // before SinglePayInfoAction sees each item, and there is no payload-extractor step, so
        // the stream emits MovieSinglePayInfo directly.
        return createUncachedService().paySeatOrder(treeMap, treeMap2).compose(withErrorHandler(treeMap)).doOnNext(SinglePayInfoAction.INSTANCE);
    }

    /**
     * Returns "0" when the params are null, the card list is empty or its first card is null.
     * Otherwise it returns the first card's accountType as text, so accountType 2 gives "2".
     */
    private String getBalanceCardAccountType(MoviePayOrderParams moviePayOrderParams) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{moviePayOrderParams}, this, changeQuickRedirect2, 2675891)) {
            return (String) PatchProxy.accessDispatch(new Object[]{moviePayOrderParams}, this, changeQuickRedirect2, 2675891);
        }
        return String.valueOf((moviePayOrderParams == null || ListUtils.isListEmpty(moviePayOrderParams.balanceCardList) || moviePayOrderParams.balanceCardList.get(0) == null) ? 0 : moviePayOrderParams.balanceCardList.get(0).accountType);
    }

    /**
     * Pays an order whose request carries deals, coupon packages and derivatives alongside the
     * order id. The chain continues in PayOrderRetryFunc once the fingerprint arrives.
     */
    public final Observable<MovieMultiPayInfo> payMultiOrder(MoviePayOrderParams moviePayOrderParams) {
        Object[] objArr = {moviePayOrderParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10837882)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10837882);
        }
        return getFingerprint().flatMap(new PayOrderRetryFunc(this, moviePayOrderParams));
    }

    /**
     * Deals and derivatives go through chosenDealsJson and chosenDerivativesJson, which return ""
     * for a null list. dealsPayMoneyList and logisticsInfo are serialized unconditionally, so a
     * null value becomes the text "null".
     */
    private Observable requestPayMultiOrder(MoviePayOrderParams moviePayOrderParams, String str) {
        Object[] objArr = {moviePayOrderParams, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10912172)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10912172);
        }
        TreeMap treeMap = new TreeMap();
        treeMap.put("mobile", moviePayOrderParams.phone);
        treeMap.put("dealList", moviePayOrderParams.chosenDealsJson());
        treeMap.put("cinemaId", String.valueOf(moviePayOrderParams.cinemaId));
        treeMap.put("orderId", String.valueOf(moviePayOrderParams.orderId));
        // Coupons are converted by MovieCouponConverter before serialization, unlike the direct
        // Gson dump of the same field in requestPaySeatOrder.
        treeMap.put("couponList", couponListToJson(moviePayOrderParams.coupons));
        if (moviePayOrderParams.couponPackageInfo != null) {
            treeMap.put("couponPackageInfo", new Gson().toJson(moviePayOrderParams.couponPackageInfo));
        }
        // chooseMemberCardVouchers is always sent as the literal "true", whatever the params hold.
        treeMap.put("chooseMemberCardVouchers", "true");
        treeMap.put("accountType", getBalanceCardAccountType(moviePayOrderParams));
        treeMap.put("payMoney", moviePayOrderParams.payMoney);
        treeMap.put("pointCardCode", moviePayOrderParams.pointCardCode);
        treeMap.put("ememberCard", moviePayOrderParams.ememberCard);
        if (moviePayOrderParams.ememberCardVouchers != null) {
            treeMap.put("ememberCardVouchers", new Gson().toJson(moviePayOrderParams.ememberCardVouchers));
        }
        treeMap.put("priceType", String.valueOf(moviePayOrderParams.priceType));
        treeMap.put("fingerprint", str);
        treeMap.put("realNameMethod", "1");
        // useDiscountCard always goes out as String.valueOf of the boolean, "true" or "false".
        treeMap.put("useDiscountCard", String.valueOf(moviePayOrderParams.useDiscountCard));
        treeMap.put("extChannelId", String.valueOf(moviePayOrderParams.extChannelId));
        treeMap.put("extUserId", moviePayOrderParams.extUserId);
        treeMap.put("extSubChannel", moviePayOrderParams.extSubChannel);
        treeMap.put("cityId", String.valueOf(getCityId()));
        treeMap.put("movieOrderPayMoney", moviePayOrderParams.movieOrderPayMoney);
        treeMap.put("dealsPayMoneyList", new Gson().toJson(moviePayOrderParams.dealsPayMoneyList));
        treeMap.put("allOrderPayMoney", moviePayOrderParams.allOrderPayMoney);
        if (moviePayOrderParams.goodsVouchers != null) {
            treeMap.put("goodsVouchers", new Gson().toJson(moviePayOrderParams.goodsVouchers));
        }
        // As in requestPaySeatOrder, riskVerifyParams joins the query map only for channel id
        // 80001.
        if (80001 == getChannelId()) {
            treeMap.put("riskVerifyParams", moviePayOrderParams.riskVerifyParams);
        }
        // Both balance-card amounts are long fields and are always put, with a zero amount sent as
        // "0".
        treeMap.put("dealBalanceCardMoney", String.valueOf(moviePayOrderParams.dealBalanceCardMoney));
        treeMap.put("seatBalanceCardMoney", String.valueOf(moviePayOrderParams.seatBalanceCardMoney));
        // This put replaces the accountType put earlier from getBalanceCardAccountType, because a
        // TreeMap keeps one value per key. For example, a first card of type 2 with a params
        // accountType of 0 sends "0".
        treeMap.put("accountType", String.valueOf(moviePayOrderParams.accountType));
        treeMap.put("otherCommonDealInfo", moviePayOrderParams.chosenDerivativesJson());
        treeMap.put("logisticsInfo", new Gson().toJson(moviePayOrderParams.logisticsInfo));
        // removeEmptyValues runs on the query map before the second map is filled. Here channelId
        // and clientType travel in the second map with lat and lng, whereas requestPaySeatOrder
        // puts them in the query map.
        removeEmptyValues(treeMap);
        TreeMap treeMap2 = new TreeMap();
        // lat and lng are taken from the params exactly as the caller supplied them, not from
        // getLatitude and getLongitude as in the other calls.
        treeMap2.put("lat", moviePayOrderParams.lat);
        treeMap2.put("lng", moviePayOrderParams.lng);
        treeMap2.put("channelId", String.valueOf(getChannelId()));
        treeMap2.put("clientType", getPlatform());
        // MultiPayInfoAction runs on each raw item before withErrorHandler is composed, which is
        // the opposite order to requestPaySeatOrder. No payload extractor follows.
        return createUncachedService().payDrareVelMultiOrder(treeMap, treeMap2).doOnNext(MultiPayInfoAction.INSTANCE).compose(withErrorHandler(treeMap));
    }

    /**
     * A successful info returns silently. For example, errCode 504 with resultCode 7 throws with
     * code 504 because 504 is in the list, while errCode 1 with resultCode 7 throws with code 7.
     * The code list is rebuilt on every failing call.
     */
    private static void checkMultiPayInfo(MovieMultiPayInfo movieMultiPayInfo) {
        Object[] objArr = {movieMultiPayInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8230441)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8230441);
        } else if (!movieMultiPayInfo.success) {
            // For these error codes the server's errCode is reported; otherwise the resultCode
            if (Arrays.asList(new Integer[]{105680, 10000, 105613, 633, 636, 637, 302, 634, 635, 504, 506, 642, 503, 602, 628, 609, 610, 105682, 622, 105681, 641, 640, 100001, 639, 505, 638, 632, 105609, 105622, 105623}).contains(movieMultiPayInfo.errCode)) {
                throw new MovieServerException(movieMultiPayInfo.errMsg, movieMultiPayInfo.errCode);
            }
            throw new MovieServerException(movieMultiPayInfo.errMsg, movieMultiPayInfo.resultCode);
        }
    }

    /**
     * Converts the coupons with MovieCouponConverter and serializes the converted result with a
     * plain Gson. This is the form requestPayMultiOrder sends as couponList.
     */
    private static String couponListToJson(Iterable<MovieDrarevelCoupon> iterable) {
        Object[] objArr = {iterable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15512235)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15512235);
        }
        return new Gson().toJson(MovieCouponConverter.convert(iterable));
    }

    /**
     * Records agreement to the protocol types whose numbers are in list. The fingerprint is
     * fetched first, and PayListFunc continues the chain.
     */
    public final Observable<MovieProtocolInfo> agreeProtocol2(List<Integer> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12153884)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12153884);
        }
        return getFingerprint().flatMap(new PayListFunc(this, list));
    }

    /**
     * Each Integer is added to a Gson JsonArray as a Number, so [1, 3] becomes the text "[1,3]"
     * and an empty list becomes "[]". A null list fails at list.size() with NullPointerException.
     */
    private Observable requestAgreeProtocol(List<Integer> list, String str) {
        Object[] objArr = {list, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12003804)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12003804);
        }
        TreeMap treeMap = new TreeMap();
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            jsonArray.add((Number) list.get(i));
        }
        treeMap.put("agreementTypes", jsonArray.toString());
        // channelId and clientType travel in the second map here, and the query map holds only
        // agreementTypes.
        TreeMap treeMap2 = new TreeMap();
        treeMap2.put("channelId", String.valueOf(getChannelId()));
        treeMap2.put("clientType", getPlatform());
        // Uses the uncached service, with withErrorHandler as the last step and no payload
        // extractor or check action.
        return createUncachedService().agreeProtocol(treeMap, treeMap2).compose(withErrorHandler(treeMap));
    }

    /**
     * Public alias of setOrderBean, with the same in-place effect.
     */
    public static SeatLoadParams bindOrderBean(SeatLoadParams seatLoadParams, MoviePayOrderBean moviePayOrderBean) {
        return setOrderBean(seatLoadParams, moviePayOrderBean);
    }

    /**
     * Attaches moviePayOrderBean by plain assignment and returns the same SeatLoadParams instance.
     * The caller's object is changed, not copied, and any earlier payOrder is overwritten.
     */
    static SeatLoadParams setOrderBean(SeatLoadParams seatLoadParams, MoviePayOrderBean moviePayOrderBean) {
        Object[] objArr = {seatLoadParams, moviePayOrderBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13201933)) {
            return (SeatLoadParams) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13201933);
        }
        seatLoadParams.payOrder = moviePayOrderBean;
        return seatLoadParams;
    }

    /**
     * Like the other static ...For methods below, this forwards its arguments unchanged to the
     * matching private instance method, giving other classes a public way to run it.
     */
    public static Observable requestPayMultiOrderFor(MoviePayOrderService moviePayOrderService, MoviePayOrderParams moviePayOrderParams, String str) {
        return moviePayOrderService.requestPayMultiOrder(moviePayOrderParams, str);
    }

    /**
     * Public doors to the three private check methods, for code outside this class that validates
     * pay and response results.
     */
    public static void verifyMultiPayInfo(MovieMultiPayInfo movieMultiPayInfo) {
        checkMultiPayInfo(movieMultiPayInfo);
    }

    public static void verifySinglePayInfo(MovieSinglePayInfo movieSinglePayInfo) {
        checkSinglePayInfo(movieSinglePayInfo);
    }

    public static void verifyResponse(MovieResponseAdapter movieResponseAdapter) {
        checkResponse(movieResponseAdapter);
    }

    public static Observable requestAgreeProtocolFor(MoviePayOrderService moviePayOrderService, List list, String str) {
        return moviePayOrderService.requestAgreeProtocol(list, str);
    }

    public static Observable requestSeatOrderFor(MoviePayOrderService moviePayOrderService, String str, String str2, SeatSelectParam seatSelectParam, String str3, String str4, String str5, String str6, String str7) {
        return moviePayOrderService.requestSeatOrder(str, str2, seatSelectParam, str3, str4, str5, str6, str7);
    }

    public static Observable requestActivityCouponFor(MoviePayOrderService moviePayOrderService, String str, int i, long j, long j2, String str2) {
        return moviePayOrderService.requestActivityCoupon(str, i, j, j2, str2);
    }

    public static Observable requestPayOrderPriceFor(MoviePayOrderService moviePayOrderService, MoviePaySeatPriceParams2 moviePaySeatPriceParams2, String str) {
        return moviePayOrderService.requestPayOrderPrice(moviePaySeatPriceParams2, str);
    }

    public static Observable requestUnPaidOrderFor(MoviePayOrderService moviePayOrderService, SeatLoadParams seatLoadParams, String str) {
        return moviePayOrderService.requestUnPaidOrder(seatLoadParams, str);
    }

    public static Observable requestPaySeatOrderFor(MoviePayOrderService moviePayOrderService, MoviePayOrderParams moviePayOrderParams, String str) {
        return moviePayOrderService.requestPaySeatOrder(moviePayOrderParams, str);
    }

    /**
     * Small holder serialized into the seat-order request's second map as cpsPackage.
     * requestSeatOrder sets only brand.
     */
    public static final class CpsPackage {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String brand;
    }

    /**
     * Coupon-package details sent whole as couponPackageInfo by requestPayMultiOrder; a non-null
     * value alone is enough to make hasChosenItems true. Because it implements Serializable, its
     * list element types would also need to be serializable for Java serialization to succeed.
     */
    public static class CouponPackageInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<MovieChosenDealItemParam> couponDealList;
        public List<MovieDrarevelCoupon> couponPackageList;
        public long couponPackageOrderId;
        public String payMoney;
    }

    /**
     * Input for paySingleOrder and payMultiOrder, normally made with MoviePayOrderParamsBuilder.
     * All fields are public and mutable, and the two pay requests read different subsets of them.
     */
    public static final class MoviePayOrderParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String allOrderPayMoney;
        public List<MoviePostBalanceCard> balanceCardList;
        public long cinemaId;
        public List<ChosenDealItemSubmitPayParam> chosenDeals;
        public List<MovieChosenDerivativeItemParam2> chosenDerivatives;
        public CouponPackageInfo couponPackageInfo;
        public List<MovieDrarevelCoupon> coupons;
        public long dealBalanceCardMoney;
        public List<DealPayMoneyBean> dealsPayMoneyList;
        public String pointCardCode;
        public String ememberCard;
        public List<MovieDrarevelCoupon> ememberCardVouchers;
        public String extChannelId;
        public String extSubChannel;
        public String extUserId;
        public List<MovieDrarevelCoupon> goodsVouchers;
        public DerivativeSkuSelectedResult.AddressInfoBean logisticsInfo;
        public String movieOrderPayMoney;
        public long orderId;
        public String payMoney;
        public String phone;
        public int priceType;
        public String riskVerifyParams;
        public long seatBalanceCardMoney;
        public int accountType;
        public boolean useDiscountCard;
        public String lat;
        public String lng;

        /**
         * Takes 27 arguments by position, and build() must pass them in exactly this order. For
         * example, goodsVouchers is 14th (list4) and ememberCardVouchers 20th (list5); a swap
         * between arguments of the same type would compile and put values into the wrong fields.
         */
        public MoviePayOrderParams(long orderId2, long cinemaId2, String str, int i2, List<MovieDrarevelCoupon> list, List<MoviePostBalanceCard> list2, List<ChosenDealItemSubmitPayParam> list3, String str2, String str3, boolean z, String str4, String str5, String str6, List<MovieDrarevelCoupon> list4, String riskVerifyParams2, String extChannelId2, String extSubChannel2, String extUserId2, CouponPackageInfo couponPackageInfo2, List<MovieDrarevelCoupon> list5, long dealBalanceCardMoney2, long seatBalanceCardMoney2, int accountType2, String allOrderPayMoney2, List<DealPayMoneyBean> dealsPayMoneyList2, List<MovieChosenDerivativeItemParam2> chosenDerivatives2, DerivativeSkuSelectedResult.AddressInfoBean logisticsInfo2) {
            // The boolean is packed as a Byte, 1 or 0, into the argument array handed to
            // PatchProxy.
            Object[] objArr = {new Long(orderId2), new Long(cinemaId2), str, Integer.valueOf(i2), list, list2, list3, str2, str3, Byte.valueOf(z == true ? (byte) 1 : 0), str4, str5, str6, list4, riskVerifyParams2, extChannelId2, extSubChannel2, extUserId2, couponPackageInfo2, list5, new Long(dealBalanceCardMoney2), new Long(seatBalanceCardMoney2), new Integer(accountType2), allOrderPayMoney2, dealsPayMoneyList2, chosenDerivatives2, logisticsInfo2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13665921)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13665921);
                return;
            }
            this.orderId = orderId2;
            this.cinemaId = cinemaId2;
            this.phone = str;
            this.priceType = i2;
            this.coupons = list;
            this.balanceCardList = list2;
            this.chosenDeals = list3;
            this.payMoney = str2;
            this.movieOrderPayMoney = str3;
            this.useDiscountCard = z;
            this.ememberCard = str4;
            this.lat = str5;
            this.lng = str6;
            this.goodsVouchers = list4;
            this.ememberCardVouchers = list5;
            this.riskVerifyParams = riskVerifyParams2;
            this.extChannelId = extChannelId2;
            this.extSubChannel = extSubChannel2;
            this.extUserId = extUserId2;
            this.couponPackageInfo = couponPackageInfo2;
            this.dealBalanceCardMoney = dealBalanceCardMoney2;
            this.seatBalanceCardMoney = seatBalanceCardMoney2;
            this.accountType = accountType2;
            this.allOrderPayMoney = allOrderPayMoney2;
            this.dealsPayMoneyList = dealsPayMoneyList2;
            this.chosenDerivatives = chosenDerivatives2;
            this.logisticsInfo = logisticsInfo2;
        }

        /**
         * Returns a new builder each time, with every field at its Java default (null, 0 or false)
         * until a setter runs.
         */
        public static MoviePayOrderParamsBuilder builder() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9749313) ? (MoviePayOrderParamsBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9749313) : new MoviePayOrderParamsBuilder();
        }

        /**
         * Returns true as soon as any extra item is chosen: a non-empty deal list, a non-empty
         * derivative list, a non-empty ememberCard or a non-null couponPackageInfo. For example,
         * empty deals and derivatives with ememberCard "X" still give true, and only when all four
         * are absent does it return false.
         */
        public final boolean hasChosenItems() {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 1484843)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 1484843)).booleanValue();
            }
            List<ChosenDealItemSubmitPayParam> list = this.chosenDeals;
            if (list != null && list.size() > 0) {
                return true;
            }
            List<MovieChosenDerivativeItemParam2> list2 = this.chosenDerivatives;
            if ((list2 != null && list2.size() > 0) || !TextUtils.isEmpty(this.ememberCard) || this.couponPackageInfo != null) {
                return true;
            }
            return false;
        }

        /**
         * Returns the deals as JSON, or "" when the list is null. An empty list gives "[]", which
         * is not the same as "".
         */
        public final String chosenDealsJson() {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 7346389)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 7346389);
            } else if (this.chosenDeals != null) {
                return new Gson().toJson(this.chosenDeals);
            } else {
                return "";
            }
        }

        /**
         * Same rule as chosenDealsJson: a null derivative list gives "", and an empty one gives
         * "[]".
         */
        public final String chosenDerivativesJson() {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 8773815)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 8773815);
            } else if (this.chosenDerivatives != null) {
                return new Gson().toJson(this.chosenDerivatives);
            } else {
                return "";
            }
        }

        /**
         * Prints a subset of the fields, with string fields wrapped in single quotes. Balance
         * cards, money totals, derivatives, logistics info and the external ids are left out, so
         * this is not a full dump of the params.
         */
        @Override
        public final String toString() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10176051) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10176051) : "MoviePayOrderParams{orderId=" + this.orderId + ", cinemaId=" + this.cinemaId + ", phone='" + this.phone + '\'' + ", coupons=" + this.coupons + ", priceType=" + this.priceType + ", pointCardCode='" + this.pointCardCode + '\'' + ", chosenDealsParams=" + this.chosenDeals + ", payMoney='" + this.payMoney + '\'' + ", useDiscountCard=" + this.useDiscountCard + ", ememberCard='" + this.ememberCard + '\'' + ", ememberCardVouchers='" + this.ememberCardVouchers + '\'' + ", lat='" + this.lat + '\'' + ", lng='" + this.lng + '\'' + ", riskVerifyParams='" + this.riskVerifyParams + '\'' + ", goodsVouchers=" + this.goodsVouchers + '}';
        }

        /**
         * Mutable builder whose setters store one value each and return this for chaining. Values
         * reach the params only through build().
         */
        public static final class MoviePayOrderParamsBuilder {
            public static ChangeQuickRedirect changeQuickRedirect;
            public String allOrderPayMoney;
            public List<MoviePostBalanceCard> balanceCardList;
            public long cinemaId;
            public List<ChosenDealItemSubmitPayParam> chosenDeals;
            public List<MovieChosenDerivativeItemParam2> chosenDerivatives;
            public List<MovieDrarevelCoupon> couponList;
            public CouponPackageInfo couponPackageInfo;
            public long dealBalanceCardMoney;
            public List<DealPayMoneyBean> dealsPayMoneyList;
            public String ememberCard;
            public List<MovieDrarevelCoupon> ememberCardVouchers;
            public String extChannelId;
            public String extSubChannel;
            public String extUserId;
            public List<MovieDrarevelCoupon> giftCouponList;
            public DerivativeSkuSelectedResult.AddressInfoBean logisticsInfo;
            public String lng;
            public String lat;
            public List<MovieDrarevelCoupon> goodsVouchers;
            public String movieOrderPayMoney;
            public long orderId;
            public String payMoney;
            public String phone;
            public int priceType;
            public String riskVerifyParams;
            public long seatBalanceCardMoney;
            public boolean useDiscountCard;
            public int accountType;

            public final MoviePayOrderParamsBuilder setPriceType(int i) {
                this.priceType = i;
                return this;
            }

            /**
             * Stored here as couponList and passed to the params as coupons. requestPaySeatOrder
             * serializes that list directly, while requestPayMultiOrder converts it first.
             */
            public final MoviePayOrderParamsBuilder setCouponList(List<MovieDrarevelCoupon> list) {
                this.couponList = list;
                return this;
            }

            /**
             * The long-valued setters route through PatchProxy like the service methods, while the
             * other setters assign directly.
             */
            public final MoviePayOrderParamsBuilder setOrderId(long j) {
                Object[] objArr = {new Long(j)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3797712)) {
                    return (MoviePayOrderParamsBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3797712);
                }
                this.orderId = j;
                return this;
            }

            public final MoviePayOrderParamsBuilder setCinemaId(long j) {
                Object[] objArr = {new Long(j)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4204436)) {
                    return (MoviePayOrderParamsBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4204436);
                }
                this.cinemaId = j;
                return this;
            }

            public final MoviePayOrderParamsBuilder setPhone(String str) {
                this.phone = str;
                return this;
            }

            public final MoviePayOrderParamsBuilder setGiftCouponList(List<MovieDrarevelCoupon> list) {
                this.giftCouponList = list;
                return this;
            }

            public final MoviePayOrderParamsBuilder setCouponPackageInfo(CouponPackageInfo couponPackageInfo2) {
                this.couponPackageInfo = couponPackageInfo2;
                return this;
            }

            public final MoviePayOrderParamsBuilder setChosenDeals(List<ChosenDealItemSubmitPayParam> list) {
                this.chosenDeals = list;
                return this;
            }

            public final MoviePayOrderParamsBuilder setChosenDerivatives(List<MovieChosenDerivativeItemParam2> list) {
                this.chosenDerivatives = list;
                return this;
            }

            public final MoviePayOrderParamsBuilder setMovieOrderPayMoney(String str) {
                this.movieOrderPayMoney = str;
                return this;
            }

            public final MoviePayOrderParamsBuilder setUseDiscountCard(boolean z) {
                this.useDiscountCard = z;
                return this;
            }

            public final MoviePayOrderParamsBuilder setEmemberCard(String str) {
                this.ememberCard = str;
                return this;
            }

            public final MoviePayOrderParamsBuilder setLng(String str) {
                this.lng = str;
                return this;
            }

            public final MoviePayOrderParamsBuilder setLat(String str) {
                this.lat = str;
                return this;
            }

            public final MoviePayOrderParamsBuilder setGoodsVouchers(List<MovieDrarevelCoupon> list) {
                this.goodsVouchers = list;
                return this;
            }

            public final MoviePayOrderParamsBuilder setEmemberCardVouchers(List<MovieDrarevelCoupon> list) {
                this.ememberCardVouchers = list;
                return this;
            }

            public final MoviePayOrderParamsBuilder setRiskVerifyParams(String str) {
                this.riskVerifyParams = str;
                return this;
            }

            public final MoviePayOrderParamsBuilder setExtUserId(String str) {
                this.extUserId = str;
                return this;
            }

            public final MoviePayOrderParamsBuilder setExtChannelId(String str) {
                this.extChannelId = str;
                return this;
            }

            public final MoviePayOrderParamsBuilder setExtSubChannel(String str) {
                this.extSubChannel = str;
                return this;
            }

            public final MoviePayOrderParamsBuilder setSeatBalanceCardMoney(long j) {
                Object[] objArr = {new Long(j)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14949769)) {
                    return (MoviePayOrderParamsBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14949769);
                }
                this.seatBalanceCardMoney = j;
                return this;
            }

            public final MoviePayOrderParamsBuilder setDealBalanceCardMoney(long j) {
                Object[] objArr = {new Long(j)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10140005)) {
                    return (MoviePayOrderParamsBuilder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10140005);
                }
                this.dealBalanceCardMoney = j;
                return this;
            }

            public final MoviePayOrderParamsBuilder setAccountType(int i) {
                this.accountType = i;
                return this;
            }

            public final MoviePayOrderParamsBuilder setAllOrderPayMoney(String str) {
                this.allOrderPayMoney = str;
                return this;
            }

            public final MoviePayOrderParamsBuilder setDealsPayMoneyList(List<DealPayMoneyBean> list) {
                this.dealsPayMoneyList = list;
                return this;
            }

            public final MoviePayOrderParamsBuilder setLogisticsInfo(DerivativeSkuSelectedResult.AddressInfoBean logisticsInfoBean) {
                this.logisticsInfo = logisticsInfoBean;
                return this;
            }

            /**
             * The first card in this list drives balanceCardPreMoney in requestPaySeatOrder and
             * the fallback accountType in requestPayMultiOrder.
             */
            public final MoviePayOrderParamsBuilder setBalanceCardList(List<MoviePostBalanceCard> list) {
                this.balanceCardList = list;
                return this;
            }

            public MoviePayOrderParamsBuilder() {
            }

            /**
             * Copies the builder's current values into a new params object and leaves the builder
             * unchanged. Several builds from one builder therefore share the same list and object
             * references.
             */
            public final MoviePayOrderParams build() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7624542)) {
                    return (MoviePayOrderParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7624542);
                }
                return new MoviePayOrderParams(this.orderId, this.cinemaId, this.phone, this.priceType, this.couponList, this.balanceCardList, this.chosenDeals, this.payMoney, this.movieOrderPayMoney, this.useDiscountCard, this.ememberCard, this.lat, this.lng, this.goodsVouchers, this.riskVerifyParams, this.extChannelId, this.extSubChannel, this.extUserId, this.couponPackageInfo, this.ememberCardVouchers, this.dealBalanceCardMoney, this.seatBalanceCardMoney, this.accountType, this.allOrderPayMoney, this.dealsPayMoneyList, this.chosenDerivatives, this.logisticsInfo);
            }
        }
    }
}
