/*
 * Contract for an engine that is set up once and then polled for readiness.
 */
package com.sankuai.meituan.mtlive.core;

import android.content.Context;

public interface DynEngine {

    void initialize(Context context, CallbackHolder listener);

    boolean isEngineReady();

}
