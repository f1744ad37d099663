/*
 * Builds a GET to the video count plus endpoint carrying a video id, user id, movie id and uuid,
 * with an optional refer flag. The constructor stores all five values and getHttpUriRequest turns
 * them into query parameters. No response conversion is defined here. Local caching is disabled:
 * isLocalValid is false and local returns null.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.movie.bean.CountResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieVideoCountRequest extends DrareVelRequestBase<CountResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only refer value that adds a refer parameter to the query.
     */
    public static final int ORIGIN_UPCOMING = 1;
    private int refer;
    private long userId;
    private long videoId;
    private String movieId;
    private String uuid;

    public MovieVideoCountRequest(long videoId, long userId, String movieId, int refer, String uuid) {
        if (PatchProxy.isSupport(new Object[]{new Long(videoId), new Long(userId), movieId, new Integer(refer), uuid}, this, changeQuickRedirect, false, "33b5029b28a54bf8df3e789bc0830115", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE, String.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(videoId), new Long(userId), movieId, new Integer(refer), uuid}, this, changeQuickRedirect, false, "33b5029b28a54bf8df3e789bc0830115", new Class[]{Long.TYPE, Long.TYPE, String.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        this.refer = -1;
        this.videoId = videoId;
        this.userId = userId;
        this.movieId = movieId;
        this.refer = refer;
        this.uuid = uuid;
    }

    public void store(CountResult countResult) {
    }

    public boolean isLocalValid() {
        return false;
    }

    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0616851e3a2924139a0f979c778d60e", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0616851e3a2924139a0f979c778d60e", new Class[0], HttpUriRequest.class);
        }
        // The videoId is written into the path string itself. The later parameters are appended
        // after it by the builder, which encodes their values.
        Uri.Builder builder = Uri.parse(this.apiProvider.get("drarevel_mmdb") + String.format("/movie/video/count/plus.json?videoId=%s", new Object[]{Long.valueOf(this.videoId)})).buildUpon();
        builder.appendQueryParameter("userid", String.valueOf(this.userId)).appendQueryParameter("movieId", this.movieId).appendQueryParameter("uuid", this.uuid);
        // For videoId 7, userId 3, movieId "12", uuid "u" and refer 1, the URL ends
        // "plus.json?videoId=7&userid=3&movieId=12&uuid=u&refer=1". Any other refer omits the last
        // pair.
        if (this.refer == 1) {
            builder.appendQueryParameter("refer", "1");
        }
        return new HttpGet(builder.toString());
    }

    public Uri getDataUri() {
        return null;
    }

    public CountResult local() throws IOException {
        return null;
    }
}
