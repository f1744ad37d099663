/*
 * Envelope for a JSON server response that Gson fills: a typed payload, a top-level message and
 * code, and an optional nested error object. Each field accepts several JSON key spellings, so
 * differently shaped responses map onto one class. The success check and the error accessors
 * combine these fields: a nested error, when present, overrides the top-level code and message.
 * toString serializes only the payload, through Gson, plus the error.
 */
package com.drarevel.android.base.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieResponseAdapter<E extends Serializable> implements Serializable {

    /**
     * Gson fills this from whichever of data, info or vlist appears in the JSON; E is bounded by
     * Serializable so the whole envelope can stay Serializable.
     */
    @SerializedName(value = "data", alternate = {"info", "vlist"})
    public E data;

    /**
     * Goes through getTypedData rather than the field, so a subclass overriding getTypedData
     * changes this result too, while the final getRawData always reads the field itself.
     */
    public Object getData() {
        return getTypedData();
    }

    @SerializedName(value = "errMsg", alternate = {"message"})
    public String errMsg;

    @SerializedName(value = "resultCode", alternate = {"code"})
    public int resultCode;

    public Error error;

    public boolean success;

    public E getTypedData() {
        return data;
    }

    public final E getRawData() {
        return data;
    }

    /**
     * Needs both no nested error and a non-null payload; a response with no error object but
     * missing data still reports false.
     */
    public boolean isSuccessful() {
        return error == null && data != null;
    }

    /**
     * The nested error wins when present: with error code 5 and resultCode 0 this returns 5;
     * without an error object it returns resultCode.
     */
    public int getErrorCode() {
        return error == null ? resultCode : error.code;
    }

    /**
     * Same precedence as getErrorCode: error.message when an error object exists, otherwise the
     * top-level errMsg, which may itself be null.
     */
    public String getErrorMessage() {
        return error == null ? errMsg : error.message;
    }

    @Override
    public String toString() {
        // When PatchProxy reports support for this method id, the dispatched result replaces the
        // string built below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8865152)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8865152);
        }
        return "MovieResponseAdapter{" +
                "data=" + new Gson().toJson(data) +
                ", error=" + error +
                '}';
    }
    /**
     * Nested error object deserialized from an "error" key; its fields are read by getErrorCode
     * and getErrorMessage.
     */
    static final class Error implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int code;

        public String message;

        public Error() {}

        @Override
        public final String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2643475)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2643475);
            }
            return "Error{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    '}';
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
