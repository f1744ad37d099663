/*
 * Parses one page of movie comments from a JSON response into public fields and exposes them
 * through the PageBase paging methods. customJsonParse sets mPaging first, then reads data, which
 * may arrive as an array or an object, and finally ts. The paging getters read mPaging, so they
 * need customJsonParse to have run first. getData returns comments, which is filled only when data
 * is an object.
 */
package com.drarevel.android.domain.mc.bean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.data.mc.bean.Comment;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.page.Paging;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.android.net.convert.ResponseParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MovieCommentList extends PageBase<Comment> implements CustomJsonParser<MovieCommentList> {

    public List<Comment> comments;
    public int t2total;
    public int total;
    public Comment myComment;
    public List<Comment> hotComments;
    public List<Long> hotIds;
    /**
     * Its elements are MovieTopicList.HotId objects, while hotIds holds bare Long values.
     */
    public List<MovieTopicList.HotId> hotCmtIds;
    /**
     * It starts true and is set back to true on every object-shaped parse, so it becomes false
     * only when the response carries allowReply false.
     */
    public boolean allowReply = true;
    public Paging mPaging;

    @Override
    public List<Comment> getData() {
        return comments;
    }

    @Override
    public MovieCommentList customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {

        // This runs before any field is touched, so if it throws, the instance keeps its earlier
        // state.
        ResponseParser.checkResponse(jsonElement);

        if (jsonElement.getAsJsonObject().has("paging")) {
            mPaging = gson.fromJson(jsonElement.getAsJsonObject().get("paging"), Paging.class);
        } else {
            // When the response has no paging, a fallback Paging built from false, 10, 0, 0 is
            // used, so the paging getters still have an object to read.
            mPaging = new Paging(false, 10, 0, 0);
        }

        if (!jsonElement.getAsJsonObject().has("data")) {
            // On this early return, mPaging is already set, but comments, hotComments, myComment
            // and the counts keep their previous values (null or 0 on a new instance), and ts is
            // not read.
            return  this;
        }

        JsonElement dataElement = jsonElement.getAsJsonObject().get("data");
        // The reset makes an object without hotComments end with an empty list rather than one
        // from an earlier parse.
        hotComments =  new ArrayList<>();

        //服务端有时给的是Json.data[]， 有时是Json.data{}
        if (dataElement instanceof JsonArray) {

            if (dataElement.isJsonArray()) {
                // In array form the whole array becomes hotComments, so data [c1, c2] gives two
                // hot comments. comments, myComment and the counts are left untouched, so getData
                // returns whatever comments held before.
                hotComments = gson.fromJson(jsonElement.getAsJsonObject().get("data"), new TypeToken<List<Comment>>() {}.getType());
            }
        } else {

            // In object form each list is reset to empty and myComment to a blank Comment, then
            // each key that is present overwrites its default. total and t2total are not reset, so
            // they keep old values when their keys are absent. For example, data {comments: [a],
            // total: 5} yields comments [a], hotComments empty, myComment blank, total 5 and
            // allowReply true.
            comments =  new ArrayList<>();
            myComment = new Comment();
            hotIds = new ArrayList<>();
            hotCmtIds = new ArrayList<>();
            allowReply = true;

            if(dataElement.isJsonObject()) {
                if ((dataElement.getAsJsonObject().has("comments"))) {
                    JsonElement element = dataElement.getAsJsonObject().get("comments");
                    comments = gson.fromJson(element, new TypeToken<List<Comment>>() {}.getType());
                }

            }

            if(dataElement.isJsonObject()) {

                if ((dataElement.getAsJsonObject().has("hotComments"))) {
                    JsonElement element = dataElement.getAsJsonObject().get("hotComments");
                    hotComments = gson.fromJson(element, new TypeToken<List<Comment>>() {}.getType());
                }
            }

            if(dataElement.isJsonObject()) {
                if ((dataElement.getAsJsonObject().has("hotIds"))) {
                    JsonElement element = dataElement.getAsJsonObject().get("hotIds");
                    hotIds = gson.fromJson(element, new TypeToken<List<Long>>() {}.getType());
                }
            }

            if(dataElement.isJsonObject()) {
                if ((dataElement.getAsJsonObject().has("hotCmtIds"))) {
                    JsonElement element = dataElement.getAsJsonObject().get("hotCmtIds");
                    hotCmtIds = gson.fromJson(element, new TypeToken<List<MovieTopicList.HotId>>() {
                    }.getType());
                }
            }

            if(dataElement.isJsonObject()) {
                if ((dataElement.getAsJsonObject().has("myComment"))) {
                    JsonElement element = dataElement.getAsJsonObject().get("myComment");
                    // A present myComment replaces the blank Comment set above.
                    myComment = gson.fromJson(element, Comment.class);
                }
            }

            if(dataElement.isJsonObject()) {
                if ((dataElement.getAsJsonObject().has("total"))) {
                    total = dataElement.getAsJsonObject().get("total").getAsInt();
                }
            }

            if(dataElement.isJsonObject()) {
                if ((dataElement.getAsJsonObject().has("t2total"))) {
                    t2total = dataElement.getAsJsonObject().get("t2total").getAsInt();
                }
            }

            if(dataElement.isJsonObject()) {
                if ((dataElement.getAsJsonObject().has("allowReply"))) {
                    // A JSON null is skipped, because getAsBoolean would throw on it, and
                    // allowReply then stays true.
                    if (!dataElement.getAsJsonObject().get("allowReply").isJsonNull()) {
                        allowReply = dataElement.getAsJsonObject().get("allowReply").getAsBoolean();
                    }
                }
            }
        }

        if(jsonElement.getAsJsonObject().has("ts")) {
            // ts is read for both data shapes and is stored in the inherited timestamp field.
            timestamp = jsonElement.getAsJsonObject().get("ts").getAsLong();
        }

        return  this;
    }

    @Override
    public boolean hasMore() {
        // mPaging is assigned only in customJsonParse, so calling this or the other paging getters
        // before a parse dereferences null.
        return mPaging.hasMore;
    }

    @Override
    public int getPagingOffest() {
        return mPaging.offset;
    }

    @Override
    public int getPagingLimt() {
        return mPaging.limit;
    }

    @Override
    public int getPagingTotal() {
        return mPaging.total;
    }
}
