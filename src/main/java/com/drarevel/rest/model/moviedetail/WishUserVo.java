/*
 * Parses a wish-user payload by hand. customJsonParse reads the "data" member of a JSON object
 * into wishUserList and returns this same instance, not a new one.
 */
package com.drarevel.rest.model.moviedetail;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

public class WishUserVo implements CustomJsonParser<WishUserVo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<WishUser> wishUserList;

    @Override
    public WishUserVo customJsonParse(Gson gson, JsonElement json) throws IOException {
        if (PatchProxy.isSupport(new Object[]{gson, json}, this, changeQuickRedirect, 16413665)) {
            return (WishUserVo) PatchProxy.accessDispatch(new Object[]{gson, json}, this, changeQuickRedirect, 16413665);
        }
        // A non-object element, or an object without "data", leaves wishUserList untouched, which
        // is null on a fresh instance.
        if (json.isJsonObject()) {
            JsonObject data = json.getAsJsonObject();
            if (data.has("data")) {
                // The anonymous TypeToken subclass keeps the List<WishUser> element type that
                // erasure would otherwise drop. A "data" value of JSON null yields a null list.
                wishUserList = gson.fromJson(data.get("data"), new TypeToken<List<WishUser>>() {
                }.getType());
            }
        }
        return this;
    }

}
