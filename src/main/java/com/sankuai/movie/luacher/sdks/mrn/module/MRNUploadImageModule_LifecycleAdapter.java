/*
 * Lets the androidx lifecycle library call MRNUploadImageModule.onActivityDestroy on ON_DESTROY
 * without reflection. Other events and any catch-all dispatch do nothing.
 */
package com.sankuai.movie.luacher.sdks.mrn.module;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MRNUploadImageModule_LifecycleAdapter implements GeneratedAdapter {

    public MRNUploadImageModule module;

    public MRNUploadImageModule_LifecycleAdapter(MRNUploadImageModule receiver) {
        this.module = receiver;
    }

    @Override
    public final void callMethods(LifecycleOwner owner,
                                  Lifecycle.Event event,
                                  boolean onAny,
                                  MethodCallsLogger logger) {
        boolean hasLogger = (logger != null);
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger, approveCall returns true only the first time this method name and
            // call type come up in one dispatch, so the module is notified once.
            if (!hasLogger || logger.approveCall("onActivityDestroy", 1)) {
                this.module.onActivityDestroy();
            }
        }
    }
}
