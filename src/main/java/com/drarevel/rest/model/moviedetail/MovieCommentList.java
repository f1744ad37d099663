/*
 * Comment list that parses itself through customJsonParse: it passes the JSON element to
 * JsonErrorChecker, then hands the whole element to the Gson from MYCommentGsonProvider. Hot
 * comments, recent comments and the user's own comment come from the hcmts, cmts and icm keys.
 * setOriginFrom marks lists that were loaded from the network, and the Throwable constructor
 * builds a list that carries an error instead of data.
 */
package com.drarevel.rest.model.moviedetail;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.rest.error.JsonErrorChecker;
import com.meituan.android.movie.cache.OriginAware;
import com.meituan.movie.model.datarequest.movie.bean.MYCommentGsonProvider;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

public class MovieCommentList implements CustomJsonParser, OriginAware {
   public static ChangeQuickRedirect changeQuickRedirect;
    public int total;

    @SerializedName("hcmts")
    public List<MYMovieComment> hotComments;

    @SerializedName("cmts")
    public List<MYMovieComment> recentComments;

    @SerializedName("icm")
    public MYMovieComment myComment; // my comment

    /**
     * Set only by setOriginFrom; stays false for every other origin.
     */
    public boolean dataIsFromNet;

    public Throwable throwable;//错误

    public MovieCommentList() {
    }

    /**
     * Error-carrying instance: total stays 0 and every comment field stays null.
     */
    public MovieCommentList(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 14379562)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 14379562);
            return;
        }
        this.throwable = throwable;
    }

    @Override
    public Object customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, 13724692)) {
            return PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, 13724692);
        }
        JsonErrorChecker.checkError(jsonElement);
        // The provider's Gson does the parsing and returns a fresh object, so the fields of this
        // instance stay as they were.
        return MYCommentGsonProvider.get().fromJson(jsonElement, MovieCommentList.class);
    }

    @Override
    public void setOriginFrom(OriginAware.Origin origin) {
        if (PatchProxy.isSupport(new Object[]{origin}, this, changeQuickRedirect, 6251847)) {
            PatchProxy.accessDispatch(new Object[]{origin}, this, changeQuickRedirect, 6251847);
            return;
        }
        // Only NET sets the flag and nothing here clears it, so a later non-network origin leaves
        // it true.
        if (origin == OriginAware.Origin.NET) {
            dataIsFromNet = true;
        }
    }


}
