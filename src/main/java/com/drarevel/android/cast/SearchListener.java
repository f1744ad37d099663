/*
 * Receives found-device lists with a result code and backend type, and search start and stop
 * notices.
 */
package com.drarevel.android.cast;

import java.util.List;

public interface SearchListener {
    public void onDeviceChanged(List<DeviceInfo> list, int result, int type);

    public void onSearchStateChanged(boolean isSearch);
}
