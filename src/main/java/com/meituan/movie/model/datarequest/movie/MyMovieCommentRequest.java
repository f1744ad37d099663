/*
 * Fetches the comment for one movie and user id by GET and unwraps the "comment" object from the
 * reply. The constructor stores both ids and swaps in a Gson from MYCommentGsonProvider.
 * getHttpUriRequest places the movie id in the path and the token and user id in the query.
 * convertDataElement hands the inner comment to the parent converter.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.movie.bean.MYCommentGsonProvider;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MyMovieCommentRequest extends DrareVelRequestBase<MYMovieComment> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long movieId;
    private long userId;

    public MyMovieCommentRequest(long movieId, long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Long(userId)}, this, changeQuickRedirect, false, "3709ae25bca1282100bcdccb71a44bdc", 4611686018427387904L, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Long(userId)}, this, changeQuickRedirect, false, "3709ae25bca1282100bcdccb71a44bdc", new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        this.movieId = movieId;
        this.userId = userId;
        // Replaces the inherited gson field. A patched constructor skips this and leaves the
        // inherited value in place.
        this.gson = MYCommentGsonProvider.get();
    }

    /**
     * Nothing is stored locally: local returns null, store ignores its argument and isLocalValid
     * is false.
     */
    public MYMovieComment local() throws IOException {
        return null;
    }

    public void store(MYMovieComment movieComment) {
    }

    public boolean isLocalValid() {
        return false;
    }

    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5e6b72d9370d881be37f63aef6f648c8", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5e6b72d9370d881be37f63aef6f648c8", new Class[0], HttpUriRequest.class);
        }
        // For movieId 8 and userId 4, the URL ends "/comment/movie/8.json?token=<token>&userId=4".
        // The token comes from accountProvider and is encoded by the builder.
        Uri.Builder builder = Uri.parse(this.apiProvider.get("drarevel_mmdb") + String.format("/comment/movie/%s.json", new Object[]{Long.valueOf(this.movieId)})).buildUpon();
        builder.appendQueryParameter("token", this.accountProvider.getToken()).appendQueryParameter("userId", String.valueOf(this.userId));
        return new HttpGet(builder.toString());
    }

    public MYMovieComment convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "4d28f644dfb6267fc96cd944b59bd738", 4611686018427387904L, new Class[]{JsonElement.class}, MYMovieComment.class)) {
            return (MYMovieComment) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "4d28f644dfb6267fc96cd944b59bd738", new Class[]{JsonElement.class}, MYMovieComment.class);
        }
        // getAsJsonObject throws IllegalStateException when the root is not an object, so a
        // non-object reply fails here instead of returning null.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // {"comment":{...}} passes the inner object to the parent conversion; a reply without the
        // key yields null.
        if (jsonObject.has("comment")) {
            return super.convertDataElement(jsonObject.get("comment"));
        }
        return null;
    }

    public Uri getDataUri() {
        return null;
    }
}
