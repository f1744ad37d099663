/*
 * Builds a paged GET for the videos of one subject id. It passes the inherited start and limit as
 * offset and limit, together with a video id and subject type. The constructor stores the ids and
 * type, and getHttpUriRequest formats them into the URL each time it is called. No local cache is
 * used: store ignores its list and local returns null.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.datarequest.community.CommunityPageRequestBase;
import com.meituan.movie.model.datarequest.movie.bean.MovieVideoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieVideoRequest extends CommunityPageRequestBase<List<MovieVideoBean>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String URL = "/v1/movie/%d/videos.json";
    /**
     * Set to 300000 only on the unpatched constructor path; when a patch takes over, it keeps the
     * default 0.
     */
    protected long VALIDITY;
    private long id;
    private int subjectType;
    private long vId;

    public MovieVideoRequest(long id, long videoId, int subjectType) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), new Long(videoId), new Integer(subjectType)}, this, changeQuickRedirect, false, "593ef8a943eccc26875918ee012cd462", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id), new Long(videoId), new Integer(subjectType)}, this, changeQuickRedirect, false, "593ef8a943eccc26875918ee012cd462", new Class[]{Long.TYPE, Long.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        this.VALIDITY = 300000L;
        this.id = id;
        this.vId = videoId;
        this.subjectType = subjectType;
    }

    public void store(List<MovieVideoBean> movieVideoBeen) {
    }

    public boolean isLocalValid() {
        return false;
    }

    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fbf71d50f095b65da52ac2b7c3ae89b8", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fbf71d50f095b65da52ac2b7c3ae89b8", new Class[0], HttpUriRequest.class);
        }
        // For id 5, start 0, limit 10, vId 9 and subjectType 2, the path and query become
        // "/v1/movie/5/videos.json?offset=0&limit=10&videoId=9&subjectType=2".
        Uri.Builder builder = Uri.parse(this.apiProvider.get("drarevel_mmdb") + String.format(URL, new Object[]{Long.valueOf(this.id)})).buildUpon();
        // start and limit are inherited from CommunityPageRequestBase and read when this method
        // runs, so whatever values they hold at that moment are sent.
        builder.appendQueryParameter("offset", String.valueOf(this.start)).appendQueryParameter("limit", String.valueOf(this.limit)).appendQueryParameter("videoId", String.valueOf(this.vId)).appendQueryParameter("subjectType", String.valueOf(this.subjectType));
        return new HttpGet(builder.toString());
    }

    public Uri getDataUri() {
        return null;
    }

    public List<MovieVideoBean> local() throws IOException {
        return null;
    }
}
