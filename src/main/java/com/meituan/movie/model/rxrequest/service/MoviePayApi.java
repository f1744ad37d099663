/*
 * Declares one form-encoded POST to the cashier pay endpoint. Each entry of the caller's map
 * becomes a form field, and the reply is read into MovieSinglePayInfo.
 */
package com.meituan.movie.model.rxrequest.service;

import com.meituan.android.movie.tradebase.pay.model.MovieSinglePayInfo;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import java.util.Map;

import rx.Observable;

public interface MoviePayApi {

    @FormUrlEncoded
    @POST("/cashier/v1/pay.do")
    Observable<MovieSinglePayInfo> paySeatOrder(@FieldMap Map<String, String> map);

}
