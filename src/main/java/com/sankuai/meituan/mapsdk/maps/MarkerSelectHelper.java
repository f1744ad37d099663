package com.sankuai.meituan.mapsdk.maps;

/**
 * Keeps which marker of a map is selected, one at a time: selecting a marker deselects the one
 * selected before (only its options, through {@link BaseMarker#updateSelect}, so that it does not
 * call back here); deselecting or removing the selected marker leaves none selected.
 */
public class MarkerSelectHelper {
    private BaseMarker selectedMarker;

    public void setMarkerSelect(BaseMarker marker, boolean selected) {
        if (selected) {
            if (selectedMarker != null && selectedMarker != marker) {
                selectedMarker.updateSelect(false);
            }
            selectedMarker = marker;
        } else if (selectedMarker == marker) {
            selectedMarker = null;
        }
    }

    public void removeMarker(BaseMarker marker) {
        if (selectedMarker == marker) {
            selectedMarker = null;
        }
    }
}
