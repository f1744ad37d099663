/*
 * Parses the wish response through CustomJsonParser by passing the JSON to
 * ResponseParser.checkResponse, which may throw IOException.
 */
package com.drarevel.android.presentation.pgc.modle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.android.net.convert.ResponseParser;

import java.io.IOException;

public class DoWishResult implements CustomJsonParser<DoWishResult> {
    @Override
    public DoWishResult customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        ResponseParser.checkResponse(jsonElement);
        // No payload is read, so success shows only as the absence of an exception.
        return this;
    }
}
