/*
 * Declares two Retrofit GETs under the mc prefix that page through message-center messages,
 * reading each response into a PageMsgCenterVO. Both send until, allowVideo, limit and the
 * needAuthorization header. They differ only in whether the path segment names a message type or a
 * session.
 */
package com.meituan.movie.model.rxrequest.service;

import com.drarevel.rest.model.PageMsgCenterVO;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface MessageCenterService {

    String PATH_IDENTIFY = "mc";

    /**
     * limit is a String, so callers pass it already formatted.
     */
    @GET(PATH_IDENTIFY + "/type/{type}/messages.json")
    Observable<PageMsgCenterVO> getMsgListByType(
            @Path("type") String type,
            @Query("until") long until,
            @Query("allowVideo") boolean allowVideo,
            @Query("limit") String limit,
            @Header("needAuthorization") boolean needAuthorization);

    @GET(PATH_IDENTIFY + "/session/{session}/messages.json")
    Observable<PageMsgCenterVO> getMsgListBySession(
            @Path("session") String session,
            @Query("until") long until,
            @Query("allowVideo") boolean allowVideo,
            @Query("limit") String limit,
            @Header("needAuthorization") boolean needAuthorization);

}
