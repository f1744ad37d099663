/*
 * Declares one POST that sends a share word as a form field and returns a ShareWordResponse once
 * the Observable is subscribed.
 */
package com.drarevel.rest.service;

import com.drarevel.rest.model.shareword.ShareWordResponse;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public interface DramaService {
    @POST("/apptools/shareWord/info.json")
    @FormUrlEncoded
    Observable<ShareWordResponse> getShareWordInfo(@Field("shareWord") String shareWord);
}
