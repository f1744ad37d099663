/*
 * Token fail listener loadable through ServiceLoaderFacade; ErrorSubscriber passes it to
 * NetErrorHandler.handleError.
 */
package com.drarevel.android.serviceimpl.cachednet;

import com.drarevel.android.net.utils.NetErrorHandler;
import com.drarevel.android.serviceloader.IProvider;

public interface INetTokenFailHandler extends NetErrorHandler.TokenFailListener, IProvider {
}
