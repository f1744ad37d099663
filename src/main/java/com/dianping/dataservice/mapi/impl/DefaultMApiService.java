package com.dianping.dataservice.mapi.impl;

import com.dianping.dataservice.mapi.MApiService;

/**
 * The mapi service that sends the app's mapi requests; {@code MApiLogger} files the mapi layer's
 * exceptions in the code log under this class.
 */
public class DefaultMApiService implements MApiService {
}
