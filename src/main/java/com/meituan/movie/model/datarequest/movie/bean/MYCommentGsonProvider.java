/*
 * Builds the Gson used for MYMovieComment. Its deserializer reads tagList, time, reply and score
 * as text, drops tagList, and maps the rest with the plain GSON instance. It then writes the
 * derived values into the result. MYMovieComment.customJsonParse reaches it through get.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.JsonDeserializerBase;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.reflect.Type;

public class MYCommentGsonProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Gson GSON = new Gson();
    public static final Gson COMMENT_GSON = new GsonBuilder()
            .registerTypeAdapter(MYMovieComment.class, new JsonDeserializerBase<MYMovieComment>() {

                @Override
                public MYMovieComment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                    JsonObject commentElementObj = json.getAsJsonObject();

                    // commentElementObj is the same object as json, so removing tagList here also
                    // hides it from the full parse below, which would otherwise try to bind that
                    // object onto the comment's tagList field.
                    String tagList = convertJsonToString(commentElementObj, "tagList");
                    commentElementObj.remove("tagList");
                    String time = convertJsonToString(commentElementObj, "time");
                    // reply and score must hold number text: "12" gives 12 and "4.5" gives 4.5f.
                    // Any other text throws NumberFormatException and fails the whole parse.
                    int reply = Integer.parseInt(convertJsonToString(commentElementObj, "reply"));
                    float tmpscore = Float.parseFloat(convertJsonToString(commentElementObj, "score"));

                    MYMovieComment.TagListResult tagListResult = GSON.fromJson(tagList, MYMovieComment.TagListResult.class);
                    // Plain GSON rather than COMMENT_GSON, so this parse does not re-enter this
                    // deserializer.
                    MYMovieComment comment = GSON.fromJson(json, MYMovieComment.class);
                    comment.tagList = tagListResult == null ? null : tagListResult.fixed;
                    comment.time1 = time;
                    comment.replyCount = reply;
                    comment.major = commentElementObj.has("isMajor") && commentElementObj.get("isMajor").getAsBoolean();
                    comment.tmpscore = tmpscore;
                    return comment;
                }
            }).create();

    public static Gson get() {
        return COMMENT_GSON;
    }
}
