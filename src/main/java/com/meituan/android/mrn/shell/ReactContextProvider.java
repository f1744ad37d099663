/*
 * Provider whose get() delegates each time to MRNPackageFactory.provide with the React application
 * context captured at construction.
 */
package com.meituan.android.mrn.shell;

import com.facebook.react.bridge.ReactApplicationContext;

import javax.inject.Provider;

public final class ReactContextProvider implements Provider {
    public final ReactApplicationContext context;

    public ReactContextProvider(ReactApplicationContext context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        return MRNPackageFactory.provide(this.context);
    }
}
