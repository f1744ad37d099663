/*
 * A User subclass that parses its own response. It first passes the whole element to
 * JsonErrorChecker.checkError, then has Gson map the inner user object into a new UserWithData.
 */
package com.drarevel.rest.model.community;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarevel.android.common.model.User;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.rest.error.JsonErrorChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class UserWithData extends User implements CustomJsonParser<UserWithData> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public UserWithData customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        Object[] os = {gson, jsonElement};
        ChangeQuickRedirect changeQuickRedirect = UserWithData.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 1254637)) {
            return (UserWithData) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 1254637);
        }
        // This runs before any member is read, so if it throws, nothing below runs.
        JsonErrorChecker.checkError(jsonElement);
        // An element that is not an object returns null.
        if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            // Expects a user member holding a JSON object. For {"user":{...}}, the inner object
            // becomes a new instance, and this instance is not changed.
            return gson.fromJson(jsonObject.get("user").getAsJsonObject(), UserWithData.class);
        }
        return null;
    }
}
