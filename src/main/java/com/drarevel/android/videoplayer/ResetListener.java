/*
 * Argument-less callback that ResetNotifier forwards its reset calls to.
 */
package com.drarevel.android.videoplayer;

public interface ResetListener {

    void onReset();

}
