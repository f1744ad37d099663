/*
 * Wraps like calls on one resource, ugc/like/{objectId}.json, and picks the action by HTTP verb:
 * POST adds, DELETE removes and GET reports the status. An amount sub-path returns the count.
 * Every call carries likeType to say which kind of object the id refers to.
 */
package com.drarevel.rest.service;

import com.drarevel.rest.model.ApproveNum;
import com.drarevel.rest.responsekey.SuccessBean;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface UGCLikeService {

    /**
     * Here likeType is a form field, and no token header is sent; the other three calls pass
     * likeType as a query value.
     */
    @FormUrlEncoded
    @POST("ugc/like/{objectId}.json")
    Observable<SuccessBean> collect(@Path("objectId") long objectId, @Field("likeType") int likeType);

    @DELETE("ugc/like/{objectId}.json")
    Observable<SuccessBean> unCollect(@Path("objectId") long objectId, @Query("likeType") int likeType, @Header("token") String token);

    @GET("ugc/like/{objectId}/amount.json")
    Observable<ApproveNum> getCurrentPageApproveNum(@Path("objectId") long objectId, @Query("likeType") int likeType, @Header("token") String token);

    @GET("ugc/like/{objectId}.json")
    Observable<SuccessBean> isCollected(@Path("objectId") long objectId, @Query("likeType") int likeType, @Header("token") String token);

    /**
     * Event bus message: the user's collection changed, so collection lists reload when shown.
     */
    class CollectChangedEvent {
    }

    /**
     * Event bus message: an object of the given like type was liked or unliked.
     */
    class LikeEvent {
        /**
         * The fields are final and set once in the constructor, so an event cannot change after it
         * is built.
         */
        public final boolean liked;
        public final long targetId;
        public final int type;

        public LikeEvent(boolean liked, long targetId, int type) {
            this.liked = liked;
            this.targetId = targetId;
            this.type = type;
        }
    }
}
