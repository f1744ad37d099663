package com.meituan.mtmap.mtsdk.api.model.animation;

/**
 * Base of the animations that a marker of the map API is given to play.
 */
public abstract class Animation {
}
