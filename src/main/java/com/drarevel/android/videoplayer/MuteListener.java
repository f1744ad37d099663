/*
 * Callback that receives the new mute flag each time MuteNotifier.setMuted runs.
 */
package com.drarevel.android.videoplayer;

public interface MuteListener {

    void onMuteChanged(boolean mute);

}
