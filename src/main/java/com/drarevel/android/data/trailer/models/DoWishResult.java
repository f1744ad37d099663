/*
 * Parses the response to a wish request without reading any fields. customJsonParse only checks
 * the JSON through ResponseParser.checkResponse and returns the same instance. The constructor and
 * the parser first ask PatchProxy.isSupport whether changeQuickRedirect holds a replacement, and
 * if so let PatchProxy.accessDispatch run in their place.
 */
package com.drarevel.android.data.trailer.models;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.android.net.convert.ResponseParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

@Keep
public class DoWishResult implements CustomJsonParser<DoWishResult> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DoWishResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1285bcb26cfb543ccdc2d3b8b2fb8781",
                4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "1285bcb26cfb543ccdc2d3b8b2fb8781", new Class[0], void.class);
        }
    }

    @Override
    public DoWishResult customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        // When PatchProxy takes over, the object it returns becomes the parse result and the
        // checkResponse step below is skipped.
        if (PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, false,
                "190c1f31d13d906ac003e8632820ad62", 4611686018427387904L, new Class[]{Gson.class, JsonElement.class},
                DoWishResult.class)) {
            return (DoWishResult) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect,
                    false, "190c1f31d13d906ac003e8632820ad62", new Class[]{Gson.class, JsonElement.class},
                    DoWishResult.class);
        }
        // The result carries no data, so once the response has been through checkResponse the same
        // instance is returned.
        ResponseParser.checkResponse(jsonElement);
        return this;
    }
}
