/*
 * Hand-written parser for a response holding a boolean success and a string data. It runs the
 * envelope check, then copies those two keys into a fresh instance.
 */
package com.drarevel.android.presentation.littlevideo.modle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.android.net.convert.ResponseParser;

import java.io.IOException;

public class SpamSuccessBean implements CustomJsonParser<SpamSuccessBean> {

    public boolean success;
    public String data;

    @Override
    public SpamSuccessBean customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        ResponseParser.checkResponse(jsonElement);
        if (jsonElement.isJsonObject()) {
            JsonObject object = jsonElement.getAsJsonObject();
            // A new instance is filled and returned; the receiver's own fields stay untouched.
            SpamSuccessBean spamSuccessBean = new SpamSuccessBean();
            // Missing keys leave the defaults: success false, data null.
            if (object.has("success")) {
                spamSuccessBean.success = object.get("success").getAsBoolean();
            }
            // A JSON null data is skipped, because getAsString on JsonNull throws. For example,
            // {"success":true,"data":null} gives success true and data null.
            if (object.has("data") && !object.get("data").isJsonNull()) {
                spamSuccessBean.data = object.get("data").getAsString();
            }
            return spamSuccessBean;
        }

        // A non-object element, such as an array or a primitive, yields null, so callers must
        // handle a null result.
        return null;
    }

}
