/*
 * Page of movies read from the JSON key "wish" that also records where its data came from through
 * OriginAware. setOriginFrom sets dataIsFromNet when the origin is NET.
 */
package com.drarevel.rest.model;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.android.movie.cache.OriginAware;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PageWishVO extends PageBase<Movie> implements OriginAware {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("wish")
    public List<Movie> data;

    /**
     * Only ever set to true here and never reset; any origin other than NET keeps the current
     * value, which is false on a new instance.
     */
    public boolean dataIsFromNet;

    @Override
    public List<Movie> getData() {
        return data;
    }

    @Override
    public void setOriginFrom(OriginAware.Origin origin2) {
        if (PatchProxy.isSupport(new Object[]{origin2}, this, changeQuickRedirect, 7522184)) {
            PatchProxy.accessDispatch(new Object[]{origin2}, this, changeQuickRedirect, 7522184);
        } else if (origin2 == OriginAware.Origin.NET) {
            dataIsFromNet = true;
        }
    }
}
