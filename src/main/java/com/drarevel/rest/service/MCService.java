/*
 * Retrofit-style service with two DELETE calls. Each puts the session id into the URL path, sends
 * the token in a Token header and returns an Observable of SuccessBean.
 */
package com.drarevel.rest.service;

import com.drarevel.rest.responsekey.SuccessBean;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Path;

import rx.Observable;

public interface MCService {

    @DELETE("mc/message/{sessionId}")
    Observable<SuccessBean> deleteNoticeMesssage(@Path("sessionId") String sessionId, @Header("Token") String token);

    @DELETE("mc/session/{sessionId}")
    Observable<SuccessBean> deleteNoticeSession(@Path("sessionId") String sessionId, @Header("Token") String token);
}
