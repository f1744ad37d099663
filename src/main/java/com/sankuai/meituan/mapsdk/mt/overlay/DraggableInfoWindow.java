/*
 * Lays out a marker's info window and attaches it to the map's container view, choosing one of two
 * paths from a per-map config flag. When info-window map dragging is enabled for the map key, the
 * content is wrapped in a TouchInterceptFrameLayout sized to the content's measured size.
 * Otherwise the superclass does the layout and the plain windowLayout is added. The addView calls
 * in this file run inside Runnables posted through MainThreadUtils.runOnMainThread. After
 * attachment, onOffsetChanged moves windowLayout, and hide/show only toggle its visibility.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.config.MapConfig;
import com.sankuai.meituan.mapsdk.mapcore.utils.MainThreadUtils;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.mt.MTMapView;

import java.lang.ref.WeakReference;

public final class DraggableInfoWindow extends MarkerInfoWindow {
    /**
     * Hot-patch hook read by every method: while PatchProxy.isSupport reports a patch for a
     * method's id, accessDispatch runs that instead of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public DraggableInfoWindow(MarkerOptions markerOptions) {
        super(markerOptions);
        Object[] objArr = {markerOptions};
        ChangeQuickRedirect changeQuickRedirect = DraggableInfoWindow.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16626661)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16626661);
        }
    }

    @Override
    public final void layoutAndAttach() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DraggableInfoWindow.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9116875)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9116875);
        } else if (!this.disposed) {
            MTMapView mapView = this.markerHost.getOverlayContext();
            boolean dragEnabled = false;
            // The flag is looked up per map key on each call, so a missing map view always falls
            // through to the plain path.
            if (mapView != null && MapConfig.isInfoWindowDragMapEnabled(mapView.getMapKey())) {
                dragEnabled = true;
            }
            if (dragEnabled) {
                // Dragging the map over the info window needs a touch-intercepting container
                if (this.windowLayout == null || !(this.windowLayout instanceof TouchInterceptFrameLayout)) {
                    // The wrapper is built once and reused on later calls; without a live
                    // container there is no Context to build it, and the posted step then finds no
                    // TouchInterceptFrameLayout and attaches nothing.
                    WeakReference weakReference = this.containerRef;
                    if (!(weakReference == null || weakReference.get() == null)) {
                        this.windowLayout = new TouchInterceptFrameLayout(this.containerRef.get().getContext(), this.containerRef.get());
                        // WRAP_CONTENT is only a starting value; the posted step overwrites width
                        // and height with the content's measured size.
                        this.windowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
                // Returning here keeps the drag path from also running showPlainView, which would
                // add windowLayout to the container a second time.
                removeFromContainer();
                return;
            }
            showPlainView();
        }
    }

    private void removeFromContainer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DraggableInfoWindow.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13050652)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13050652);
            return;
        }
        // Both calls run on the caller's thread before the Runnable is posted, because the
        // Runnable reads contentView.
        createContainer();
        createContentView();
        MainThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                // Rechecked inside the Runnable because the container is held weakly and
                // windowLayout can be replaced between posting and running.
                if (DraggableInfoWindow.this.containerRef.get() != null && DraggableInfoWindow.this.windowLayout != null && (DraggableInfoWindow.this.windowLayout instanceof TouchInterceptFrameLayout)) {
                    ViewGroup viewGroup = DraggableInfoWindow.this.containerRef.get();
                    IMTMarker marker = DraggableInfoWindow.this.markerHost.getMarker();
                    TouchInterceptFrameLayout touchInterceptFrameLayout = (TouchInterceptFrameLayout) DraggableInfoWindow.this.windowLayout;
                    // View.setZ exists only from API 21, so older devices keep the default
                    // stacking order.
                    if (Build.VERSION.SDK_INT >= 21 && marker != null) {
                        touchInterceptFrameLayout.setZ(marker.getInfoWindowZIndex());
                    }
                    if (!(DraggableInfoWindow.this.windowLayout == null || DraggableInfoWindow.this.contentView == null)) {
                        // An UNSPECIFIED spec with size 0 sets no limit, so the content reports
                        // its natural size; a 200×80 px view makes the wrapper 200×80.
                        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        DraggableInfoWindow.this.contentView.measure(makeMeasureSpec, makeMeasureSpec2);
                        ViewGroup.LayoutParams layoutParams = touchInterceptFrameLayout.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.width = DraggableInfoWindow.this.contentView.getMeasuredWidth();
                            layoutParams.height = DraggableInfoWindow.this.contentView.getMeasuredHeight();
                            touchInterceptFrameLayout.setLayoutParams(layoutParams);
                        }
                        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(DraggableInfoWindow.this.contentView.getMeasuredWidth(), DraggableInfoWindow.this.contentView.getMeasuredHeight());
                        // A View may have only one parent, so it is detached from any other parent
                        // first; when it is already inside the wrapper it is left alone.
                        if (DraggableInfoWindow.this.contentView.getParent() != touchInterceptFrameLayout) {
                            if (DraggableInfoWindow.this.contentView.getParent() != null) {
                                ((ViewGroup) DraggableInfoWindow.this.contentView.getParent()).removeView(DraggableInfoWindow.this.contentView);
                            }
                            touchInterceptFrameLayout.addView(DraggableInfoWindow.this.contentView, layoutParams2);
                        }
                    }
                    // Added only while parentless, so calling layoutAndAttach again resizes the
                    // existing wrapper instead of adding a second one.
                    if (touchInterceptFrameLayout.getParent() == null) {
                        viewGroup.addView(touchInterceptFrameLayout);
                    }
                    if (marker != null) {
                        // Reports the content's measured size to the marker.
                        marker.setViewCalloutSize(DraggableInfoWindow.this.contentView.getMeasuredWidth(), DraggableInfoWindow.this.contentView.getMeasuredHeight());
                    }
                }
            }
        });
    }

    private void showPlainView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DraggableInfoWindow.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12463909)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12463909);
            return;
        }
        // The Runnable below reads contentView's measured width and height after this superclass
        // call has run.
        super.layoutAndAttach();
        MainThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                if (DraggableInfoWindow.this.containerRef.get() != null) {
                    ViewGroup viewGroup = DraggableInfoWindow.this.containerRef.get();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DraggableInfoWindow.this.contentView.getMeasuredWidth(), DraggableInfoWindow.this.contentView.getMeasuredHeight());
                    IMTMarker marker = DraggableInfoWindow.this.markerHost.getMarker();
                    if (Build.VERSION.SDK_INT >= 21 && marker != null) {
                        DraggableInfoWindow.this.windowLayout.setZ(marker.getInfoWindowZIndex());
                    }
                    // Layout params match the content's measured size exactly.
                    viewGroup.addView(DraggableInfoWindow.this.windowLayout, layoutParams);
                    marker.setViewCalloutSize(DraggableInfoWindow.this.contentView.getMeasuredWidth(), DraggableInfoWindow.this.contentView.getMeasuredHeight());
                }
            }
        });
    }

    @Override
    public final void onOffsetChanged(float x, float y) {
        Object[] objArr = {new Float(x), new Float(y)};
        ChangeQuickRedirect changeQuickRedirect = DraggableInfoWindow.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14624857)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14624857);
        } else if (this.windowLayout != null) {
            // setX and setY place the window's left and top edges at the given pixel position
            // inside the container.
            this.windowLayout.setX(x);
            this.windowLayout.setY(y);
        }
    }

    public final void hideInfoWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DraggableInfoWindow.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8566006)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8566006);
        } else if (this.windowLayout != null && this.windowLayout != null) {
            // The view stays attached and keeps its size, so showing it again
            // needs no new layout.
            this.windowLayout.setVisibility(View.INVISIBLE);
        }
    }

    public final void showInfoWindow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DraggableInfoWindow.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13868646)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13868646);
        } else if (this.windowLayout != null && this.windowLayout != null) {
            // The view stays attached, so making it visible needs no new layout.
            this.windowLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void destroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DraggableInfoWindow.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15083273)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15083273);
            return;
        }
        // No cleanup of its own; the superclass handles teardown.
        super.destroy();
    }
}
