/*
 * Wraps a server reply whose payload must be Serializable and exposes it through ApiResponse2, so
 * callers get either the data or a MovieResponseFailureException built from this response. Success
 * needs both the success flag and a non-null payload. getData checks that before returning
 * getRawData, while toString turns the payload into JSON with Gson for logging.
 */
package com.drarevel.android.cinema.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.movie.tradebase.model.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieMmcsResponse<T extends Serializable> implements ApiResponse2<T>, Serializable {
    /**
     * Static hook checked at the top of getData and toString. When PatchProxy reports support, the
     * call is dispatched through it and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;

    public int code;

    @SerializedName("errMsg")
    public String errorMessage;

    public T data;

    public int resultCode;

    @Override
    public T getData() throws MovieResponseFailureException {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "4c8111d8ff82be0897fecd9f7a5c28cd", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(params, this, redirect, false, "4c8111d8ff82be0897fecd9f7a5c28cd");
        }
        if (!isSuccessful()) {
            throw new MovieResponseFailureException(this);
        }
        return getRawData();
    }

    @Override
    public boolean isSuccessful() {
        // A true success flag with null data still counts as failure, so getData throws instead of
        // handing back null.
        return this.success && this.data != null;
    }

    @Override
    public String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public int getErrorCode() {
        return this.code;
    }

    @Override
    public String toString() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "fb4d55578a48d7779e5284fa97e54488", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, false, "fb4d55578a48d7779e5284fa97e54488");
        }
        Gson gson = new Gson();
        String json = gson.toJson(this.data);
        return "MovieMmcsResponse{success=" + this.success + ", code=" + this.code + ", data=" + json + ", errorMessage='" + this.errorMessage + '\'' + '}';
    }

    public final T getRawData() {
        return this.data;
    }
}
