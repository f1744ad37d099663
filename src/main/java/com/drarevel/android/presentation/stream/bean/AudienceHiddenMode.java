package com.drarevel.android.presentation.stream.bean;

/**
 * Whether the live room's overlays are shown or hidden, in portrait or landscape.
 */
public enum AudienceHiddenMode {
    PORTRAIT_NORMAL,
    PORTRAIT_HIDDEN,
    LANDSCAPE_NORMAL,
    LANDSCAPE_HIDDEN
}
