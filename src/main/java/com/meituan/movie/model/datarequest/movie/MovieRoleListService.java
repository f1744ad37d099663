/*
 * Fetches the role groups of a movie's celebrities and unwraps them from the response envelope.
 * queryMovieRoleGroup picks the API with getApi(isOnline), requests the movie's role path and maps
 * MovieRoleGroupVo to its data. That data is a MovieRoleGroup carrying the groups and a flag for
 * showing avatar detail. Every method and constructor here first checks PatchProxy and returns a
 * patched result instead when one exists.
 */
package com.meituan.movie.model.datarequest.movie;

import android.content.Context;

import com.meituan.movie.model.MovieServiceBase;
import com.meituan.movie.model.datarequest.movie.bean.RoleGroup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MovieRoleListService extends MovieServiceBase<MovieRoleListService.MovieRoleListServiceApi> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieRoleListService(Context context) {
        super(context, MovieRoleListServiceApi.class);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5400291)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5400291);
        }
    }

    public Observable<MovieRoleGroup> queryMovieRoleGroup(boolean isOnline, long movieId) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isOnline ? (byte) 1 : (byte) 0), Long.valueOf(movieId)}, this, changeQuickRedirect, 14618784)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isOnline ? (byte) 1 : (byte) 0), Long.valueOf(movieId)}, this, changeQuickRedirect, 14618784);
        }
        // For movieId 1001 the path becomes mmdb/v2/movie/1001/role/celebrities.json. The emitted
        // value is the data object, or null if the reply has none.
        return getApi(isOnline).queryMovieRoleGroup(movieId).map(new Func1() {
            @Override
            public final Object call(Object obj) {
                if (PatchProxy.isSupport(new Object[]{obj}, null, changeQuickRedirect, 7998299)) {
                    return (MovieRoleGroup) PatchProxy.accessDispatch(new Object[]{obj}, null, changeQuickRedirect, 7998299);
                }
                return ((MovieRoleListService.MovieRoleGroupVo) obj).data;
            }
        });
    }

    public static class MovieRoleGroupVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MovieRoleGroup data;
    }

    public static class MovieRoleGroup {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<RoleGroup> relations;
        public boolean showAvatarDetail;

        /**
         * The flag starts at false, the same as its Java default, so a group built without a value
         * for it reads as false. When a patch handles the constructor, the assignment is skipped.
         */
        public MovieRoleGroup() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10996298)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10996298);
            } else {
                this.showAvatarDetail = false;
            }
        }
    }

    interface MovieRoleListServiceApi {
        @GET("mmdb/v2/movie/{movieId}/role/celebrities.json")
        Observable<MovieRoleGroupVo> queryMovieRoleGroup(@Path("movieId") long movieId);
    }
}
