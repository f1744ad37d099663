/*
 * Retrofit API with a single form-encoded POST to the cashier pay endpoint. It sends the map as
 * form fields and the version name as a query parameter, and emits the parsed MovieSinglePayInfo
 * as an RxJava Observable.
 */
package com.sankuai.movie.payseat;

import com.meituan.android.movie.tradebase.pay.model.MovieSinglePayInfo;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.Map;

public interface MoviePayService$MoviePayApi {
    @FormUrlEncoded
    @POST("/cashier/v1/pay.do")
    rx.Observable<MovieSinglePayInfo> paySeatOrder(@FieldMap Map<String, String> map, @Query("version_name") String str);
}
