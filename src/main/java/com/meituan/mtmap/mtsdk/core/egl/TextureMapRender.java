// Stand-in for the renderer's render onto a TextureView (the renderer's library is not shipped): it draws nothing.
package com.meituan.mtmap.mtsdk.core.egl;

import android.content.Context;
import android.view.TextureView;

import com.meituan.mtmap.mtsdk.core.MapViewImpl;

public class TextureMapRender extends MapRender {

    public TextureMapRender(MapViewImpl mapView, Context context, TextureView textureView) {
    }
}
