/*
 * Generic response wrapper that maps the fields ret, sub, msg and data onto ApiResponse2. A
 * response is successful only when ret is 0. getData then returns data; otherwise it throws, and
 * callers read sub and msg as the error code and message.
 */
package com.meituan.android.movie.tradebase.model;

import androidx.annotation.Keep;

import com.meituan.android.movie.tradebase.exception.MovieResponseFailureException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MoviePingtuanResponse<T> implements ApiResponse2<T> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public T data;
    public String msg;
    public int ret;
    public int sub;

    public MoviePingtuanResponse() {
        // There is no return after this dispatch, but the constructor has no further body to skip.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a66bda2c04a1a2ad8f50c15f5fc81a8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a66bda2c04a1a2ad8f50c15f5fc81a8", new Class[0], Void.TYPE);
        }
    }

    @Override
    public boolean isSuccessful() {
        // Only ret decides success; sub is not checked here.
        return this.ret == 0;
    }

    @Override
    public T getData() throws MovieResponseFailureException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c1717def3f2c59cabf20bf579487cc0e", 4611686018427387904L, new Class[0], Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c1717def3f2c59cabf20bf579487cc0e", new Class[0], Object.class);
        }
        if (!isSuccessful()) {
            // The exception carries the whole response, so handlers can read its error code and
            // message.
            throw new MovieResponseFailureException(this);
        }
        return this.data;
    }

    @Override
    public int getErrorCode() {
        // The reported error code is sub, not ret; a response with ret 1 and sub 40 reports 40.
        return this.sub;
    }

    @Override
    public String getErrorMessage() {
        return this.msg;
    }
}
