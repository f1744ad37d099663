/*
 * Adds or removes a movie from the user's wish list over HTTP and reduces the reply to the wish
 * id. queryWish picks the Retrofit call by its flag. True sends a form-encoded POST with the movie
 * id, cid and bid, and false sends a DELETE with the movie id as a query parameter. Both replies
 * arrive as a WishVo envelope, and the Observable maps it to data.id. Each method first asks
 * PatchProxy whether a hot patch replaces it; if one does, the patch's result is returned instead.
 */
package com.meituan.movie.model.datarequest.mine;

import android.content.Context;

import com.meituan.movie.model.MovieServiceBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func1;

public class WishService extends MovieServiceBase<WishService.WishServiceApi> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WishService(Context context) {
        super(context, WishServiceApi.class);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5342863)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5342863);
        }
    }

    public Observable<Integer> queryWish(long movieId, boolean isWish, String cid, String bid) {
        // The boolean is boxed as a byte, 1 for true and 0 for false, so the patch receives the
        // same arguments. The same constant goes to isSupport and accessDispatch.
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(movieId), Byte.valueOf(isWish ? (byte) 1 : (byte) 0), cid, bid}, this, changeQuickRedirect, 12399014)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Long.valueOf(movieId), Byte.valueOf(isWish ? (byte) 1 : (byte) 0), cid, bid}, this, changeQuickRedirect, 12399014);
        } else if (isWish) {
            // This always passes true to getApi, whatever the caller wants. The mapped value is
            // the id inside the reply, so a reply without data makes the map throw, and the
            // Observable ends in an error.
            return getApi(true).postWish(movieId, cid, bid).map(new Func1() {
                @Override
                public final Object call(Object obj) {
                    if (PatchProxy.isSupport(new Object[]{obj}, null, changeQuickRedirect, 14681450)) {
                        return (Integer) PatchProxy.accessDispatch(new Object[]{obj}, null, changeQuickRedirect, 14681450);
                    }
                    return Integer.valueOf(((WishService.WishVo) obj).data.id);
                }
            });
        } else {
            return getApi(true).deleteWish(movieId).map(new Func1() {
                @Override
                public final Object call(Object obj) {
                    if (PatchProxy.isSupport(new Object[]{obj}, null, changeQuickRedirect, 6185188)) {
                        return (Integer) PatchProxy.accessDispatch(new Object[]{obj}, null, changeQuickRedirect, 6185188);
                    }
                    return Integer.valueOf(((WishService.WishVo) obj).data.id);
                }
            });
        }
    }

    public static class WishVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Wish data;
    }

    public static class Wish {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int id;
    }

    interface WishServiceApi {
        @FormUrlEncoded
        @POST("mmdb/v1/wish.json")
        Observable<WishVo> postWish(@Field("movieId") long movieId, @Field("cid") String cid, @Field("bid") String bid);

        @DELETE("mmdb/v1/wish.json")
        Observable<WishVo> deleteWish(@Query("movieId") long movieId);
    }
}
