/*
 * Creates a view of type V from a host of type H.
 */
package com.drarevel.android.videoplayer.recycler;

import android.view.View;

@FunctionalInterface
public interface HostViewFactory<V extends View, H> {
    V create(H host);
}
