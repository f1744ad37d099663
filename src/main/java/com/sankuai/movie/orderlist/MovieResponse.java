/*
 * Generic API envelope that implements ApiResponse2. It holds a success flag, an error code, a
 * message and a data payload. getData returns the payload only when success is true. Otherwise it
 * throws MovieResponseFailureException carrying this response, so callers can read the code and
 * message.
 */
package com.sankuai.movie.orderlist;

import com.meituan.android.movie.tradebase.exception.MovieResponseFailureException;
import com.meituan.android.movie.tradebase.model.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieResponse<T> implements ApiResponse2<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public T data;
    public String message;
    public boolean success;

    @Override
    public T getData() throws MovieResponseFailureException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14921450)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14921450);
        }
        if (isSuccessful()) {
            return this.data;
        }
        throw new MovieResponseFailureException(this);
    }

    @Override
    public boolean isSuccessful() {
        // Only the success flag decides success. code is never consulted.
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
}
