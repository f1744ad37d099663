/*
 * Validates a wish-action response and returns itself; the result carries no data of its own.
 */
package com.drarevel.android.trailer.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.android.net.convert.ResponseParser;

import java.io.IOException;

public class DoWishResult implements CustomJsonParser<DoWishResult> {
    @Override
    public DoWishResult customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        // Any rejection surfaces as the IOException declared by this method.
        ResponseParser.checkResponse(jsonElement);
        return this;
    }
}
