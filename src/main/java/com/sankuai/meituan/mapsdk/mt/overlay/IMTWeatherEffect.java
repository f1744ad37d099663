package com.sankuai.meituan.mapsdk.mt.overlay;

/**
 * The map engine's weather effect: its type, intensity, automatic updates, level and stacking order.
 */
public interface IMTWeatherEffect extends IMTJNIObject {
    void setWeatherType(int weatherType);

    void setWeatherIntensity(float intensity);

    void setWeatherAutoUpdate(boolean autoUpdate);

    void disableWeather();

    void setLevel(int level);

    void setZIndex(float zIndex);
}
