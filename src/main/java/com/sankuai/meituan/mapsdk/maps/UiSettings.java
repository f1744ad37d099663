package com.sankuai.meituan.mapsdk.maps;

/**
 * The map's on-screen controls.
 */
public class UiSettings {
    private boolean scaleControlsEnabled;
    private boolean compassEnabled;

    public void setScaleControlsEnabled(boolean enabled) {
        this.scaleControlsEnabled = enabled;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControlsEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }
}
