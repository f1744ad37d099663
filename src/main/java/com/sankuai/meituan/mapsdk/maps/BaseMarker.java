/*
 * Base for markers whose selected flag lives in their MarkerOptions, with an optional
 * MarkerSelectHelper kept informed. setSelect writes the flag and notifies the helper, while
 * updateSelect writes only the flag. isSelect reads the flag back and reports false when there are
 * no options. remove unregisters the marker from the helper and clears the flag.
 */
package com.sankuai.meituan.mapsdk.maps;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMarker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

public abstract class BaseMarker implements IMarker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MarkerOptions markerOptions;
    /**
     * May be null. Each method that uses it checks for null first, so a marker without a helper
     * still tracks its own selection.
     */
    public MarkerSelectHelper markerSelectHelper;

    public BaseMarker(MarkerSelectHelper markerSelectHelper, MarkerOptions markerOptions) {
        Object[] args = {markerSelectHelper, markerOptions};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "afbb442c8c50a426bee12d29c3ad864a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "afbb442c8c50a426bee12d29c3ad864a");
            return;
        }
        this.markerSelectHelper = markerSelectHelper;
        this.markerOptions = markerOptions;
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IMarker
    public void setSelect(boolean selected) {
        // The boolean is passed to the dispatch hook as Byte 1 or 0.
        Object[] args = {Byte.valueOf(selected ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c214dc801aa6d0251e87ce7996316967", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c214dc801aa6d0251e87ce7996316967");
            return;
        }
        // The helper is told before the options change. For example, setSelect(true) passes this
        // marker and true to setMarkerSelect, then marks the options selected.
        if (this.markerSelectHelper != null) {
            this.markerSelectHelper.setMarkerSelect(this, selected);
        }
        if (this.markerOptions != null) {
            this.markerOptions.select(selected);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IMarker
    public boolean isSelect() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5106c81415a073cbe0710472726ba2b0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "5106c81415a073cbe0710472726ba2b0")).booleanValue();
        }
        // Without options there is nowhere to keep the flag, so the marker reads as unselected.
        if (this.markerOptions != null) {
            return this.markerOptions.isSelect();
        }
        return false;
    }

    /**
     * Changes only the stored flag. Unlike setSelect it never calls markerSelectHelper, so calling
     * it leaves the helper's view of this marker unchanged.
     */
    public void updateSelect(boolean selected) {
        Object[] args = {Byte.valueOf(selected ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f7ac8eae61bf951cf02d18e23b8b98bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f7ac8eae61bf951cf02d18e23b8b98bc");
        } else if (this.markerOptions != null) {
            this.markerOptions.select(selected);
        }
    }

    @Override // com.sankuai.meituan.mapsdk.maps.interfaces.IMarker
    public void remove() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9d98b2f2c8b5f400de2877f00df5f386", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9d98b2f2c8b5f400de2877f00df5f386");
            return;
        }
        if (this.markerSelectHelper != null) {
            // The helper drops this marker first. Then the flag is forced to false, so isSelect
            // reports false afterwards if options exist.
            this.markerSelectHelper.removeMarker(this);
        }
        if (this.markerOptions != null) {
            this.markerOptions.select(false);
        }
    }

}
