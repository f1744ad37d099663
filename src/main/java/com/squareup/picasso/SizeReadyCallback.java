package com.squareup.picasso;

/**
 * Told the width and height that a target wants its image decoded at.
 */
public interface SizeReadyCallback {
    void onSizeReady(int width, int height);
}
