package com.drarevel.rest.service;

import com.drarevel.rest.model.mediaactivity.CouponInfo;
import com.sankuai.meituan.retrofit2.http.g;
import com.sankuai.meituan.retrofit2.http.w;

import rx.d;

public interface MediaActivityService {

    @g(a = "media/activity/ad/movie/detail/coupon.json")
    d<CouponInfo> getCouponInfo(@w(a = "movieId") long movieId);

}
