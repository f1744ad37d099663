package com.sankuai.common.image;

/**
 * The image quality the user chose, as the scale applied to requested image sizes: high keeps
 * full size, normal ("USUAL") asks for smaller images, fit leaves sizes as the view needs them.
 */
public enum QualityLevel {
    HIGH(1.0d),
    NORMAL(0.8d),
    FIT(1.0d);

    public final double scale;

    QualityLevel(double scale) {
        this.scale = scale;
    }
}
