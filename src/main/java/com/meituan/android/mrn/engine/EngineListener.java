/*
 * Single-method callback that receives an MRNEngine through onEngineReady.
 */
package com.meituan.android.mrn.engine;

public interface EngineListener {
    void onEngineReady(MRNEngine engine);
}
