/*
 * Offers a shared Gson instance for converting to and from JSON. It also builds a response node
 * from a raw response string with org.json.
 */
package com.meituan.android.mrn.msi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

final public class JsonUtils2 {
    /**
     * serializeNulls writes null fields as explicit nulls instead of leaving them out.
     */
    public static final Gson gson = new GsonBuilder().serializeNulls().create();

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    /**
     * Missing keys give "" for strings, 0 for code and null for data. Input that is not a JSON
     * object throws JSONException.
     */
    public static MSIApiResponseNode<JSONObject> parseResponseNode(String response) throws JSONException {
        JSONObject gsonResponse = new JSONObject(response);
        MSIApiResponseNode<JSONObject> responseNode = new MSIApiResponseNode<JSONObject>();
        responseNode.callbackId = gsonResponse.optString("callbackId");
        responseNode.invokeType = gsonResponse.optString("invokeType");
        responseNode.statusCode = gsonResponse.optInt("code");
        responseNode.responseBody = gsonResponse.optJSONObject("data");
        responseNode.statusMsg = gsonResponse.optString("statusMsg");
        return responseNode;
    }

}
