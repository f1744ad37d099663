package com.meituan.android.mrn.engine;

/**
 * Whether a JS engine is held by a container (USED) or free to be destroyed (IDLE).
 */
public enum EngineStatus {
    IDLE,
    USED
}
