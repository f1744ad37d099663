package com.drarevel.android.presentation.stream.bean;

/**
 * How the audience sees the live picture: filling or fitting the portrait screen, or fitted in
 * landscape.
 */
public enum AudienceDisplayMode {
    PORTRAIT_FILL,
    PORTRAIT_ADJUST,
    LANDSCAPE_ADJUST
}
