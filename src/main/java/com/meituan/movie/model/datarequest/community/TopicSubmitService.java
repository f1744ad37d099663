/*
 * Sends a new community topic as a form-encoded POST and gives back the created Post. The public
 * postTopic passes its arguments to the Retrofit interface obtained from getApi(true), always sets
 * the needAuthorization header to true, and maps the PostVo wrapper down to its data field. Each
 * method first asks PatchProxy, using the shared static changeQuickRedirect, whether a patch
 * applies; if so, the patch's result replaces the normal path.
 */
package com.meituan.movie.model.datarequest.community;

import android.content.Context;

import com.meituan.movie.model.MovieServiceBase;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;

import rx.Observable;

public class TopicSubmitService extends MovieServiceBase<TopicSubmitService.TopicSubmitServiceApi> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Response wrapper for the topic call; postTopic reads only data from it.
     */
    public static class PostVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Post data;
    }

    /**
     * Images travel as one string field, not as a list or multipart upload.
     */
    interface TopicSubmitServiceApi {
        @FormUrlEncoded
        @POST("sns/topic.json")
        Observable<PostVo> postTopic(@Field("cityId") long cityId, @Field("groupId") long groupId, @Field("title") String title, @Field("text") String text, @Field("images") String images, @Field("lng") double lng, @Field("lat") double lat, @Header("needAuthorization") boolean needAuthorization);
    }

    public TopicSubmitService(Context context) {
        super(context, TopicSubmitServiceApi.class);
        // The superclass is built before the patch check; dispatch happens only when isSupport
        // returns true, otherwise the constructor returns.
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "cb580186d3d01455d4a3c092efa5ca2e", 4611686018427387904L)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "cb580186d3d01455d4a3c092efa5ca2e");
    }

    public Observable<Post> postTopic(long cityId, long groupId, String title, String text, String images, double lng, double lat) {
        // Arguments are boxed in parameter order; when patched, no request is sent.
        if (PatchProxy.isSupport(new Object[]{new Long(cityId), new Long(groupId), title, text, images, new Double(lng), new Double(lat)}, this, changeQuickRedirect, false, "27485103927e309b1d5695ce32263346", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(cityId), new Long(groupId), title, text, images, new Double(lng), new Double(lat)}, this, changeQuickRedirect, false, "27485103927e309b1d5695ce32263346");
        }
        // Unwrap the posted topic from the response wrapper
        return getApi(true).postTopic(cityId, groupId, title, text, images, lng, lat, true).map(vo -> {
            // Static patch check: null receiver and true flag, since the lambda uses no instance
            // state.
            if (PatchProxy.isSupport(new Object[]{vo}, null, changeQuickRedirect, true, "0ee29e6b1850a53a2f0bb3807eb7b4a9", 4611686018427387904L)) {
                return (Post) PatchProxy.accessDispatch(new Object[]{vo}, null, changeQuickRedirect, true, "0ee29e6b1850a53a2f0bb3807eb7b4a9");
            }
            // The data field is passed through as is, with no null check.
            return vo.data;
        });
    }
}
