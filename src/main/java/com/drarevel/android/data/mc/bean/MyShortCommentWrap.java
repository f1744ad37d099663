/*
 * Parses the user's own comment out of a response. customJsonParse checks the response with
 * ResponseParser, extracts the myComment field and lets Gson build a plain Comment from it. The
 * class extends Comment only as the type that carries this parser. The returned object is a new
 * Comment, not this instance and not a MyShortCommentWrap.
 */
package com.drarevel.android.data.mc.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.android.net.convert.ResponseParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

/**
 * 从 myComment 字段解析出 Comment
 */
public class MyShortCommentWrap extends Comment implements CustomJsonParser<Comment> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Comment customJsonParse(Gson gson, JsonElement content) throws IOException {
        if (PatchProxy.isSupport(new Object[]{gson, content}, this, changeQuickRedirect, 11808582)) {
            return (Comment) PatchProxy.accessDispatch(new Object[]{gson, content}, this, changeQuickRedirect, 11808582);
        }

        ResponseParser.checkResponse(content);
        return gson.fromJson(ResponseParser.getField(content, "myComment", true), Comment.class);
    }
}
