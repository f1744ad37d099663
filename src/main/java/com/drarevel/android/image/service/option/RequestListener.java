/*
 * Receives either a failure or a ready resource of type R for model T.
 */
package com.drarevel.android.image.service.option;

public interface RequestListener<T, R> {
    void onException(Exception e, T model, boolean isFirstResource);

    void onResourceReady(R resource, T model, boolean isFromMemoryCache, boolean isFirstResource);
}
