/*
 * Keeps the listeners and callbacks registered for one map and forwards map events to them, mostly
 * on the main thread through MainThreadUtils. Its emit methods take engine-side objects such as
 * MTMarker, MTPolyline or MTIndoorBuilding and wrap them in public model types before a listener
 * sees them. Shared state covers the native pointer checked by isUnavailable, the mapLoaded and
 * renderThreadMapLoaded flags that let late listeners be called at once, one pending camera
 * CancelableCallback, and the current and previous LocationSource. The constructor needs a nonzero
 * map pointer before nativeInitialize runs. destroy zeroes nativePtr first, so events already
 * queued are dropped when they run.
 */
package com.sankuai.meituan.mapsdk.mt.engine;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.config.MapConfig;
import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;
import com.sankuai.meituan.mapsdk.mapcore.utils.MainThreadUtils;
import com.sankuai.meituan.mapsdk.maps.CameraMapGestureType;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.OnCameraChangeExtraListener;
import com.sankuai.meituan.mapsdk.maps.OnCameraChangeExtraListener2;
import com.sankuai.meituan.mapsdk.maps.OnCameraChangeExtraListener3;
import com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.IndoorBuilding;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MapAoi;
import com.sankuai.meituan.mapsdk.maps.model.MapPoi;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;
import com.sankuai.meituan.mapsdk.maps.model.ScreenLocationPoint;
import com.sankuai.meituan.mapsdk.mt.UIThreadInsurer;
import com.sankuai.meituan.mapsdk.mt.model.MTIndoorBuilding;
import com.sankuai.meituan.mapsdk.mt.overlay.IMTMarker;
import com.sankuai.meituan.mapsdk.mt.overlay.IMTPolygon;
import com.sankuai.meituan.mapsdk.mt.overlay.IMTPolyline;
import com.sankuai.meituan.mapsdk.mt.overlay.IMTScreenLocationPoint;
import com.sankuai.meituan.mapsdk.mt.overlay.MTMarker;
import com.sankuai.meituan.mapsdk.mt.overlay.MTPolygon;
import com.sankuai.meituan.mapsdk.mt.overlay.MTPolyline;
import com.sankuai.meituan.mapsdk.mt.overlay.MTScreenLocationPoint;
import com.sankuai.meituan.mapsdk.mt.util.LongUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds one single-slot listener per event kind, plus multi-listener collections for camera
 * changes and the two map-loaded events; each emit method checks isUnavailable before it reaches a
 * listener, except emitStylePartialRenderEnd.
 */
public class NativeMapObserver {

    /**
     * Static handle passed, together with a method id, to each PatchProxy.isSupport and
     * accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Zero means the observer is unusable: isUnavailable tests this value through
     * LongUtil.isNonZero, and destroy writes zero before clearing listeners.
     */
    public long nativePtr;
    /**
     * Volatile because emitMapLoaded writes it before queuing work on the main thread, while
     * isMapLoaded and the registration runnables may read it from another thread; once true, it is
     * never reset here.
     */
    public volatile boolean mapLoaded;
    public PreloadListener onPreloadListener;
    /**
     * The single camera listener, dispatched before the members of onCameraChangeListeners; its
     * exact interface type decides which callback overload it receives.
     */
    public MTMap.OnCameraChangeListener onCameraChangeListener;
    public MTMap.OnMapLoadedListener onMapLoadedListener;
    /**
     * Set by emitRenderThreadMapLoaded and read by addOnRenderThreadMapLoadedListener, which calls
     * a late listener at once on the caller's thread.
     */
    public volatile boolean renderThreadMapLoaded;
    /**
     * Copy-on-write set, so the emit loops iterate over a snapshot and a listener may add or
     * remove listeners during dispatch without a ConcurrentModificationException.
     */
    public Set<MTMap.OnCameraChangeListener> onCameraChangeListeners;
    /**
     * Copy-on-write list; addOnMapLoadedListener checks contains before adding, so each listener
     * appears at most once even though a list permits duplicates.
     */
    public List<MTMap.OnMapLoadedListener> onMapLoadedListeners;
    public List<MTMap.OnRenderThreadMapLoadedListener> onRenderThreadMapLoadedListeners;
    public MapEventListener mapEventListener;
    public LocationSource.MapLocationListener onUserLocationChangedListener;
    public LocationSource locationSource;
    /**
     * Holds the source that was current when setLocationSource was called with null, so
     * deactivateLocationSource can still deactivate it; a non-null setLocationSource clears it.
     */
    public LocationSource prevLocationSource;
    public MTMap.OnMapClickListener onMapClickListener;
    public MTMap.OnMapLongClickListener onMapLongClickListener;
    public MTMap.OnMapPoiClickListener onMapPoiClickListener;
    public MTMap.OnMapAoiClickListener onMapAoiClickListener;
    public MTMap.OnMarkerClickListener onMarkerClickListener;
    public MTMap.OnMarkerDragListener onMarkerDragListener;
    public MTMap.OnMarkerSelectChangeListener onMarkerSelectChangeListener;
    public MTMap.OnInfoWindowClickListener onInfoWindowClickListener;
    public MTMap.OnPolylineClickListener onPolylineClickListener;
    public MTMap.OnScreenLocationPointClickListener onScreenLocationPointClickListener;
    public MTMap.OnPolygonClickListener onPolygonClickListener;
    public MTMap.OnIndoorChangeListener onIndoorChangeListener;
    public MTMap.OnPOIsStableListener onPOIsStableListener;
    public MTMap.OnLocationIconClickListener onLocationIconClickListener;
    public MTMap.OnMapMaskClickListener onMapMaskClickListener;
    /**
     * At most one pending camera callback. setCameraCancelCallback cancels the one it replaces,
     * and emitCameraCallbackEnd and emitCameraChangeFinish both null the field before or while
     * notifying it.
     */
    public MTMap.CancelableCallback cancelableCallback;
    /**
     * When true, a cancel reported to emitCameraCallbackEnd calls onCancel on the calling thread;
     * when false, it is posted to the main thread. It stays true when the constructor gets a zero
     * pointer.
     */
    public boolean isSyncCancelCallback;

