package com.drarevel.android.mrn.component.imageview;

import android.widget.ImageView;

/**
 * Maps a React Native resizeMode to an ImageView scale type; unknown or null gives "cover".
 */
public final class ScaleTypeMapper {
    private ScaleTypeMapper() {
    }

    public static ImageView.ScaleType fromResizeMode(String resizeMode) {
        if ("contain".equals(resizeMode)) {
            return ImageView.ScaleType.FIT_CENTER;
        }
        if ("stretch".equals(resizeMode)) {
            return ImageView.ScaleType.FIT_XY;
        }
        if ("center".equals(resizeMode)) {
            return ImageView.ScaleType.CENTER_INSIDE;
        }
        return ImageView.ScaleType.CENTER_CROP;
    }
}
