/*
 * Turns a response envelope into a list of hot topic discussions and a single myComment entry by
 * implementing CustomJsonParser. customJsonParse first passes the whole element to
 * ResponseParser.checkResponse. It then reads the hotComments and myComment keys of the data
 * object with the supplied Gson, and returns this same instance with the fields filled in.
 */
package com.drarevel.android.data.sharecard.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.android.net.convert.ResponseParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TopicDiscussionList implements CustomJsonParser<TopicDiscussionList> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<TopicDiscussion> hotComments;
    public TopicDiscussion myComment;

    @Override
    public TopicDiscussionList customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, 14514083)) {
            return (TopicDiscussionList) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, 14514083);
        }
        ResponseParser.checkResponse(jsonElement);
        // getAsJsonObject throws if the element is not a JSON object. Without a data key, both
        // fields keep whatever values they already had.
        if (jsonElement.getAsJsonObject().has("data")) {
            JsonElement data = jsonElement.getAsJsonObject().get("data");
            // Reset to an empty list whenever data is present, so hotComments is empty rather than
            // null if data is not an object or has no hotComments key.
            hotComments = new ArrayList<>();

            if (data.isJsonObject() && data.getAsJsonObject().has("hotComments")) {
                JsonElement element = data.getAsJsonObject().get("hotComments");
                // The TypeToken keeps the generic element type, so Gson builds TopicDiscussion
                // objects instead of plain maps.
                hotComments = gson.fromJson(element, new TypeToken<List<TopicDiscussion>>() {
                }.getType());
            }
            // myComment is assigned only when the key exists, so it is not cleared when a later
            // response leaves it out.
            if (data.isJsonObject() && data.getAsJsonObject().has("myComment")) {
                JsonElement element = data.getAsJsonObject().get("myComment");
                myComment = gson.fromJson(element, TopicDiscussion.class);
            }
        }
        return this;
    }
}
