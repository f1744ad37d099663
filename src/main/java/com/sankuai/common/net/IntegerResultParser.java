/*
 * Parses the whole body as JSON with Gson. An object gives its "data" as an int, or else fails
 * with its "error" value as the IOException message. A bare primitive is read as an int, and
 * anything else fails with a fixed message.
 */
package com.sankuai.common.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the number that the API returns under "data"; a reply with "error" fails with its text.
 */
public class IntegerResultParser implements ResponseParser<Integer> {
    @Override
    public Integer parse(InputStream inputStream) throws Exception {
        JsonElement root = new JsonParser().parse(HttpRequest.readString(inputStream));
        if (root.isJsonObject()) {
            JsonObject object = root.getAsJsonObject();
            if (object.has("data")) {
                // "data" wins when both keys are present; for example {"data":3,"error":"x"}
                // returns 3.
                return object.get("data").getAsInt();
            }
            if (object.has("error")) {
                throw new IOException(object.get("error").toString());
            }
        } else if (root.isJsonPrimitive()) {
            return root.getAsInt();
        }
        throw new IOException("Fail to get data");
    }
}
