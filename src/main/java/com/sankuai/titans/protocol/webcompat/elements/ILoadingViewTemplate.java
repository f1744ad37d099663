package com.sankuai.titans.protocol.webcompat.elements;

import android.view.LayoutInflater;
import android.view.View;

/**
 * The view shown while a container page loads.
 */
public interface ILoadingViewTemplate {
    View inflateLoadingView(LayoutInflater inflater);

    boolean isFullscreen();

    long getShowDuration();
}
