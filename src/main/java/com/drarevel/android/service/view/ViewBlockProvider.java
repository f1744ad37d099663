package com.drarevel.android.service.view;

import com.drarevel.android.serviceloader.IProvider;

/**
 * A service that supplies a block of views to a host page; loaded through ServiceLoaderFacade.
 */
public interface ViewBlockProvider extends IProvider {
}
