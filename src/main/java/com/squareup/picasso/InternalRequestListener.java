/*
 * Forwards a request's failure and success callbacks, in order, to an optional delegate, then to
 * Picasso.d, then to an optional RequestListener. Only the RequestListener's answer is returned,
 * and the result is false when none is set.
 */
package com.squareup.picasso;

import com.bumptech.glide.f.b.m;
import com.bumptech.glide.f.f_2;

class InternalRequestListener<T, R> implements f_2<T, R> {
    private RequestListener<T, R> requestListener;
    private MtPicassoRequestListener<T, R> picassoListener;
    private String tag;
    private f_2<T, R> delegate;

    InternalRequestListener(MtPicassoRequestListener<T, R> picassoListener, String tag, f_2<T, R> delegate) {
        this.picassoListener = picassoListener;
        this.tag = tag;
        this.delegate = delegate;
    }

    /**
     * May be set after construction; until then both callbacks return false.
     */
    final void setRequestListener(RequestListener<T, R> requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public final boolean a(Exception exc, T t, m<R> target, boolean z) {
        if (this.delegate != null) {
            // The return values of the delegate and of Picasso.d are ignored.
            this.delegate.a(exc, t, target, z);
        }
        Picasso.d.a(exc, t, target, z);
        if (this.requestListener != null) {
            // The RequestListener is not given the target argument.
            return this.requestListener.a(exc, t, z);
        }
        return false;
    }

    @Override
    public final boolean a(R r, T t, m<R> target, boolean z, boolean z2) {
        if (this.delegate != null) {
            this.delegate.a(r, t, target, z, z2);
        }
        Picasso.d.a(r, t, target, z, z2);
        if (this.requestListener != null) {
            return this.requestListener.a(r, t, z, z2);
        }
        return false;
    }
}
