package com.drarevel.android.presentation.pgc.modle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.net.json.CustomJsonParseable;
import com.drarevel.android.net.json.JsonResponseChecker;

import java.io.IOException;

public class DoWishResult implements CustomJsonParseable<DoWishResult> {
    /**
     * Builds nothing from the JSON. It only runs the response check, which may throw, and then
     * returns this empty instance.
     */
    @Override
    public DoWishResult customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        JsonResponseChecker.check(jsonElement);
        return this;
    }
}
