/*
 * Builds the Api from the INetService that the context loads, once for each call. like maps to a
 * form POST and unlike to a DELETE on the same comment path. Results come back as Observables of
 * SuccessBean.
 */
package com.sankuai.movie.pgc.api;

import android.content.Context;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.responsekey.SuccessBean;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;

import rx.Observable;

/**
 * Likes and unlikes a comment of the video pages, on the network only.
 */
public final class CommentApi {
    /**
     * The only instance, since the constructor is private. The class keeps no fields, so all
     * callers can share it.
     */
    public static final CommentApi INSTANCE = new CommentApi();

    interface Api {
        @FormUrlEncoded
        @POST("sns/news/comment/{commentId}/approve.json")
        Observable<SuccessBean> approve(@Path("commentId") long commentId, @Field("commentId") long id);

        @DELETE("sns/news/comment/{commentId}/approve.json")
        Observable<SuccessBean> cancelApprove(@Path("commentId") long commentId);
    }

    private CommentApi() {
    }

    private static Api service(Context context) {
        // A new Api is created for every like or unlike, passing force_network for both string
        // arguments.
        return ServiceLoaderFacade.load(context, INetService.class).create(Api.class, "force_network", "force_network");
    }

    public Observable<SuccessBean> like(Context context, long commentId) {
        // The same id fills both the path segment and the commentId form field.
        return service(context).approve(commentId, commentId);
    }

    public Observable<SuccessBean> unlike(Context context, long commentId) {
        return service(context).cancelApprove(commentId);
    }
}
