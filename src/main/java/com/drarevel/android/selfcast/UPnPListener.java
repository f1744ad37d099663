/*
 * Receives UPnP renderer changes as Cling Device lists, lifecycle signals, and position and
 * duration updates.
 */
package com.drarevel.android.selfcast;

import java.util.List;

import org.fourthline.cling.model.meta.Device;

public interface UPnPListener {
    void onStart();

    void onDeviceChanged(List<Device> rendererList);

    void onPause();

    void onStop();

    void onPositionUpdate(long position, long duration);
}
