package com.drarevel.android.picasso.bridge.service;

import android.content.Context;

import com.drarevel.android.serviceloader.IProvider;

/**
 * Opens a page's scheme URL for the Picasso pages' router bridge.
 */
public interface INavigator extends IProvider {
    void openScheme(Context context, String url);
}
