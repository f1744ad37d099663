/*
 * Declares a provider-loadable callback with one no-argument hook, onTokenFail.
 */
package com.drarevel.android.mrn.bridge;

import com.drarevel.android.serviceloader.IProvider;

public interface IMRNTokenFailHandler extends IProvider {

    void onTokenFail();
}
