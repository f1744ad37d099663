package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The face camera's preview surface, over which a {@link CameraFaceMask} draws its viewfinder;
 * its frame colours come from the theme's CameraSurfacePreview attributes.
 */
public class CameraSurfacePreview extends AutoFitSurfaceView {
    public CameraSurfacePreview(Context context) {
        super(context);
    }

    public CameraSurfacePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
