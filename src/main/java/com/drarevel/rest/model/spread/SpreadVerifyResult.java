/*
 * Response model for a verification call: a success flag plus a data block holding a redirect URL
 * and an untyped upload map. It implements CustomJsonParser, so a converter can pass in an already
 * parsed JsonElement and get back an instance built by Gson.
 */
package com.drarevel.rest.model.spread;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

public class SpreadVerifyResult implements CustomJsonParser<SpreadVerifyResult> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean success;
    public SpreadDataField data;

    /**
     * Returns a new object rather than filling this one. Malformed JSON yields null, so callers
     * must check the result.
     */
    @Override
    public SpreadVerifyResult customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        Object[] args = new Object[]{gson, jsonElement};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4929319)) {
            return (SpreadVerifyResult) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4929319);
        }
        try {
            // Turns the element back into JSON text and parses that text again, so the tree is
            // read twice.
            return gson.fromJson(jsonElement.toString(), SpreadVerifyResult.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class SpreadDataField implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String redirectUrl;
        /**
         * This is a raw Map, so Gson picks the key and value types and callers must cast entries.
         */
        public Map upload;
    }
}
