/*
 * Loads the list of hot movie boards and unwraps it from its response envelope. queryMovieBoardHot
 * picks the API with getApi(isOnline), issues a parameterless GET and maps MovieBoardHotVo to its
 * data list. The constructor and the method both return a PatchProxy patch result instead when one
 * is installed.
 */
package com.meituan.movie.model.datarequest.movie;

import android.content.Context;

import com.meituan.movie.model.MovieServiceBase;
import com.meituan.movie.model.datarequest.movie.bean.Board;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.http.GET;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MovieBoardHotService extends MovieServiceBase<MovieBoardHotService.MovieBoardHotServiceApi> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieBoardHotService(Context context) {
        super(context, MovieBoardHotServiceApi.class);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10777147)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10777147);
        }
    }

    public Observable<List<Board>> queryMovieBoardHot(boolean isOnline) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isOnline ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13248835)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isOnline ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13248835);
        }
        // The Observable emits the list as received. An empty list stays empty, and a missing data
        // field is emitted as null for the subscriber to handle.
        return getApi(isOnline).queryMovieBoardHot().map(new Func1() {
            @Override
            public final Object call(Object obj) {
                if (PatchProxy.isSupport(new Object[]{obj}, null, changeQuickRedirect, 8941330)) {
                    return (List) PatchProxy.accessDispatch(new Object[]{obj}, null, changeQuickRedirect, 8941330);
                }
                return ((MovieBoardHotService.MovieBoardHotVo) obj).data;
            }
        });
    }

    public static class MovieBoardHotVo {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Filled from the reply's data field, and null when the reply lacks it.
         */
        public List<Board> data;
    }

    interface MovieBoardHotServiceApi {
        @GET("mmdb/movieboard/v1/list.json")
        Observable<MovieBoardHotVo> queryMovieBoardHot();
    }
}
