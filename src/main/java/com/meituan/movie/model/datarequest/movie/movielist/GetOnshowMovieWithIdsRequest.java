/*
 * Points the id-paged movie list request at the v5 hot.json endpoint and has it read the movie
 * array from the "hot" key. URL building, parsing, id paging and wish caching all come from the
 * parent.
 */
package com.meituan.movie.model.datarequest.movie.movielist;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 在映电影列表——ids滚动加载
 */
public class GetOnshowMovieWithIdsRequest extends GetMovieListWithIdsRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stores nothing itself; the parent constructor sets limit, city and context before the patch
     * check here runs.
     */
    public GetOnshowMovieWithIdsRequest(Context context, int limit, long city) {
        super(context, limit, city);
        if (PatchProxy.isSupport(new Object[]{context, new Integer(limit), new Long(city)}, this, changeQuickRedirect, false, "1d0c288473db7c457f95d24b01bb3e5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(limit), new Long(city)}, this, changeQuickRedirect, false, "1d0c288473db7c457f95d24b01bb3e5f");
        }
    }

    @Override
    public String getMovieListElementName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a027e01ee2d9c49a6fca97c8a6fe7b68", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a027e01ee2d9c49a6fca97c8a6fe7b68");
        }
        // Must match the key the hot.json response uses, or convertDataElement leaves the bean
        // without movies.
        return "hot";
    }

    @Override
    public String getUrlPath() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1caac3e4ee468c5e2864c78e521d4d6c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1caac3e4ee468c5e2864c78e521d4d6c");
        }
        return "/movie/v5/list/hot.json";
    }
}
