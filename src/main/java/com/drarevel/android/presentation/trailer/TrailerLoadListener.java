/*
 * Callback a host implements to receive the TrailerBean now selected in a trailer list, along with
 * an autoPlay flag.
 */
package com.drarevel.android.presentation.trailer;

import com.drarevel.android.domain.trailer.models.TrailerBean;

/**
 * 预告片切换的监听：列表选中新的预告片时通知宿主
 */
public interface TrailerLoadListener {
    void onTrailerChanged(TrailerBean trailerBean, boolean autoPlay);
}
