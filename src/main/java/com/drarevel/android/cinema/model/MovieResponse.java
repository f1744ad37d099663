/*
 * Generic server reply for ApiResponse2 in which the success flag alone decides the outcome.
 * getData returns data or throws a MovieResponseFailureException carrying this response's code and
 * message.
 */
package com.drarevel.android.cinema.model;

import com.meituan.android.movie.tradebase.model.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieResponse<T> implements ApiResponse2<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T data;
    public boolean success;
    public int code;
    public String message;

    @Override
    public boolean isSuccessful() {
        // Unlike MovieMmcsResponse, null data with success true counts as successful, so getData
        // may return null.
        return this.success;
    }

    @Override
    public int getErrorCode() {
        return this.code;
    }

    @Override
    public String getErrorMessage() {
        return this.message;
    }

    @Override
    public T getData() throws MovieResponseFailureException {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "0bc9b43b2a5357c123bdc692f4c8e16a", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(params, this, redirect, false, "0bc9b43b2a5357c123bdc692f4c8e16a");
        }
        // On failure, the exception reads getErrorCode and getErrorMessage back from this object.
        if (!isSuccessful()) {
            throw new MovieResponseFailureException(this);
        }
        return this.data;
    }
}
