/*
 * Shared base for the overseas movie-list requests: it keeps the context, area and city id passed
 * at construction and declares the URL, property-copy and database hooks that subclasses
 * implement. Its request, list-name, local and data-URI methods return null and isLocalValid
 * returns false, so no local cache counts as valid unless a subclass overrides it. store records
 * each movie's wish flag and wish count through LocalWishProvider.
 */
package com.meituan.movie.model.datarequest.movie;

import android.content.Context;
import android.net.Uri;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.community.PageRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpUriRequest;

public abstract class OverseaParentRequest extends PageRequestBase<List<Movie>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be non-null by the time store runs, which loads LocalWishProvider from its application
     * context.
     */
    public Context context;
    public String mArea;
    public long mCityId;

    public abstract String getFullUrl();

    public abstract void replaceOldMovieProperties(Movie source, Movie target);

    public abstract void syncToDb(Movie movie);

    public OverseaParentRequest(Context context, String area, long cityId) {
        Object[] args = {context, area, new Long(cityId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0e071dd216949fdc6d42d11ffb81f766", 4611686018427387904L)) {
            // When dispatched, context, area and city id stay unassigned.
            PatchProxy.accessDispatch(args, this, redirect, false, "0e071dd216949fdc6d42d11ffb81f766");
            return;
        }
        this.mArea = area;
        this.mCityId = cityId;
        this.context = context;
    }

    public HttpUriRequest getHttpUriRequest() {
        return null;
    }

    public String listDataElementName() {
        return null;
    }

    public List<Movie> local() throws IOException {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }

    public Uri getDataUri() {
        return null;
    }

    public void store(List<Movie> list) {
        Object[] args = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "35dd4b2dad6746e0ad20ae50ae1a40f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "35dd4b2dad6746e0ad20ae50ae1a40f2");
        } else if (!CollectionUtils.isEmpty(list)) {
            // Status is keyed by movie id for every movie, and counts only for movies with a
            // non-zero wishNum.
            Map<Long, Boolean> wishStatus = new HashMap<>();
            Map<Long, Integer> wishCount = new HashMap<>();
            for (Movie movie : list) {
                // Only wishst 1 counts as wished, so 0 or 2 both give false; a repeated id keeps
                // the last movie's values.
                wishStatus.put(Long.valueOf(movie.getId()), Boolean.valueOf(movie.getWishst() == 1));
                if (movie.getWishNum() != 0) {
                    wishCount.put(Long.valueOf(movie.getId()), Integer.valueOf(movie.getWishNum()));
                }
            }
            // Both maps go to the provider even when one is empty, for example when every wishNum
            // is 0.
            ServiceLoaderFacade.load(this.context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishStatus(wishStatus);
            ServiceLoaderFacade.load(this.context.getApplicationContext(), LocalWishProvider.class).insertOrReplaceWishCount(wishCount);
        }
    }
}
