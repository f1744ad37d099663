package com.sankuai.movie.luacher.sdks.mrn.module;

import android.app.Activity;

import com.facebook.react.bridge.Promise;

import rx.functions.Action1;

/**
 * Rx error handler for an image upload: casts the emitted object to Throwable and passes it, with
 * the captured Activity and Promise, to MRNUploadImageModule.onUploadError.
 */
public final class UploadErrorAction implements Action1 {
    public final Activity activity;
    public final Promise promise;

    public UploadErrorAction(Activity activity, Promise promise) {
        this.activity = activity;
        this.promise = promise;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        MRNUploadImageModule.onUploadError(this.activity, this.promise, (Throwable) obj);
    }
}
