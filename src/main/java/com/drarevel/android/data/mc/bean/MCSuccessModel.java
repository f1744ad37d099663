/*
 * Parses a response into a success flag through CustomJsonParser. customJsonParse first runs
 * ResponseParser.checkResponse on the raw element. It then builds a fresh MCSuccessModel instead
 * of filling this instance, and reads success only when that key is present.
 */
package com.drarevel.android.data.mc.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.android.net.convert.ResponseParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class MCSuccessModel implements CustomJsonParser<MCSuccessModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;

    @Override
    public MCSuccessModel customJsonParse(Gson gson, JsonElement content) throws IOException {
        if (PatchProxy.isSupport(new Object[]{gson, content}, this, changeQuickRedirect, 12810047)) {
            return (MCSuccessModel) PatchProxy.accessDispatch(new Object[]{gson, content}, this, changeQuickRedirect, 12810047);
        }

        ResponseParser.checkResponse(content);
        // Content that is not an object, such as an array or a primitive, yields null instead of a
        // model.
        if (content.isJsonObject()) {
            JsonObject jsonObject = content.getAsJsonObject();

            MCSuccessModel model = new MCSuccessModel();

            // A missing key leaves success false; for {"success":true} the result has success set
            // to true.
            if (jsonObject.has("success")) {
                model.success = jsonObject.get("success").getAsBoolean();
            }
            return model;

        }
        return null;
    }

    public MCSuccessModel() {
    }
}
