/*
 * Sends a feedback POST for a coupon notice and reduces the JSON reply to a single success flag.
 * The nested interface declares the form-encoded endpoint, and the two nested classes mirror the
 * reply body: an outer object whose data field holds the flag. postCouponFeedBack builds the call
 * through the base class and maps the reply. When PatchProxy reports a patch, postCouponFeedBack
 * and the reply mapping each return the patch's result instead.
 */
package com.meituan.movie.model.datarequest.coupon;

import android.content.Context;

import com.meituan.movie.model.MovieServiceBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

/**
 * 优惠券通知的反馈接口
 */

public class CouponFeedBackService extends MovieServiceBase<CouponFeedBackService.CouponFeedBackServiceApi> {
    public static ChangeQuickRedirect changeQuickRedirect;

    interface CouponFeedBackServiceApi {
        /**
         * Sends noticeId as a form field and the needAuthorization value as an HTTP header of that
         * name, not as a body field.
         */
        @FormUrlEncoded
        @POST(value = "drarevel/notification/feedback.json")
        Observable<CouponFeedBackVo> postCouponFeedBack(@Field(value = "noticeId") String noticeId, @Header("needAuthorization") boolean needAuthorization);
    }

    public static class CouponFeedBack {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean success;
    }

    public static class CouponFeedBackVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public CouponFeedBack data;
    }

    public CouponFeedBackService(Context context) {
        super(context, CouponFeedBackServiceApi.class);
        Object[] objArr2 = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "e60ba8ab2e896fe32fe9178cf5cfcc19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "e60ba8ab2e896fe32fe9178cf5cfcc19");
        }
    }

    public Observable<Boolean> postCouponFeedBack(String noticeId) {
        Object[] objArr = {noticeId};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d77a6d050e8c7106a22cd41528563f57", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d77a6d050e8c7106a22cd41528563f57");
        }
        // Both getApi and the header argument are passed true, so authorization is requested on
        // every call whatever the caller needs.
        return getApi(true).postCouponFeedBack(noticeId, true).map(couponFeedBackVo -> {
            Object[] lambdaArgs = {couponFeedBackVo};
            ChangeQuickRedirect lambdaRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(lambdaArgs, null, lambdaRedirect, true, "783fe278b3e2ff0df43473d69a9576a1", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(lambdaArgs, null, lambdaRedirect, true, "783fe278b3e2ff0df43473d69a9576a1");
            }
            // If the reply has no data object, this dereference throws inside map and the
            // subscriber receives an error instead of false.
            return Boolean.valueOf(couponFeedBackVo.data.success);
        });
    }
}
