/*
 * Turns a JSON response into a success flag and an optional data string by hand rather than by
 * reflection. customJsonParse first checks the element for an error. It then copies only the keys
 * it finds onto a fresh instance, leaving the receiver untouched.
 */
package com.drarevel.rest.model.pgc;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.rest.error.JsonErrorChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class SpamResult implements CustomJsonParser<SpamResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;
    public String data;

    @Override
    public SpamResult customJsonParse(Gson gson, JsonElement json) throws IOException {
        if (PatchProxy.isSupport(new Object[]{gson, json}, this, changeQuickRedirect, 2046499)) {
            return (SpamResult) PatchProxy.accessDispatch(new Object[]{gson, json}, this, changeQuickRedirect, 2046499);
        }
        // Runs before any field access, so an error response goes to JsonErrorChecker instead of
        // being read as a result.
        JsonErrorChecker.checkError(json);
        if (json.isJsonObject()) {
            JsonObject jo = json.getAsJsonObject();
            SpamResult authResult = new SpamResult();
            if (jo.has("success")) {
                authResult.success = jo.get("success").getAsBoolean();
            }
            // A JSON null under data is skipped and data stays null, because getAsString on a
            // JsonNull would throw.
            if (jo.has("data") && !jo.get("data").isJsonNull()) {
                authResult.data = jo.get("data").getAsString();
            }
            return authResult;
        }
        // Any non-object element returns null rather than a result with success false, so callers
        // must handle null.
        return null;
    }
}
