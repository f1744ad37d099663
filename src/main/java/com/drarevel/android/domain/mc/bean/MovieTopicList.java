/*
 * Parses one page of topic comments from a JSON response by the same steps as MovieCommentList:
 * paging first, then data as an array or an object, then ts. In object form the keys read are
 * newComments, hotComments, hotIds, myComment and allowReply, and getData returns newComments. The
 * nested HotId pairs an id with a ugcType and is also the element type of
 * MovieCommentList.hotCmtIds.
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

public class MovieTopicList extends PageBase<Comment> implements CustomJsonParser<MovieTopicList> {
    public List<Comment> newComments;
    public List<Comment> hotComments;
    /**
     * It holds HotId objects, not the bare Long ids of MovieCommentList.hotIds.
     */
    public List<HotId> hotIds;

    /**
     * It is not reset during an object-shaped parse, so it keeps any earlier value, null on a new
     * instance, when the response lacks myComment.
     */
    public Comment myComment;

    public boolean allowReply = true;
    public Paging mPaging;

    @Override
    public List<Comment> getData() {
        return newComments;
    }

    @Override
    public MovieTopicList customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {

        ResponseParser.checkResponse(jsonElement);

        if (jsonElement.getAsJsonObject().has("paging")) {
            mPaging = gson.fromJson(jsonElement.getAsJsonObject().get("paging"), Paging.class);
        } else {
            // This fallback Paging gives the paging getters an object to read when the response
            // has no paging.
            mPaging = new Paging(false, 10, 0, 0);
        }

        if (!jsonElement.getAsJsonObject().has("data")) {
            // Returning here leaves every list as it was and skips ts.
            return  this;
        }

        JsonElement dataElement = jsonElement.getAsJsonObject().get("data");
        hotComments =  new ArrayList<>();

        //服务端有时给的是Json.data[]， 有时是Json.data{}
        if (dataElement instanceof JsonArray) {

            if (dataElement.isJsonArray()) {
                // The array form fills only hotComments, and newComments, which getData returns,
                // is left as before.
                hotComments = gson.fromJson(jsonElement.getAsJsonObject().get("data"), new TypeToken<List<Comment>>() {}.getType());
            }
        } else {

            // The object form resets newComments, hotIds and allowReply first. For example, data
            // {hotComments: [x]} ends with newComments empty, hotComments [x], hotIds empty and
            // allowReply true.
            newComments =  new ArrayList<>();
            hotIds = new ArrayList<>();
            allowReply = true;

            if(dataElement.isJsonObject()) {
                if (dataElement.getAsJsonObject().has("newComments")) {
                    JsonElement element = dataElement.getAsJsonObject().get("newComments");
                    newComments = gson.fromJson(element, new TypeToken<List<Comment>>() {}.getType());
                }
            }

            if(dataElement.isJsonObject()) {
                if (dataElement.getAsJsonObject().has("hotComments")) {
                    JsonElement element = dataElement.getAsJsonObject().get("hotComments");
                    hotComments = gson.fromJson(element, new TypeToken<List<Comment>>() {}.getType());
                }
            }

            if(dataElement.isJsonObject()) {

                if ((dataElement.getAsJsonObject().has("hotIds"))) {
                    JsonElement element = dataElement.getAsJsonObject().get("hotIds");
                    hotIds = gson.fromJson(element, new TypeToken<List<HotId>>() {}.getType());
                }
            }


            if(dataElement.isJsonObject()) {
                if ((dataElement.getAsJsonObject().has("myComment"))) {
                    JsonElement element = dataElement.getAsJsonObject().get("myComment");
                    myComment = gson.fromJson(element, Comment.class);
                }
            }

            if(dataElement.isJsonObject()) {
                if ((dataElement.getAsJsonObject().has("allowReply"))) {
                    if (!dataElement.getAsJsonObject().get("allowReply").isJsonNull()) {
                        // A JSON null is skipped because getAsBoolean would throw on it.
                        allowReply = dataElement.getAsJsonObject().get("allowReply").getAsBoolean();
                    }
                }
            }
        }

        if(jsonElement.getAsJsonObject().has("ts")) {
            // The value is stored in the inherited timestamp field.
            timestamp = jsonElement.getAsJsonObject().get("ts").getAsLong();
        }

        return  this;
    }

    @Override
    public boolean hasMore() {
        // This is valid only after customJsonParse has assigned mPaging.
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

    /**
     * It is parsed from hotIds here and from hotCmtIds in MovieCommentList.
     */
    public static class HotId {
        public long id;
        public int ugcType;
    }
}
