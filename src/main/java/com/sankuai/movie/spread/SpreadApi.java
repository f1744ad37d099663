/*
 * Declares two form-encoded POST endpoints for Retrofit.
 */
package com.sankuai.movie.spread;

import com.drarevel.rest.model.spread.ShareCmdData;
import com.drarevel.rest.model.spread.SpreadVerifyResult;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public interface SpreadApi {
    /**
     * Sends the string as form field pie and delivers the parsed SpreadVerifyResult through an
     * RxJava Observable.
     */
    @POST("mmdb/open/tg/ck.json")
    @FormUrlEncoded
    Observable<SpreadVerifyResult> postAdData(@Field("pie") String str);

    /**
     * Looks up a share word, sent as form field shareWord, and delivers the parsed ShareCmdData.
     */
    @POST("apptools/shareWord/info.json")
    @FormUrlEncoded
    Observable<ShareCmdData> getShareActionInfo(@Field("shareWord") String str);
}
