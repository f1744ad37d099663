/*
 * Holds the user's own short review, filled by customJsonParse: when the element is a JSON object
 * with an "icm" entry, that entry is decoded into MYMovieComment. The decoding uses the Gson from
 * MYCommentGsonProvider rather than the gson argument. hasMyMovieComment then reports whether a
 * review was decoded. Both methods first ask PatchProxy whether the static changeQuickRedirect
 * hook takes the call and, if so, return its dispatched result.
 */
package com.drarevel.rest.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.meituan.movie.model.datarequest.movie.bean.MYCommentGsonProvider;
import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

/**
 * 我的短评数据类
 */
public class MyMovieComment implements CustomJsonParser<MyMovieComment> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until customJsonParse decodes an "icm" entry, so null means no review is present.
     */
    public MYMovieComment movieComment;

    public boolean hasMyMovieComment(){
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13999385)) return movieComment != null;
        return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13999385)).booleanValue();
    }

    @Override
    public MyMovieComment customJsonParse(Gson gson, JsonElement element) throws IOException {
        if (PatchProxy.isSupport(new Object[]{gson, element}, this, changeQuickRedirect, 12516998)) {
            return (MyMovieComment) PatchProxy.accessDispatch(new Object[]{gson, element}, this, changeQuickRedirect, 12516998);
        } else if (element.isJsonObject()) {
            JsonObject mainObject = element.getAsJsonObject();
            if (mainObject.has("icm")) {
                JsonElement icmElement = mainObject.get("icm");
                if (icmElement != null) {
                    movieComment = MYCommentGsonProvider.get().fromJson(icmElement, MYMovieComment.class);
                }
            }
            // Returns this same instance, so a JSON object without "icm" leaves movieComment as it
            // was, null on a fresh object.
            return this;
        } else {
            throw new IOException("Parse exception converting JSON to object");
        }
    }
}
