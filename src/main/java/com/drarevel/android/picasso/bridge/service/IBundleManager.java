package com.drarevel.android.picasso.bridge.service;

import android.content.Context;

import com.drarevel.android.picasso.bridge.MovieAssetBridge;
import com.drarevel.android.serviceloader.IProvider;

/**
 * Looks up a resource (string, color, image, page url) of a named bundle for the Picasso pages.
 */
public interface IBundleManager extends IProvider {
    String ofResult(Context context, MovieAssetBridge.ResArguments arguments);
}
