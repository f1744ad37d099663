/*
 * Single-method callback interface; onFinish takes no arguments and returns nothing.
 */
package com.drarevel.android.mrn.component.player;

public interface PlayerListener {
    void onFinish();
}
