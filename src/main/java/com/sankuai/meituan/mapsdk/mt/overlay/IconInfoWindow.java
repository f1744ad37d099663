/*
 * Lays out the info window through the superclass, then takes a Bitmap of windowLayout and hands
 * it to the marker as the info window image, so the window is drawn as an image rather than a live
 * view.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.BitmapUtils;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

public final class IconInfoWindow extends MarkerInfoWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MarkerOptions markerOptions2;

    public IconInfoWindow(MarkerOptions markerOptions1) {
        super(markerOptions1);
        Object[] objArr = {markerOptions1};
        ChangeQuickRedirect changeQuickRedirect = IconInfoWindow.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3322888)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3322888);
            return;
        }
        // Skipped when a patch replaces the constructor, leaving the field null.
        this.markerOptions2 = markerOptions1;
    }

    @Override
    public final void layoutAndAttach() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = IconInfoWindow.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 580234)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 580234);
            return;
        }
        super.layoutAndAttach();
        Bitmap bitmap = BitmapUtils.getBitmap(this.windowLayout);
        if (bitmap == null) {
            // In ARGB_8888 a pixel value of 0 is fully transparent, so when no bitmap is produced
            // the marker still receives a 1×1 image that shows nothing.
            bitmap = Bitmap.createBitmap(new int[]{0}, 1, 1, Bitmap.Config.ARGB_8888);
        }
        IMTMarker marker = this.markerHost.getMarker();
        if (marker != null) {
            marker.setInfoWindowImage(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
    }
}
