package com.meituan.android.loader;

/**
 * Told by DynLoader once the loader has finished its start-up.
 */
public interface DynInitListener {
    void onInitFinish();
}
