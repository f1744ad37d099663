/*
 * Posts a comment on a community topic as a form-encoded request and gives back the created
 * comment. The constructor stores city, topic, text, images, reference id and coordinates in
 * public fields. postTopicComment sends them through the API from getApi(true) with a
 * needAuthorization header set to true. It then maps the response wrapper to its data field. Each
 * method first hands the call to a PatchProxy redirect when one reports support.
 */
package com.meituan.movie.model.datarequest.community;

import android.content.Context;

import com.meituan.movie.model.MovieServiceBase;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public class TopicCommentSubmitService extends MovieServiceBase<TopicCommentSubmitService.TopicCommentSubmitServiceApi> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fields are public and are read only when postTopicComment builds the request, so
     * changing them after construction changes the next request.
     */
    public long cityId;
    public String images;
    public double lat;
    public double lng;
    public long refId;
    public String text;
    public long topicId;

    /**
     * super must run before the patch check, as Java requires; when a patch takes the call, the
     * fields keep their defaults (0, 0.0, null).
     */
    public TopicCommentSubmitService(Context context, long cityId, long topicId, String text, String images, long refId, double lng, double lat) {
        super(context, TopicCommentSubmitServiceApi.class);
        Object[] args = {context, new Long(cityId), new Long(topicId), text, images, new Long(refId), new Double(lng), new Double(lat)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3562714)) {
            PatchProxy.accessDispatch(args, this, redirect, 3562714);
            return;
        }
        this.cityId = cityId;
        this.topicId = topicId;
        this.text = text;
        this.images = images;
        this.refId = refId;
        this.lng = lng;
        this.lat = lat;
    }

    public Observable<TopicComment> postTopicComment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13005512)) {
            return (Observable) PatchProxy.accessDispatch(args, this, redirect, 13005512);
        }
        // Arguments follow the interface's order, which differs from the constructor's: lng comes
        // before lat and refId comes last.
        return getApi(true).postTopicComment(this.cityId, this.topicId, this.text, this.images, this.lng, this.lat, this.refId, true).map(TopicCommentSubmitService::toTopicComment);
    }

    /**
     * Unwraps the response; a reply without a data field yields null.
     */
    private static TopicComment toTopicComment(TopicCommentVo topicCommentVo) {
        Object[] args = {topicCommentVo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14798739)) {
            return (TopicComment) PatchProxy.accessDispatch(args, null, redirect, 14798739);
        }
        return topicCommentVo.data;
    }

    interface TopicCommentSubmitServiceApi {
        @POST("sns/comment.json")
        @FormUrlEncoded
        Observable<TopicCommentVo> postTopicComment(@Field("cityId") long cityId, @Field("topicId") long topicId, @Field("text") String text, @Field("images") String images, @Field("lng") double lng, @Field("lat") double lat, @Field("refId") long refId, @Header("needAuthorization") boolean needAuthorization);
    }

    /**
     * A JSON wrapper whose data field holds the created comment; the no-argument constructor lets
     * a converter build it.
     */
    public static class TopicCommentVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TopicComment data;

        public TopicCommentVo() {
        }
    }
}
