/*
 * Movie comment model that adds avatar URL, score, time text, movie id and approval fields to
 * MovieComment. customJsonParse routes parsing to MYCommentGsonProvider's COMMENT_GSON, whose
 * deserializer fills time1, tmpscore, replyCount, major and tagList. getTime and getScore then
 * return time1 and tmpscore.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.common.model.MovieComment;
import com.drarevel.android.common.model.MovieCommentTag;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class MYMovieComment extends MovieComment implements CustomJsonParser<MYMovieComment> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String avatarurl;
    public float tmpscore;
    public String time1;
    public long mvid;
    public boolean approved;
    public int approve;

    public MYMovieComment() {
    }

    public String getTime() {
        return time1;

    }

    /**
     * Builds a comment carrying only its id; if PatchProxy takes the call, id is left unset.
     */
    public MYMovieComment(long cmtId) {
        Object[] args = {cmtId};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13237827)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13237827);
            return;
        }
        this.id = cmtId;
    }

    @Override
    public MYMovieComment customJsonParse(Gson gson, JsonElement je) throws IOException {
        Object[] args = {gson, je};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5793974)) {
            return (MYMovieComment) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5793974);
        }
        // Parses je into a new instance rather than filling this one, and uses the provider's Gson
        // instead of the gson argument.
        return MYCommentGsonProvider.get().fromJson(je, MYMovieComment.class);
    }

    public float getScore() {
        return tmpscore;
    }

    /**
     * Shape of the tagList JSON object; only its fixed list is copied into the comment.
     */
    public static class TagListResult implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<MovieCommentTag> fixed;
    }
}
