package com.sankuai.movie.luacher.sdks.mrn.module;

import com.facebook.react.bridge.Promise;
import com.meituan.movie.model.datarequest.community.bean.UploadResultModelWrap;

import rx.functions.Action1;

/**
 * Rx success handler for an image upload: casts each emitted item to UploadResultModelWrap and
 * passes it with the captured Promise to MRNUploadImageModule.onUploadSuccess.
 */
public final class UploadSuccessAction implements Action1 {
    public final Promise promise;

    public UploadSuccessAction(Promise promise) {
        this.promise = promise;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        MRNUploadImageModule.onUploadSuccess(this.promise, (UploadResultModelWrap) obj);
    }
}
