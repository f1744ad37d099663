/*
 * Declares two POST calls, one to bind and one to unbind a third-party account. Each call sends
 * its parameter map as query parameters and returns the parsed response as an Rx Observable.
 */
package com.meituan.movie.model.datarequest.account;

import com.meituan.movie.model.datarequest.account.bean.BindResult;
import com.meituan.movie.model.datarequest.account.bean.UnBindResult;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.Map;

import rx.Observable;

public interface OauthService {

    @POST("https://open.meituan.com/user/v1/bindthird")
    Observable<BindResult> oauthBind(@QueryMap Map<String, Object> params);

    @POST("https://open.meituan.com/user/v1/unbindthird")
    Observable<UnBindResult> oauthUnbind(@QueryMap Map<String, Object> params);
}
