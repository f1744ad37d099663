/*
 * Provider contract for logging under a tag with any number of extra arguments.
 */
package com.drarevel.android.service.mge;

import com.drarevel.android.serviceloader.IProvider;

public interface IMgeClient extends IProvider {
    void logMge(String tag, Object... dummyParams);
}
