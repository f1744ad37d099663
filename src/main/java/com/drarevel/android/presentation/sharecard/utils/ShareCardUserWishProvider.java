package com.drarevel.android.presentation.sharecard.utils;

import com.drarevel.android.serviceloader.IProvider;

/**
 * IProvider contract reporting whether the given movie id is marked as wished.
 */
public interface ShareCardUserWishProvider extends IProvider {

    boolean isWished(long movieId);
}
