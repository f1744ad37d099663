/*
 * Keeps the scale-control and compass switches, with or without the engine's settings behind them.
 * With engine settings, each setter writes both the local flag and the engine, and each getter
 * asks the engine. With the no-argument constructor, which MTMap uses, the local flags alone hold
 * the state.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.sankuai.meituan.mapsdk.mt.MapUiSettings;

/**
 * The map's on-screen controls. Made on the map engine's settings, it carries each change out
 * through them.
 */
public class UiSettings {
    private final MapUiSettings mapUiSettings;
    private boolean scaleControlsEnabled;
    private boolean compassEnabled;

    public UiSettings() {
        this(null);
    }

    public UiSettings(MapUiSettings mapUiSettings) {
        this.mapUiSettings = mapUiSettings;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        this.scaleControlsEnabled = enabled;
        if (mapUiSettings != null) {
            mapUiSettings.setScaleControlsEnabled(enabled);
        }
    }

    public boolean isScaleControlsEnabled() {
        // With engine settings present, the local flag is not consulted, so this answers whatever
        // the engine reports.
        return mapUiSettings != null ? mapUiSettings.isScaleControlsEnabled() : scaleControlsEnabled;
    }

    public void setCompassEnabled(boolean enabled) {
        this.compassEnabled = enabled;
        if (mapUiSettings != null) {
            mapUiSettings.setCompassEnabled(enabled);
        }
    }

    public boolean isCompassEnabled() {
        return mapUiSettings != null ? mapUiSettings.isCompassEnabled() : compassEnabled;
    }
}
