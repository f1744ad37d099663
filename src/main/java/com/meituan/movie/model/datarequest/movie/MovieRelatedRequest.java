/*
 * Describes the request for a movie's feature list. It only supplies the URL, built from the
 * "drarevel_mmdb" base and the movie id, and leaves fetching, parsing and caching to
 * CommonBytesInfoRequest. No token or query parameters are added, and getDataUri returns null.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.datarequest.movie.bean.Feature;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MovieRelatedRequest extends CommonBytesInfoRequest<List<Feature>> {
    /**
     * 300000 ms is five minutes.
     */
    public static final long VALIDITY = 300000;
    public static ChangeQuickRedirect changeQuickRedirect;
    private long movieId;

    public MovieRelatedRequest(long movieId) {
        this.movieId = movieId;
    }

    public Uri getDataUri() {
        return null;
    }

    protected String getUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // For movieId 7 the path is /movie/7/feature/v2/list.json, and buildUpon adds nothing to
        // it.
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_mmdb") + String.format("/movie/%d/feature/v2/list.json", new Object[]{Long.valueOf(this.movieId)})).buildUpon();
        return buildUpon.toString();
    }
}
