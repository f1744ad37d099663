package com.drarevel.android.image.service.quality;

/**
 * Gives the scale that image urls apply to their sizes.
 */
public interface QualityProvider {

    double get();
}
