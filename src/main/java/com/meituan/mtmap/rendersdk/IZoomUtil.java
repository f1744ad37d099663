package com.meituan.mtmap.rendersdk;

/**
 * Turns the renderer's zoom levels into those of the map view's zoom mode and back.
 */
public interface IZoomUtil {

    double fromRenderZoom(double zoom);

    double toRenderZoom(double zoom);
}
