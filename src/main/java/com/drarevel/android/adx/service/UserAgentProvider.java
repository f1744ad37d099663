package com.drarevel.android.adx.service;

import com.drarevel.android.serviceloader.IProvider;

/**
 * Gives the user agent that ad requests send.
 */
public interface UserAgentProvider extends IProvider {

    String userAgent();
}