    /**
     * Receives this object and the map pointer; the constructor calls it only for a nonzero
     * pointer.
     */
    private native void nativeInitialize(NativeMapObserver nativeMapObserver, long mapPtr);

    private native void nativeDestroy();

    /**
     * Builds the collections and flags first, then returns early for a zero mapPtr, leaving
     * nativeInitialize uncalled and isSyncCancelCallback at its default of true.
     */
    public NativeMapObserver(long mapPtr) {
        // When PatchProxy.isSupport reports a redirect for this method id, accessDispatch runs
        // instead and the constructor returns before any field below is set. Each method here that
        // does more than read or write one field opens with this same guard.
        if (PatchProxy.isSupport(new Object[]{new Long(mapPtr)}, this, changeQuickRedirect, 11118556)) {
            PatchProxy.accessDispatch(new Object[]{new Long(mapPtr)}, this, changeQuickRedirect, 11118556);
            return;
        }
        this.mapLoaded = false;
        this.renderThreadMapLoaded = false;
        // Created before the zero-pointer check, so add, remove, emit and destroy can use the
        // collections on an observer whose native side was never initialized.
        this.onCameraChangeListeners = new CopyOnWriteArraySet();
        this.onMapLoadedListeners = new CopyOnWriteArrayList();
        this.onRenderThreadMapLoadedListeners = new CopyOnWriteArrayList();
        this.isSyncCancelCallback = true;
        // For example, mapPtr 0 stops here: no native initialization, no config read and no log
        // line.
        if (!LongUtil.isNonZero(mapPtr)) {
            return;
        }
        nativeInitialize(this, mapPtr);
        // Read only after nativeInitialize succeeds in being called, so the configured value
        // overrides the true default set above.
        this.isSyncCancelCallback = MapConfig.isSyncCancelCallback();
        LogUtil.info("NativeMapObserver - isSyncCancelCallback:" + this.isSyncCancelCallback);
    }

    public void setOnUserLocationChangedListener(LocationSource.MapLocationListener listener) {
        this.onUserLocationChangedListener = listener;
    }

    /**
     * Swaps the active location source and its listener, then tells mapEventListener whether the
     * new source is null. The previous source is kept only when the new one is null, for
     * deactivateLocationSource to use.
     */
    public void setLocationSource(LocationSource locationSource, LocationSource.MapLocationListener onLocationChangedListener) {
        if (PatchProxy.isSupport(new Object[]{locationSource, onLocationChangedListener}, this, changeQuickRedirect, 15824390)) {
            PatchProxy.accessDispatch(new Object[]{locationSource, onLocationChangedListener}, this, changeQuickRedirect, 15824390);
            return;
        }
        // Example: setLocationSource(S, L) then setLocationSource(null, null) leaves
        // prevLocationSource = S and locationSource = null. A second null call copies the now-null
        // current source over prevLocationSource, so S is no longer remembered.
        if (locationSource == null) {
            this.prevLocationSource = this.locationSource;
        } else {
            this.prevLocationSource = null;
        }
        this.locationSource = locationSource;
        this.onUserLocationChangedListener = onLocationChangedListener;
        // The boolean passed is true exactly when the caller removed the source by passing null.
        if (this.mapEventListener != null) {
            this.mapEventListener.onLocationSourceToggled(locationSource == null);
        }
    }

    public void setOnLocationIconClickListener(MTMap.OnLocationIconClickListener listener) {
        this.onLocationIconClickListener = listener;
    }

