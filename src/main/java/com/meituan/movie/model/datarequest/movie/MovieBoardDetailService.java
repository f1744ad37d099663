/*
 * Fetches one movie board by id and returns the board itself instead of the response envelope.
 * queryMovieBoardDetail chooses the API through getApi(isOnline), issues a GET with the
 * needAuthorization header set to true, and maps MovieBoardVo to its data field. The constructor
 * and the method both defer to a PatchProxy patch when one is installed.
 */
package com.meituan.movie.model.datarequest.movie;

import android.content.Context;

import com.meituan.movie.model.MovieServiceBase;
import com.meituan.movie.model.dao.MovieBoard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Path;

import rx.Observable;
import rx.functions.Func1;

public class MovieBoardDetailService extends MovieServiceBase<MovieBoardDetailService.MovieBoardDetailServiceApi> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public MovieBoardDetailService(Context context) {
        super(context, MovieBoardDetailServiceApi.class);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8852590)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8852590);
        } else {
            // This is set only when no patch handles the constructor. With a patch installed, the
            // context field stays null, although super still received it.
            this.context = context;
        }
    }

    public Observable<MovieBoard> queryMovieBoardDetail(boolean isOnline, long id) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isOnline ? (byte) 1 : (byte) 0), Long.valueOf(id)}, this, changeQuickRedirect, 3762148)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isOnline ? (byte) 1 : (byte) 0), Long.valueOf(id)}, this, changeQuickRedirect, 3762148);
        }
        // For id 42 the request path becomes mmdb/movieboard/42.json. A reply whose data is
        // missing emits null rather than an error.
        return getApi(isOnline).queryMovieBoardDetail(id, true).map(new Func1() {
            @Override
            public final Object call(Object obj) {
                if (PatchProxy.isSupport(new Object[]{obj}, null, changeQuickRedirect, 7227870)) {
                    return (MovieBoard) PatchProxy.accessDispatch(new Object[]{obj}, null, changeQuickRedirect, 7227870);
                }
                return ((MovieBoardDetailService.MovieBoardVo) obj).data;
            }
        });
    }

    public static class MovieBoardVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MovieBoard data;
    }

    interface MovieBoardDetailServiceApi {
        @GET("mmdb/movieboard/{id}.json")
        Observable<MovieBoardVo> queryMovieBoardDetail(@Path("id") long id, @Header("needAuthorization") boolean needAuthorization);
    }
}
