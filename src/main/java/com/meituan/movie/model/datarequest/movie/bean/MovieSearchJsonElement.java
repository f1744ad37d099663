/*
 * Custom parser that checks a search response with ResponseParser.checkResponse, then keeps the
 * element unchanged in jsonElement and returns the same instance.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.android.net.convert.ResponseParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

/**
 * 保留原始 JSON 数据
 */
public class MovieSearchJsonElement implements CustomJsonParser<MovieSearchJsonElement> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public JsonElement jsonElement;

    @Override
    public MovieSearchJsonElement customJsonParse(Gson gson, JsonElement je) throws IOException {
        Object[] args = {gson, je};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11275218)) {
            return (MovieSearchJsonElement) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11275218);
        }
        // Runs before the store, so if the check throws, jsonElement keeps its earlier value and
        // the exception leaves customJsonParse.
        ResponseParser.checkResponse(je);
        jsonElement = je;
        return this;
    }
}
