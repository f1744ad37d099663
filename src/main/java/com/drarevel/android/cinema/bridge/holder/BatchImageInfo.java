package com.drarevel.android.cinema.bridge.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * One cinema label as loaded for display: its text, colour, link and the image or background
 * that the loader fetched for it.
 */
public class BatchImageInfo {
    public String url;
    public String name;
    public String textColor;
    public Bitmap bitmap;
    public Drawable background;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getTextColor() {
        return textColor;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Drawable getBackground() {
        return background;
    }
}
