/*
 * Supplies the TrailerApi by delegating to TrailerRepositoryImpl.getInstance with the given
 * Context.
 */
package com.drarevel.android.trailer;

import android.content.Context;

public final class TrailerApiProvider {

    public static TrailerApi provideApi(final Context c) {
        return TrailerRepositoryImpl.getInstance(c);
    }
}
