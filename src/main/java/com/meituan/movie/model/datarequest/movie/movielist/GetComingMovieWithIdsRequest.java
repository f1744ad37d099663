/*
 * Points the id-paged movie list request at the coming.json endpoint and has it read the movie
 * array from the "coming" JSON key. URL building, response parsing, id paging and wish caching all
 * come from the parent.
 */
package com.meituan.movie.model.datarequest.movie.movielist;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 待映电影列表——ids滚动加载
 */
public class GetComingMovieWithIdsRequest extends GetMovieListWithIdsRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is a separate field from the superclass's own context field, and both receive the same
     * Context. The parent's store() reads its own field, not this one.
     */
    public Context context;

    public GetComingMovieWithIdsRequest(Context context, int limit, long city) {
        super(context, limit, city);
        // When a patch is registered for this constructor, the call goes to PatchProxy and
        // this.context stays null. super() has already run in either case.
        if (PatchProxy.isSupport(new Object[]{context, new Integer(limit), new Long(city)}, this, changeQuickRedirect, false, "aa127f879981d4cc5ba9e165e8cd6155", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(limit), new Long(city)}, this, changeQuickRedirect, false, "aa127f879981d4cc5ba9e165e8cd6155");
        } else {
            this.context = context;
        }
    }

    @Override
    public String getMovieListElementName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d5c5fe7d36e39b87a70e88d98f04434", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d5c5fe7d36e39b87a70e88d98f04434");
        }
        return "coming";
    }

    @Override
    public String getUrlPath() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "50b92e48b5ef61506cf49136b734cfd5", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "50b92e48b5ef61506cf49136b734cfd5");
        }
        return "/movie/v2/list/rt/order/coming.json";
    }
}
