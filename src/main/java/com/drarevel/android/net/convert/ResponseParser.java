/*
 * Static helpers that inspect a parsed JSON response for server-side failure and pull fields out
 * of it. checkResponse requires an object root. It then either hands an error member to
 * throwIfError or, when errCode and success are both present, throws ServerLogicException for an
 * unsuccessful nonzero code. getField runs that check before looking a key up at the top level and
 * then inside data.
 */
package com.drarevel.android.net.convert;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.drarevel.android.net.netutils.exception.ServerLogicException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public final class ResponseParser {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 检查请求是否成功，error 字段或 errCode/success 表示失败时抛出 ServerLogicException
     */
    public static void checkResponse(JsonElement jsonElement) throws IOException {
        Object[] args = {jsonElement};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 6273754)) {
            PatchProxy.accessDispatch(args, null, redirect, 6273754);
            return;
        }
        // An array, a primitive or a JSON null at the root throws IOException with a
        // JsonParseException cause.
        if (!jsonElement.isJsonObject()) {
            IOException exception = new IOException("Parse exception converting JSON to object");
            exception.initCause(new JsonParseException("Root is not JsonObject"));
            throw exception;
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if (jsonObject.has("error")) {
            throwIfError(jsonObject.get("error"));
            // The method returns once error is present, even if throwIfError did not throw, so
            // errCode and success are not examined; {"error":"x","success":false,"errCode":5}
            // passes.
            return;
        }
        if (jsonObject.has("errCode") && jsonObject.has("success")) {
            int errCode = jsonObject.get("errCode").getAsInt();
            // Both conditions must hold: {"success":false,"errCode":0} and
            // {"success":true,"errCode":7} both pass.
            if (!jsonObject.get("success").getAsBoolean() && errCode != 0) {
                // errMsg is read without a has check, so a failing body is expected to carry it.
                String errMsg = jsonObject.get("errMsg").getAsString();
                throw new ServerLogicException(errCode, errMsg);
            }
        }
    }

    private static void throwIfError(JsonElement jsonElement) throws ServerLogicException {
        Object[] args = {jsonElement};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10778600)) {
            PatchProxy.accessDispatch(args, null, redirect, 10778600);
        } else if (jsonElement != null) {
            // Only an object-valued error throws; an error that is a string, a number or JSON null
            // is ignored.
            if (jsonElement.isJsonObject()) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                // A missing code defaults to 400, and a missing message to an empty string.
                int code = jsonObject.has("code") ? jsonObject.get("code").getAsInt() : 400;
                String message = jsonObject.has("message") ? jsonObject.get("message").getAsString() : "";
                throw new ServerLogicException(code, message);
            }
        }
    }

    /**
     * Example: getField({"data":{"token":"t"}}, "token", true) returns "t", and a top-level token
     * would win over the one in data. With searchData false, or when data lacks the key, an
     * IOException names the key. When data is present it must be an object.
     */
    public static JsonElement getField(JsonElement jsonElement, String key, boolean searchData) throws IOException {
        Object[] args = {jsonElement, key, Byte.valueOf(searchData ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7834598)) {
            return (JsonElement) PatchProxy.accessDispatch(args, null, redirect, 7834598);
        }
        checkResponse(jsonElement);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if (jsonObject.has(key)) {
            return jsonObject.get(key);
        }
        if (searchData && jsonObject.has("data")) {
            JsonObject data = jsonObject.getAsJsonObject("data");
            if (data.has(key)) {
                return data.get(key);
            }
        }
        IOException exception = new IOException("Parse exception converting no key: " + key);
        exception.initCause(new JsonParseException("JsonElement no key:" + key));
        throw exception;
    }

    public static JsonElement getField(JsonElement jsonElement, String key) throws IOException {
        Object[] args = {jsonElement, key};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 11765699)) {
            return (JsonElement) PatchProxy.accessDispatch(args, null, redirect, 11765699);
        }
        // This overload always searches inside data as well.
        return getField(jsonElement, key, true);
    }
}