    public void setOnCameraChangeListener(MTMap.OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setMapEventListener(MapEventListener listener) {
        this.mapEventListener = listener;
    }

    public void setOnPreloadListener(PreloadListener listener) {
        this.onPreloadListener = listener;
    }

    /**
     * A null callback changes nothing, so the pending callback is kept. Otherwise the pending
     * callback, if any, gets onCancel before being replaced. Example: with A pending,
     * setCameraCancelCallback(B) calls A.onCancel() and leaves B pending.
     */
    public void setCameraCancelCallback(MTMap.CancelableCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 5122670)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 5122670);
        } else if (callback == null) {
        } else {
            // Runs on the calling thread, so the replaced callback is cancelled synchronously
            // before the new one is stored.
            if (this.cancelableCallback != null) {
                this.cancelableCallback.onCancel();
            }
            this.cancelableCallback = callback;
        }
    }

    /**
     * Null and duplicate listeners are ignored; the set would reject duplicates anyway, so the
     * contains check only avoids the write.
     */
    public void addOnCameraChangeListener(MTMap.OnCameraChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 16624327)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 16624327);
        } else if (listener != null && !this.onCameraChangeListeners.contains(listener)) {
            this.onCameraChangeListeners.add(listener);
        }
    }

    /**
     * Null or unknown listeners are ignored, so removing twice is harmless.
     */
    public void removeOnCameraChangeListener(MTMap.OnCameraChangeListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 2385128)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 2385128);
        } else if (listener != null && this.onCameraChangeListeners.contains(listener)) {
            this.onCameraChangeListeners.remove(listener);
        }
    }

    /**
     * The assignment runs inside a main-thread runnable, so the field changes only when that
     * runnable runs, not when this method returns. A null listener clears the slot.
     */
    public void setOnMapLoadedListener(final MTMap.OnMapLoadedListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 10284411)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 10284411);
            return;
        }
        MainThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                MTMap.OnMapLoadedListener onMapLoadedListener = listener;
                if (onMapLoadedListener == null) {
                    NativeMapObserver.this.onMapLoadedListener = null;
                } else if (NativeMapObserver.this.mapLoaded) {
                    NativeMapObserver.this.onMapLoadedListener = onMapLoadedListener;
                    onMapLoadedListener.onMapLoaded();
                } else {
                    NativeMapObserver.this.onMapLoadedListener = onMapLoadedListener;
                }
            }
        });
    }

    /**
     * The listener is added on the calling thread, but the catch-up call for an already-loaded map
     * is made on the main thread, reading mapLoaded at the time the runnable runs.
     */
    public void addOnMapLoadedListener(final MTMap.OnMapLoadedListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 13779833)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 13779833);
        } else if (listener != null && !this.onMapLoadedListeners.contains(listener)) {
            this.onMapLoadedListeners.add(listener);
            // mapLoaded is re-read inside the runnable, so a load that completes between the add
            // and the runnable is still seen.
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.mapLoaded && listener != null) {
                        listener.onMapLoaded();
                    }
                }
            });
        }
    }

    /**
     * Unlike addOnMapLoadedListener, the catch-up call is made directly on the caller's thread,
     * with no main-thread hop.
     */
    public void addOnRenderThreadMapLoadedListener(MTMap.OnRenderThreadMapLoadedListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 11000311)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 11000311);
        } else if (listener != null && !this.onRenderThreadMapLoadedListeners.contains(listener)) {
            this.onRenderThreadMapLoadedListeners.add(listener);
            // Example: if emitRenderThreadMapLoaded already ran, a listener added now gets
            // onRenderThreadMapLoaded() before this method returns.
            if (this.renderThreadMapLoaded) {
                listener.onRenderThreadMapLoaded();
            }
        }
    }

    public boolean isMapLoaded() {
        return this.mapLoaded;
    }

    public void setOnMapClickListener(MTMap.OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnMapLongClickListener(MTMap.OnMapLongClickListener listener) {
        this.onMapLongClickListener = listener;
    }

    public void setOnMapPoiClickListener(MTMap.OnMapPoiClickListener listener) {
        this.onMapPoiClickListener = listener;
    }

    public void setOnMapAoiClickListener(MTMap.OnMapAoiClickListener listener) {
        this.onMapAoiClickListener = listener;
    }

    public void setOnMarkerClickListener(MTMap.OnMarkerClickListener onMarkerClickListener) {
        this.onMarkerClickListener = onMarkerClickListener;
    }

    public void setOnMarkerDragListener(MTMap.OnMarkerDragListener onMarkerDragListener) {
        this.onMarkerDragListener = onMarkerDragListener;
    }

    public void setOnMarkerSelectChangeListener(MTMap.OnMarkerSelectChangeListener onMarkerSelectChangeListener) {
        this.onMarkerSelectChangeListener = onMarkerSelectChangeListener;
    }

    public void setOnInfoWindowClickListener(MTMap.OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    public MTMap.OnInfoWindowClickListener getInfoWindowClickListener() {
        return this.onInfoWindowClickListener;
    }

    public void setOnPolylineClickListener(MTMap.OnPolylineClickListener listener) {
        this.onPolylineClickListener = listener;
    }

    public void setOnScreenLocationPointClickListener(MTMap.OnScreenLocationPointClickListener listener) {
        this.onScreenLocationPointClickListener = listener;
    }

    public void setOnPolygonClickListener(MTMap.OnPolygonClickListener listener) {
        this.onPolygonClickListener = listener;
    }

    public void setOnIndoorStateChangeListener(MTMap.OnIndoorChangeListener listener) {
        this.onIndoorChangeListener = listener;
    }

    public void setOnPOIsStableListener(MTMap.OnPOIsStableListener listener) {
        this.onPOIsStableListener = listener;
    }

    public void setOnModalLayerClickListener(MTMap.OnMapMaskClickListener listener) {
        this.onMapMaskClickListener = listener;
    }

    /**
     * Runs on the calling thread. Only listeners implementing OnCameraChangeExtraListener3 receive
     * a begin event; other listener types get nothing. The single listener is served before the
     * set.
     */
    private void emitCameraChangeBegin(final CameraPosition cameraPosition, final boolean byGesture, final CameraMapGestureType gestureType) {
        if (PatchProxy.isSupport(new Object[]{cameraPosition, new Byte(byGesture ? (byte) 1 : (byte) 0), gestureType}, this, changeQuickRedirect, 6526738)) {
            PatchProxy.accessDispatch(new Object[]{cameraPosition, new Byte(byGesture ? (byte) 1 : (byte) 0), gestureType}, this, changeQuickRedirect, 6526738);
            return;
        }
        if (this.onCameraChangeListener instanceof OnCameraChangeExtraListener3) {
            ((OnCameraChangeExtraListener3) this.onCameraChangeListener).onCameraChangeBegin(cameraPosition, byGesture, gestureType);
        }
        // Early return for an empty set just skips creating an iterator; the single listener has
        // already been handled above.
        if (this.onCameraChangeListeners.isEmpty()) {
            return;
        }
        for (MTMap.OnCameraChangeListener listener : this.onCameraChangeListeners) {
            if (listener instanceof OnCameraChangeExtraListener3) {
                ((OnCameraChangeExtraListener3) listener).onCameraChangeBegin(cameraPosition, byGesture, gestureType);
            }
        }
    }

    /**
     * Runs on the calling thread and picks the richest overload each listener supports: single
     * listener in the order Extra3, Extra2, Extra, then plain onCameraChange with only the
     * position.
     */
    private void emitCameraChange(final CameraPosition cameraPosition, final boolean byGesture, final CameraMapGestureType gestureType) {
        if (PatchProxy.isSupport(new Object[]{cameraPosition, new Byte(byGesture ? (byte) 1 : (byte) 0), gestureType}, this, changeQuickRedirect, 8468550)) {
            PatchProxy.accessDispatch(new Object[]{cameraPosition, new Byte(byGesture ? (byte) 1 : (byte) 0), gestureType}, this, changeQuickRedirect, 8468550);
            return;
        }
        // For the single listener, a class implementing both Extra2 and Extra but not Extra3
        // receives the three-argument Extra2 form.
        if (this.onCameraChangeListener instanceof OnCameraChangeExtraListener3) {
            ((OnCameraChangeExtraListener3) this.onCameraChangeListener).onCameraChange(cameraPosition, byGesture, gestureType);
        } else if (this.onCameraChangeListener instanceof OnCameraChangeExtraListener2) {
            ((OnCameraChangeExtraListener2) this.onCameraChangeListener).onCameraChange(cameraPosition, byGesture, gestureType);
        } else if (this.onCameraChangeListener instanceof OnCameraChangeExtraListener) {
            ((OnCameraChangeExtraListener) this.onCameraChangeListener).onCameraChange(cameraPosition, byGesture);
        } else if (this.onCameraChangeListener != null) {
            this.onCameraChangeListener.onCameraChange(cameraPosition);
        }
        if (this.onCameraChangeListeners.isEmpty()) {
            return;
        }
        // In this loop Extra is tested before Extra2, so a set member implementing both but not
        // Extra3 receives the two-argument form with byGesture only.
        for (MTMap.OnCameraChangeListener listener : this.onCameraChangeListeners) {
            if (listener instanceof OnCameraChangeExtraListener3) {
                ((OnCameraChangeExtraListener3) listener).onCameraChange(cameraPosition, byGesture, gestureType);
            } else if (listener instanceof OnCameraChangeExtraListener) {
                ((OnCameraChangeExtraListener) listener).onCameraChange(cameraPosition, byGesture);
            } else if (listener instanceof OnCameraChangeExtraListener2) {
                ((OnCameraChangeExtraListener2) listener).onCameraChange(cameraPosition, byGesture, gestureType);
            } else {
                listener.onCameraChange(cameraPosition);
            }
        }
    }

    /**
     * Posted to the main thread, unlike begin and change. Before notifying listeners, it cancels
     * and drops any pending CancelableCallback, then dispatches finish with the same overload
     * order as emitCameraChange for the single listener and the set.
     */
    private void emitCameraChangeFinish(final CameraPosition cameraPosition, final boolean byGesture, final CameraMapGestureType gestureType) {
        if (PatchProxy.isSupport(new Object[]{cameraPosition, new Byte(byGesture ? (byte) 1 : (byte) 0), gestureType}, this, changeQuickRedirect, 6310232)) {
            PatchProxy.accessDispatch(new Object[]{cameraPosition, new Byte(byGesture ? (byte) 1 : (byte) 0), gestureType}, this, changeQuickRedirect, 6310232);
        } else {
            MainThreadUtils.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The field is read and cleared inside the posted runnable, so a callback set
                    // between this call and the runnable's run is the one that gets onCancel.
                    if (NativeMapObserver.this.cancelableCallback != null) {
                        NativeMapObserver.this.cancelableCallback.onCancel();
                        NativeMapObserver.this.cancelableCallback = null;
                    }
                    if (NativeMapObserver.this.onCameraChangeListener instanceof OnCameraChangeExtraListener3) {
                        ((OnCameraChangeExtraListener3) NativeMapObserver.this.onCameraChangeListener).onCameraChangeFinish(cameraPosition, byGesture, gestureType);
                    } else if (NativeMapObserver.this.onCameraChangeListener instanceof OnCameraChangeExtraListener2) {
                        ((OnCameraChangeExtraListener2) NativeMapObserver.this.onCameraChangeListener).onCameraChangeFinish(cameraPosition, byGesture, gestureType);
                    } else if (NativeMapObserver.this.onCameraChangeListener instanceof OnCameraChangeExtraListener) {
                        ((OnCameraChangeExtraListener) NativeMapObserver.this.onCameraChangeListener).onCameraChangeFinish(cameraPosition, byGesture);
                    } else if (NativeMapObserver.this.onCameraChangeListener != null) {
                        NativeMapObserver.this.onCameraChangeListener.onCameraChangeFinish(cameraPosition);
                    }
                    if (NativeMapObserver.this.onCameraChangeListeners.isEmpty()) {
                        return;
                    }
                    for (MTMap.OnCameraChangeListener listener : NativeMapObserver.this.onCameraChangeListeners) {
                        if (listener instanceof OnCameraChangeExtraListener3) {
                            ((OnCameraChangeExtraListener3) listener).onCameraChangeFinish(cameraPosition, byGesture, gestureType);
                        } else if (listener instanceof OnCameraChangeExtraListener) {
                            ((OnCameraChangeExtraListener) listener).onCameraChangeFinish(cameraPosition, byGesture);
                        } else if (listener instanceof OnCameraChangeExtraListener2) {
                            ((OnCameraChangeExtraListener2) listener).onCameraChangeFinish(cameraPosition, byGesture, gestureType);
                        } else {
                            listener.onCameraChangeFinish(cameraPosition);
                        }
                    }
                }
            });
        }
    }

    /**
     * Ends the pending camera callback: cancel true calls onCancel, either inline or posted
     * depending on isSyncCancelCallback; cancel false always posts onFinish. Without a pending
     * callback it does nothing.
     */
    private void emitCameraCallbackEnd(boolean cancel) {
        if (PatchProxy.isSupport(new Object[]{new Byte(cancel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8445409)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(cancel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8445409);
            return;
        }
        final MTMap.CancelableCallback callback = this.cancelableCallback;
        if (callback == null) {
            return;
        }
        // Cleared before notifying, so a setCameraCancelCallback made from inside onCancel or
        // onFinish does not cancel this same callback a second time.
        this.cancelableCallback = null;
        if (cancel) {
            // Example: isSyncCancelCallback true and cancel true call onCancel on the current
            // thread before this method returns; false posts it, so it runs later on the main
            // thread.
            if (this.isSyncCancelCallback) {
                callback.onCancel();
            } else {
                MainThreadUtils.postOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCancel();
                    }
                });
            }
        } else {
            // onFinish is always posted, never called inline, whatever isSyncCancelCallback says.
            MainThreadUtils.postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        }
    }

    /**
     * Forwards to mapEventListener on the main thread; the listener and availability are checked
     * when the runnable runs, not when the event arrives.
     */
    private void emitMapGestureStable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13036911)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13036911);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.mapEventListener != null && !NativeMapObserver.this.isUnavailable()) {
                        NativeMapObserver.this.mapEventListener.onMapGestureStable();
                    }
                }
            });
        }
    }

    /**
     * Sets mapLoaded on the calling thread, then notifies on the main thread, in order: a
     * first-render timestamp to mapEventListener, the single listener, and then each listener in
     * onMapLoadedListeners.
     */
    private void emitMapLoaded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13738130)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13738130);
            return;
        }
        LogUtil.info("[NativeMapObserver]: onMapLoaded**********************************************");
        // Written before queuing, so a listener registered while the runnable is pending sees
        // mapLoaded true and gets its own catch-up call.
        this.mapLoaded = true;
        MainThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (NativeMapObserver.this.isUnavailable()) {
                    return;
                }
                if (NativeMapObserver.this.mapEventListener != null) {
                    // The value sent is System.currentTimeMillis() taken when the runnable runs on
                    // the main thread, not when the load was reported.
                    NativeMapObserver.this.mapEventListener.onSyncEventInfo("MTMAP_MapSDK_firstRenderTime", System.currentTimeMillis());
                }
                if (NativeMapObserver.this.onMapLoadedListener != null) {
                    NativeMapObserver.this.onMapLoadedListener.onMapLoaded();
                }
                if (NativeMapObserver.this.onMapLoadedListeners.isEmpty()) {
                    return;
                }
                Iterator it = NativeMapObserver.this.onMapLoadedListeners.iterator();
                while (it.hasNext()) {
                    MTMap.OnMapLoadedListener l = (MTMap.OnMapLoadedListener) it.next();
                    l.onMapLoaded();
                }
            }
        });
    }

    /**
     * Runs on the calling thread and, unlike the other emitters, does not check isUnavailable
     * before calling mapEventListener.
     */
    private void emitStylePartialRenderEnd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4253661)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4253661);
            return;
        }
        LogUtil.info("[NativeMapObserver]: emitStylePartialRenderEnd");
        if (this.mapEventListener != null) {
            this.mapEventListener.onStylePartialRenderEnd();
        }
    }

    /**
     * Passes an event key and long value to mapEventListener on the calling thread, and drops it
     * when the observer is unavailable.
     */
    private void emitMapEngineOnSyncEventInfo(String eventKey, long arg) {
        if (PatchProxy.isSupport(new Object[]{eventKey, new Long(arg)}, this, changeQuickRedirect, 11966837)) {
            PatchProxy.accessDispatch(new Object[]{eventKey, new Long(arg)}, this, changeQuickRedirect, 11966837);
        } else if (isUnavailable()) {
        } else {
            if (this.mapEventListener != null) {
                this.mapEventListener.onSyncEventInfo(eventKey, arg);
            }
        }
    }

    /**
     * Runs entirely on the calling thread: flag first, then a timestamp to mapEventListener, then
     * each registered render-thread listener.
     */
    private void emitRenderThreadMapLoaded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11644025)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11644025);
            return;
        }
        // Set before the availability check, so the flag reads true even when the notification is
        // dropped because nativePtr is zero.
        this.renderThreadMapLoaded = true;
        if (isUnavailable()) {
            return;
        }
        if (this.mapEventListener != null) {
            this.mapEventListener.onSyncEventInfo("MTMAP_MapSDK_renderThreadFirstRenderTime", System.currentTimeMillis());
        }
        if (this.onRenderThreadMapLoadedListeners.isEmpty()) {
            return;
        }
        // Null entries are skipped, although addOnRenderThreadMapLoadedListener never adds null.
        for (MTMap.OnRenderThreadMapLoadedListener l : this.onRenderThreadMapLoadedListeners) {
            if (l != null) {
                l.onRenderThreadMapLoaded();
            }
        }
    }

    /**
     * Passes the event code, geohash string and grid flag unchanged to onPOIsStableListener on the
     * main thread.
     */
    private void emitPOIsStable(final int event, final String geohash, final boolean grid) {
        if (PatchProxy.isSupport(new Object[]{event, geohash, grid ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 3406146)) {
            PatchProxy.accessDispatch(new Object[]{event, geohash, grid ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 3406146);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.onPOIsStableListener != null && !NativeMapObserver.this.isUnavailable()) {
                        NativeMapObserver.this.onPOIsStableListener.onPOIsStable(event, geohash, grid);
                    }
                }
            });
        }
    }

    /**
     * Like the other main-thread click emitters below, the listener field and isUnavailable are
     * read when the runnable runs, so a listener cleared or a destroy made in the meantime drops
     * the event.
     */
    private void emitMapClick(final LatLng latlng) {
        if (PatchProxy.isSupport(new Object[]{latlng}, this, changeQuickRedirect, 10679349)) {
            PatchProxy.accessDispatch(new Object[]{latlng}, this, changeQuickRedirect, 10679349);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.onMapClickListener != null && !NativeMapObserver.this.isUnavailable()) {
                        NativeMapObserver.this.onMapClickListener.onMapClick(latlng);
                    }
                }
            });
        }
    }

    private void emitMapLongClick(final LatLng latlng) {
        if (PatchProxy.isSupport(new Object[]{latlng}, this, changeQuickRedirect, 13429503)) {
            PatchProxy.accessDispatch(new Object[]{latlng}, this, changeQuickRedirect, 13429503);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.onMapLongClickListener != null && !NativeMapObserver.this.isUnavailable()) {
                        NativeMapObserver.this.onMapLongClickListener.onMapLongClick(latlng);
                    }
                }
            });
        }
    }

    private void emitMapPoiClick(final MapPoi poi) {
        if (PatchProxy.isSupport(new Object[]{poi}, this, changeQuickRedirect, 13606661)) {
            PatchProxy.accessDispatch(new Object[]{poi}, this, changeQuickRedirect, 13606661);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.onMapPoiClickListener != null && !NativeMapObserver.this.isUnavailable()) {
                        NativeMapObserver.this.onMapPoiClickListener.onMapPoiClick(poi);
                    }
                }
            });
        }
    }

    private void emitMapAoiClick(final MapAoi mapAoi, final LatLng aoiVertex) {
        if (PatchProxy.isSupport(new Object[]{mapAoi, aoiVertex}, this, changeQuickRedirect, 15553849)) {
            PatchProxy.accessDispatch(new Object[]{mapAoi, aoiVertex}, this, changeQuickRedirect, 15553849);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.onMapAoiClickListener != null && !NativeMapObserver.this.isUnavailable()) {
                        NativeMapObserver.this.onMapAoiClickListener.onMapAoiClick(mapAoi, aoiVertex);
                    }
                }
            });
        }
    }

    /**
     * Synchronous so the listener's boolean can be returned to the caller; it returns false when
     * no listener is set or the observer is unavailable.
     */
    private boolean emitMarkerClick(MTMarker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, 15587648)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, 15587648)).booleanValue();
        } else if (this.onMarkerClickListener == null || isUnavailable()) {
            return false;
        } else {
            // The engine marker is wrapped through UIThreadInsurer.createProxy as an IMTMarker and
            // then in a public Marker; a new wrapper is built for each event.
            final IMTMarker imtMarker = (IMTMarker) UIThreadInsurer.createProxy(marker, IMTMarker.class);
            return this.onMarkerClickListener.onMarkerClick(new Marker(imtMarker));
        }
    }

    /**
     * Drag events are delivered on the main thread, wrapping the marker afresh each time in the
     * same way as emitMarkerClick.
     */
    private void emitMarkerDrag(final MTMarker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, 8575221)) {
            PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, 8575221);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.onMarkerDragListener == null || NativeMapObserver.this.isUnavailable()) {
                        return;
                    }
                    final IMTMarker imtMarker = (IMTMarker) UIThreadInsurer.createProxy(marker, IMTMarker.class);
                    NativeMapObserver.this.onMarkerDragListener.onMarkerDrag(new Marker(imtMarker));
                }
            });
        }
    }

    private void emitMarkerDragEnd(final MTMarker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, 5955151)) {
            PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, 5955151);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.onMarkerDragListener == null || NativeMapObserver.this.isUnavailable()) {
                        return;
                    }
                    final IMTMarker imtMarker = (IMTMarker) UIThreadInsurer.createProxy(marker, IMTMarker.class);
                    NativeMapObserver.this.onMarkerDragListener.onMarkerDragEnd(new Marker(imtMarker));
                }
            });
        }
    }

    private void emitMarkerDragStart(final MTMarker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, 1824814)) {
            PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, 1824814);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.onMarkerDragListener == null || NativeMapObserver.this.isUnavailable()) {
                        return;
                    }
                    final IMTMarker imtMarker = (IMTMarker) UIThreadInsurer.createProxy(marker, IMTMarker.class);
                    NativeMapObserver.this.onMarkerDragListener.onMarkerDragStart(new Marker(imtMarker));
                }
            });
        }
    }

    /**
     * Marks the marker selected on the main thread before telling the listener; the marker state
     * is updated even when no select listener is set, but not when the observer is unavailable.
     */
    private void emitMarkerSelected(final MTMarker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, 9793530)) {
            PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, 9793530);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.isUnavailable()) {
                        return;
                    }
                    // The second argument false is passed to setSelect here and in
                    // emitMarkerDeselected alike.
                    if (marker != null) {
                        marker.setSelect(true, false);
                    }
                    if (NativeMapObserver.this.onMarkerSelectChangeListener == null) {
                        return;
                    }
                    final IMTMarker imtMarker = (IMTMarker) UIThreadInsurer.createProxy(marker, IMTMarker.class);
                    NativeMapObserver.this.onMarkerSelectChangeListener.onSelected(new Marker(imtMarker));
                }
            });
        }
    }

    private void emitMarkerDeselected(final MTMarker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, 4835606)) {
            PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, 4835606);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.isUnavailable()) {
                        return;
                    }
                    if (marker != null) {
                        marker.setSelect(false, false);
                    }
                    if (NativeMapObserver.this.onMarkerSelectChangeListener == null) {
                        return;
                    }
                    final IMTMarker imtMarker = (IMTMarker) UIThreadInsurer.createProxy(marker, IMTMarker.class);
                    NativeMapObserver.this.onMarkerSelectChangeListener.onDeselected(new Marker(imtMarker));
                }
            });
        }
    }

    /**
     * Synchronous, returns whether the click was handled. A Clicked listener may consume it in
     * onInfoWindowClicked; otherwise a location callback follows with the window size and the
     * click point.
     */
    private boolean emitInfoWindowClick(MTMarker marker, int x, int y) {
        if (PatchProxy.isSupport(new Object[]{marker, Integer.valueOf(x), Integer.valueOf(y)}, this, changeQuickRedirect, 12202697)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{marker, Integer.valueOf(x), Integer.valueOf(y)}, this, changeQuickRedirect, 12202697)).booleanValue();
        }
        boolean result = false;
        if (this.onInfoWindowClickListener == null || isUnavailable()) {
            return false;
        }
        IMTMarker imtMarker = (IMTMarker) UIThreadInsurer.createProxy(marker, IMTMarker.class);
        // A plain OnInfoWindowClickListener has no return value, so result stays false and the
        // code always goes on to the location callback.
        if (this.onInfoWindowClickListener instanceof MTMap.OnInfoWindowClickedListener) {
            result = ((MTMap.OnInfoWindowClickedListener) this.onInfoWindowClickListener).onInfoWindowClicked(new Marker(imtMarker));
        } else {
            this.onInfoWindowClickListener.onInfoWindowClick(new Marker(imtMarker));
        }
        // Example: onInfoWindowClicked returns true, so the method returns true and no location
        // callback is made.
        if (result) {
            return result;
        }
        // A null size becomes {0, 0}, so the location callback always receives two numbers.
        int[] size = marker.getInfoWindowSize();
        if (size == null) {
            size = new int[]{0, 0};
        }
        // For a Clicked listener the location callback's own boolean is the result; for example,
        // onInfoWindowClickedLocation(200, 80, 50, 30) returning false makes the click unhandled.
        if (this.onInfoWindowClickListener instanceof MTMap.OnInfoWindowClickedListener) {
            return ((MTMap.OnInfoWindowClickedListener) this.onInfoWindowClickListener).onInfoWindowClickedLocation(size[0], size[1], x, y);
        }
        // The plain listener cannot report a result, so after its location callback the click
        // always counts as handled.
        this.onInfoWindowClickListener.onInfoWindowClickLocation(size[0], size[1], x, y);
        return true;
    }

    /**
     * Re-shows the marker's info window on the main thread; a null marker or an unavailable
     * observer skips it.
     */
    private void emitInfoWindowRefresh(final MTMarker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, 933244)) {
            PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, 933244);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (marker == null || NativeMapObserver.this.isUnavailable()) {
                        return;
                    }
                    marker.showInfoWindow();
                }
            });
        }
    }

    /**
     * Passes the offsets and popup flag straight to the marker on the main thread; no listener is
     * involved.
     */
    private void emitInfoWindowViewChange(final MTMarker marker, final float offsetX, final float offsetY, final boolean showPopup) {
        if (PatchProxy.isSupport(new Object[]{marker, offsetX, offsetY, new Byte(showPopup ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14560070)) {
            PatchProxy.accessDispatch(new Object[]{marker, offsetX, offsetY, new Byte(showPopup ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14560070);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (marker == null || NativeMapObserver.this.isUnavailable()) {
                        return;
                    }
                    marker.infoWindowChange(offsetX, offsetY, showPopup);
                }
            });
        }
    }

    /**
     * Wraps the polyline like markers are wrapped and passes the click position unchanged.
     */
    private void emitPolylineClick(final MTPolyline mtPolyline, final LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{mtPolyline, latLng}, this, changeQuickRedirect, 7760775)) {
            PatchProxy.accessDispatch(new Object[]{mtPolyline, latLng}, this, changeQuickRedirect, 7760775);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.onPolylineClickListener == null || NativeMapObserver.this.isUnavailable()) {
                        return;
                    }
                    final IMTPolyline imtPolyline = (IMTPolyline) UIThreadInsurer.createProxy(mtPolyline, IMTPolyline.class);
                    NativeMapObserver.this.onPolylineClickListener.onPolylineClick(new Polyline(imtPolyline), latLng);
                }
            });
        }
    }

    private void emitScreenLocationPointClick(final MTScreenLocationPoint mtScreenLocationPoint, final LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{mtScreenLocationPoint, latLng}, this, changeQuickRedirect, 10902531)) {
            PatchProxy.accessDispatch(new Object[]{mtScreenLocationPoint, latLng}, this, changeQuickRedirect, 10902531);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.onScreenLocationPointClickListener == null || NativeMapObserver.this.isUnavailable()) {
                        return;
                    }
                    final IMTScreenLocationPoint imtScreenLocationPoint = (IMTScreenLocationPoint) UIThreadInsurer.createProxy(mtScreenLocationPoint, IMTScreenLocationPoint.class);
                    NativeMapObserver.this.onScreenLocationPointClickListener.onScreenLocationPointClick(new ScreenLocationPoint(imtScreenLocationPoint), latLng);
                }
            });
        }
    }

    /**
     * Each indoor event builds a fresh IndoorBuilding around the engine building before calling
     * the listener on the main thread.
     */
    private void emitIndoorStateFocused(final MTIndoorBuilding building) {
        if (PatchProxy.isSupport(new Object[]{building}, this, changeQuickRedirect, 4730971)) {
            PatchProxy.accessDispatch(new Object[]{building}, this, changeQuickRedirect, 4730971);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.onIndoorChangeListener == null || NativeMapObserver.this.isUnavailable()) {
                        return;
                    }
                    NativeMapObserver.this.onIndoorChangeListener.onIndoorBuildingFocused(new IndoorBuilding(building));
                }
            });
        }
    }

    private void emitIndoorStateLevelActivated(final MTIndoorBuilding building) {
        if (PatchProxy.isSupport(new Object[]{building}, this, changeQuickRedirect, 10717303)) {
            PatchProxy.accessDispatch(new Object[]{building}, this, changeQuickRedirect, 10717303);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.onIndoorChangeListener == null || NativeMapObserver.this.isUnavailable()) {
                        return;
                    }
                    NativeMapObserver.this.onIndoorChangeListener.onIndoorLevelActivated(new IndoorBuilding(building));
                }
            });
        }
    }

    /**
     * Carries no building, since the listener callback takes no argument.
     */
    private void emitIndoorStateDeactivated() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6467721)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6467721);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.onIndoorChangeListener == null || NativeMapObserver.this.isUnavailable()) {
                        return;
                    }
                    NativeMapObserver.this.onIndoorChangeListener.onIndoorBuildingDeactivated();
                }
            });
        }
    }

    private void emitPolygonClick(final MTPolygon mtPolygon) {
        if (PatchProxy.isSupport(new Object[]{mtPolygon}, this, changeQuickRedirect, 16075968)) {
            PatchProxy.accessDispatch(new Object[]{mtPolygon}, this, changeQuickRedirect, 16075968);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.onPolygonClickListener == null || NativeMapObserver.this.isUnavailable()) {
                        return;
                    }
                    final IMTPolygon imtPolygon = (IMTPolygon) UIThreadInsurer.createProxy(mtPolygon, IMTPolygon.class);
                    NativeMapObserver.this.onPolygonClickListener.onPolygonClick(new Polygon(imtPolygon));
                }
            });
        }
    }

    /**
     * Public, so callers outside this class can request a redraw notice through mapEventListener
     * on the main thread.
     */
    public void emitInvalidate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12926674)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12926674);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.mapEventListener != null && !NativeMapObserver.this.isUnavailable()) {
                        NativeMapObserver.this.mapEventListener.onInvalidate();
                    }
                }
            });
        }
    }

    /**
     * Forwards the preload result to onPreloadEnd2 on the main thread, dropped when no preload
     * listener is set or the observer is unavailable.
     */
    public void onPreloadEnd(final boolean successful) {
        if (PatchProxy.isSupport(new Object[]{new Byte(successful ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14056453)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(successful ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14056453);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.onPreloadListener == null || NativeMapObserver.this.isUnavailable()) {
                        return;
                    }
                    NativeMapObserver.this.onPreloadListener.onPreloadEnd2(successful);
                }
            });
        }
    }

    /**
     * Public main-thread forwarder to onLocationIconClickListener.
     */
    public void onLocationIconClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15791932)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15791932);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.onLocationIconClickListener == null || NativeMapObserver.this.isUnavailable()) {
                        return;
                    }
                    NativeMapObserver.this.onLocationIconClickListener.onLocationIconClick();
                }
            });
        }
    }

    /**
     * Needs both a location listener and a current source; either one missing makes this a no-op.
     */
    public void activateLocationSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 592710)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 592710);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.onUserLocationChangedListener == null || NativeMapObserver.this.isUnavailable()) {
                        return;
                    }
                    // Read at run time, so a setLocationSource made after this call but before the
                    // runnable runs decides which source is activated.
                    LocationSource currentSource = NativeMapObserver.this.locationSource;
                    if (currentSource == null) {
                        return;
                    }
                    currentSource.activate(NativeMapObserver.this.onUserLocationChangedListener);
                }
            });
        }
    }

    /**
     * Deactivates the current source if there is one, otherwise the source remembered by a null
     * setLocationSource; unlike activation, it does not require a listener.
     */
    public void deactivateLocationSource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10901874)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10901874);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.isUnavailable()) {
                        return;
                    }
                    LocationSource prevSource = NativeMapObserver.this.prevLocationSource;
                    LocationSource currentSource = NativeMapObserver.this.locationSource;
                    // When a current source exists, prevLocationSource is left untouched; it was
                    // already cleared by the non-null setLocationSource that installed that
                    // source.
                    if (currentSource != null) {
                        currentSource.deactivate();
                    } else if (prevSource != null) {
                        prevSource.deactivate();
                        NativeMapObserver.this.prevLocationSource = null;
                    }
                }
            });
        }
    }

    /**
     * Forwards a modal-layer tap to onMapMaskClickListener on the main thread.
     */
    private void emitOnModalLayerClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13754614)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13754614);
        } else {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (NativeMapObserver.this.onMapMaskClickListener == null || NativeMapObserver.this.isUnavailable()) {
                        return;
                    }
                    NativeMapObserver.this.onMapMaskClickListener.onMapMaskClick();
                }
            });
        }
    }

    /**
     * Zeroes the pointer first so that runnables already queued by the emitters see isUnavailable
     * true and drop their events, then clears the collections, the pending callback and the
     * listener slots.
     */
    public void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 887011)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 887011);
            return;
        }
        // Must stay first: a main-thread runnable running between later lines would otherwise
        // reach listeners that are partly cleared.
        this.nativePtr = 0L;
        this.onMapLoadedListeners.clear();
        this.onCameraChangeListeners.clear();
        // Dropped without onCancel, so a pending camera callback is never notified after destroy.
        this.cancelableCallback = null;
        setOnCameraChangeListener(null);
        setMapEventListener(null);
        // This setter clears its slot inside a main-thread runnable, so onMapLoadedListener
        // becomes null only when that runnable runs.
        setOnMapLoadedListener(null);
        setOnMapClickListener(null);
        setOnMapLongClickListener(null);
        setOnMapPoiClickListener(null);
        setOnMapAoiClickListener(null);
        setOnMarkerClickListener(null);
        setOnMarkerDragListener(null);
        setOnMarkerSelectChangeListener(null);
        setOnInfoWindowClickListener(null);
        setOnPolylineClickListener(null);
        setOnScreenLocationPointClickListener(null);
        setOnPolygonClickListener(null);
        setOnIndoorStateChangeListener(null);
        setOnPOIsStableListener(null);
        setOnUserLocationChangedListener(null);
        setOnLocationIconClickListener(null);
        // Fields set directly, since setLocationSource would also notify mapEventListener, which
        // has already been cleared above.
        this.locationSource = null;
        this.prevLocationSource = null;
        setOnModalLayerClickListener(null);
    }

    // True once the native pointer is no longer valid (e.g. after destroy()).
    private boolean isUnavailable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7067315)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7067315)).booleanValue();
        }
        return !LongUtil.isNonZero(this.nativePtr);
    }

    /**
     * Receiver for map-wide notices: redraw requests, keyed event values, location source toggles,
     * gesture-stable and style partial-render events.
     */
    public interface MapEventListener {
        void onInvalidate();

        /**
         * Receives a key with a long value; the two keys sent by this class carry
         * System.currentTimeMillis() timestamps.
         */
        void onSyncEventInfo(String eventKey, long results);

        /**
         * Receives true when setLocationSource was given a null source.
         */
        void onLocationSourceToggled(boolean isLocationEnabled);

        void onMapGestureStable();

        void onStylePartialRenderEnd();
    }

    /**
     * Notified once per onPreloadEnd call on the main thread with the success flag.
     */
    public interface PreloadListener {
        void onPreloadEnd2(boolean success);
    }
}
