/*
 * Turns a JSON response into a single success flag. customJsonParse checks for an error, then
 * reads success from an object element onto a new instance and ignores other keys.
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

public class SuccessBean implements CustomJsonParser<SuccessBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;

    @Override
    public SuccessBean customJsonParse(Gson gson, JsonElement json) throws IOException {
        if (PatchProxy.isSupport(new Object[]{gson, json}, this, changeQuickRedirect, 14916170)) {
            return (SuccessBean) PatchProxy.accessDispatch(new Object[]{gson, json}, this, changeQuickRedirect, 14916170);
        }
        JsonErrorChecker.checkError(json);
        if (json.isJsonObject()) {
            JsonObject jo = json.getAsJsonObject();
            SuccessBean authResult = new SuccessBean();
            // A missing key leaves success false. A string value goes through getAsBoolean, which
            // compares it to true ignoring case, so "TRUE" gives true.
            if (jo.has("success")) {
                authResult.success = jo.get("success").getAsBoolean();
            }

            return authResult;
        }
        // Non-object input gives null rather than a bean with success false.
        return null;
    }
}
