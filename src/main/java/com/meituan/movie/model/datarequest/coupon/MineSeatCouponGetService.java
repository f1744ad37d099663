/*
 * Fetches a seat coupon list with a GET request and hands back the parsed reply wrapper unchanged.
 * The constructor registers the nested API interface with the base service, and querySeatCoupon
 * picks an API instance by the authorization flag before issuing the call. When PatchProxy reports
 * a patch, the query returns the patch's result instead.
 */
package com.meituan.movie.model.datarequest.coupon;

import android.content.Context;

import com.meituan.movie.model.MovieServiceBase;
import com.meituan.movie.model.dao.SeatCoupon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;

import java.util.List;

import rx.Observable;

public class MineSeatCouponGetService extends MovieServiceBase<MineSeatCouponGetService.MineSeatCouponGetServiceApi> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reply body as parsed: code and errorMsg carry the server's status and data the coupons;
     * nothing here checks code, so callers must.
     */
    public static class SeatCouponVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int code;
        public List<SeatCoupon> data;
        public String errorMsg;
    }

    interface MineSeatCouponGetServiceApi {
        @GET(value = "coupon/user/coupon/list.json")
        Observable<SeatCouponVo> querySeatCoupon();
    }

    public MineSeatCouponGetService(Context context) {
        super(context, MineSeatCouponGetServiceApi.class);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ce1f18f626ac867a3408d83b321c9038", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ce1f18f626ac867a3408d83b321c9038");
        }
    }

    public Observable<SeatCouponVo> querySeatCoupon(boolean needAuthorization) {
        // The boolean is boxed as a Byte of 1 or 0 so the patch dispatcher can receive it in an
        // Object array.
        Object[] objArr = {Byte.valueOf(needAuthorization ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ac42227f9962126df8ba88a0056f35bc", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ac42227f9962126df8ba88a0056f35bc");
        }
        MineSeatCouponGetServiceApi api = getApi(needAuthorization);
        return api.querySeatCoupon();
    }
}
