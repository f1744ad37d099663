/*
 * Checks a parsed JSON response before it is mapped. The root must be a JSON object, and an
 * "error" member that holds an object becomes a ServerLogicException. checkError checks the root
 * and passes the error value to throwServerLogicError. Each method first asks Robust's PatchProxy
 * whether a hot patch is registered and, if so, dispatches to it instead of running its own body.
 */
package com.drarevel.rest.error;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.drarevel.android.net.netutils.exception.ServerLogicException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public final class JsonErrorChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns normally when the root has no "error", or when "error" is not an object. Throws
     * IOException, with a JsonParseException as cause, when the root is an array, a primitive or
     * JSON null.
     */
    public static void checkError(JsonElement element) throws IOException {
        Object[] objArr = new Object[]{element};
        ChangeQuickRedirect changeQuickRedirect = JsonErrorChecker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8219103)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8219103);
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("error")) {
                throwServerLogicError(object.get("error"));
            }
        } else {
            IOException iOException = new IOException("Parse exception converting JSON to object");
            iOException.initCause(new JsonParseException("Root is not JsonObject"));
            throw iOException;
        }
    }

    /**
     * For {"code":500,"message":"x"} this throws code 500 with message "x". A missing code becomes
     * 400 and a missing message becomes the empty string.
     */
    private static void throwServerLogicError(JsonElement jsonElement) throws ServerLogicException {
        Object[] objArr = new Object[]{jsonElement};
        ChangeQuickRedirect changeQuickRedirect = JsonErrorChecker.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 2314281)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2314281);
        } else if (jsonElement != null) {
            if (jsonElement.isJsonObject()) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                String str = "message";
                String str2 = "code";
                throw new ServerLogicException(jsonObject.has(str2) ? jsonObject.get(str2).getAsInt() : 400, jsonObject.has(str) ? jsonObject.get(str).getAsString() : "");
            }
        }
    }
}
