// Stand-in for the renderer's GL surface view (the renderer's library is not shipped): a plain SurfaceView.
package com.meituan.mtmap.mtsdk.core.egl;

import android.content.Context;
import android.view.SurfaceView;

public class MapSurfaceView extends SurfaceView {

    public MapSurfaceView(Context context) {
        super(context);
    }
}
