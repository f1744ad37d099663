/*
 * Holds a student verification status and parses the response envelope that carries it. When
 * success is missing or true, the parser deserializes the data object into a new instance with
 * Gson. It returns an empty instance when data is absent or JSON null. When success is false, it
 * throws ServerLogicException, taking the code and message from the error object and falling back
 * to the top-level message. The parser returns a new object and never fills the instance it is
 * called on.
 */
package com.sankuai.movie.usercenter.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.android.net.netutils.exception.ServerLogicException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class StudentVerificationResult implements CustomJsonParser<StudentVerificationResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * With default Gson settings these fields are filled from the data object's keys of the same
     * names; a fresh empty result has false and 0.
     */
    public boolean isStudent;
    public long expireTime;

    public boolean isStudent() {
        return this.isStudent;
    }

    public void setStudent(boolean isStudent) {
        this.isStudent = isStudent;
    }

    public long getExpireTime() {
        return this.expireTime;
    }

    public void setExpireTime(long expireTime) {
        Object[] objArr = {new Long(expireTime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7532051)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7532051);
        } else {
            this.expireTime = expireTime;
        }
    }

    @Override
    public StudentVerificationResult customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        Object[] objArr = {gson, jsonElement};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8760002)) {
            return (StudentVerificationResult) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8760002);
        }
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        JsonElement successElement = asJsonObject.get("success");
        // A missing success flag counts as success: {"data":{"isStudent":true}} yields isStudent
        // true and expireTime 0.
        if (successElement == null || successElement.getAsBoolean()) {
            JsonElement dataElement = asJsonObject.get("data");
            return (dataElement == null || dataElement.isJsonNull()) ? new StudentVerificationResult() : gson.fromJson(dataElement, StudentVerificationResult.class);
        } else {
            JsonObject errorObject = asJsonObject.getAsJsonObject("error");
            // The code defaults to -1 when the error object or its code is absent.
            int code = errorObject != null && errorObject.get("code") != null ? errorObject.get("code").getAsInt() : -1;
            // Fall back to the top-level message when the error object carries none
            String message = getString(errorObject, "message");
            if (message == null) {
                message = getString(asJsonObject, "message");
            }
            // Example: {"success":false,"error":{"code":401},"message":"x"} throws code 401 with
            // message "x"; with no message anywhere the message is "".
            throw new ServerLogicException(code, message == null ? "" : message);
        }
    }

    /**
     * Returns null for a null object, a missing key or a JSON null. Otherwise it returns
     * getAsString, so a number comes back as its text.
     */
    private static String getString(JsonObject jsonObject, String str) {
        Object[] objArr = {jsonObject, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The static helper has no instance, so null is passed as the target object.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10791115)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10791115);
        }
        JsonElement jsonElement = jsonObject == null ? null : jsonObject.get(str);
        if (jsonElement == null || jsonElement.isJsonNull()) {
            return null;
        }
        return jsonElement.getAsString();
    }
}
