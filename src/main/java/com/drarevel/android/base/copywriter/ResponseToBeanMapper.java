/*
 * A stateless RxJava `Func1`, shared as `INSTANCE`, that turns a `MovieResponseAdapter` into a
 * bean via `MovieCopyWriterManager.parseCopyWriter`.
 */
package com.drarevel.android.base.copywriter;

import com.drarevel.android.base.model.MovieResponseAdapter;

import rx.functions.Func1;

public final class ResponseToBeanMapper implements Func1 {
    public static final ResponseToBeanMapper INSTANCE = new ResponseToBeanMapper();

    @Override
    public final Object call(Object obj) {
        return MovieCopyWriterManager.parseCopyWriter((MovieResponseAdapter) obj);
    }
}
