/*
 * Holds a map's UI settings. Most gesture, logo, scale and compass calls are forwarded straight to
 * the native engine given at construction, which keeps that state itself. The zoom buttons work
 * differently: their enabled flag, position code and margins are kept in fields here, so they can
 * be set before any views exist. attachZoomControls later binds the views, registers this object
 * as their zoom listener and replays the stored state onto them. Button taps come back through
 * onZoomIn and onZoomOut, which animate the camera by one step.
 */
package com.sankuai.meituan.mapsdk.mt;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sankuai.meituan.mapsdk.core.util.DisplayUtils;
import com.sankuai.meituan.mapsdk.core.widgets.ZoomControlView;
import com.sankuai.meituan.mapsdk.mapcore.report.MapReporter;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.interfaces.DataSource;
import com.sankuai.meituan.mapsdk.maps.model.PointD;
import com.sankuai.meituan.mapsdk.maps.model.TransitionMode;
import com.sankuai.meituan.mapsdk.mt.engine.INativeEngine;

public final class MapUiSettings implements ZoomControlView.OnZoomListener, DataSource {

    /**
     * Receives every forwarded call; it must be non-null before construction ends, because the
     * constructor calls reloadWidget on it.
     */
    public INativeEngine nativeEngine;

    /** 缩放控件 */
    public LinearLayout zoomLayout;
    public ZoomControlView zoomControl;
    public boolean zoomControlsEnabled = true;
    /**
     * Position code read by applyZoomLayout, where only 1 is singled out, so this default of 2
     * (and any other value) puts the buttons at the bottom end.
     */
    public int zoomPosition = 2;
    /**
     * Stored in the order left, top, right, bottom, as applyZoomLayout reads it; cloning keeps
     * writes through this public array from reaching defaultMargins.
     */
    public int[] zoomMargins = defaultMargins.clone();
    /**
     * Static, so it is filled at class initialisation, before any instance initialiser above
     * clones it, despite its later place in the source.
     */
    public static final int[] defaultMargins = {
            DisplayUtils.dipToPx(9.0F),
            DisplayUtils.dipToPx(9.0F),
            DisplayUtils.dipToPx(9.0F),
            DisplayUtils.dipToPx(9.0F)
    };

    /**
     * Sent with the context to MapReporter when the scale bar is turned off.
     */
    public String mapKey;

    public Context context;

    public MapUiSettings(INativeEngine nativeEngine, Context context, String appKey) {
        this.nativeEngine = nativeEngine;
        this.context = context;
        this.mapKey = appKey;

        // Applies the day or night widget style once, so the engine matches the current theme from
        // the start.
        reloadWidget();
    }


    @Override
    public final void setAllGesturesEnabled(final boolean allGesturesEnabled) {
        nativeEngine.setAllGesturesEnabled(allGesturesEnabled);
    }

    @Override
    public final boolean isAllGesturesEnabled() {
        return nativeEngine.isAllGesturesEnabled();
    }

    @Override
    public final boolean isZoomGesturesEnabled() {
        return nativeEngine.isZoomGesturesEnabled();
    }

    @Override
    public final void setZoomGesturesEnabled(final boolean zoomGesturesEnabled) {
        nativeEngine.setZoomGesturesEnabled(zoomGesturesEnabled);
    }

    @Override
    public final void setTiltGesturesEnabled(final boolean tiltGesturesEnabled) {
        nativeEngine.setTiltGesturesEnabled(tiltGesturesEnabled);
    }

    @Override
    public final boolean isTiltGesturesEnabled() {
        return nativeEngine.isTiltGesturesEnabled();
    }

    @Override
    public final boolean isScrollGesturesEnabled() {
        return nativeEngine.isScrollGesturesEnabled();
    }

    @Override
    public final void setScrollGesturesEnabled(boolean enabled) {
        nativeEngine.setScrollGesturesEnabled(enabled);
    }

    @Override
    public final void setRotateGesturesEnabled(boolean enabled) {
        nativeEngine.setRotateGesturesEnabled(enabled);
    }

    @Override
    public final boolean isRotateGesturesEnabled() {
        return nativeEngine.isRotateGesturesEnabled();
    }

    @Override
    public final void setGestureScaleByMapCenter(boolean setMapCenter) {
        nativeEngine.setGestureScaleByMapCenter(setMapCenter);
    }

    @Override
    public final boolean isScaleByMapCenter() {
        return nativeEngine.isScaleByMapCenter();
    }

    @Override
    public final void setInertiaScaleEnabled(boolean enabled) {
        nativeEngine.setInertiaScaleEnabled(enabled);
    }

    @Override
    public final boolean isInertiaScaleEnabled() {
        return nativeEngine.isInertiaScaleEnabled();
    }

    @Override
    public final void setLogoPosition(int gravity) {
        // NaN is passed for all four margins, so only the gravity is supplied to the engine.
        nativeEngine.setLogoPosition(gravity, Float.NaN, Float.NaN, Float.NaN, Float.NaN);
    }

    @Override
    public final void setLogoPositionWithMargin(int gravity, int top, int bottom, int left, int right) {
        // Margins reach the engine in the order top, bottom, left, right, matching the engine
        // call's parameter order.
        nativeEngine.setLogoPosition(gravity, top, bottom, left, right);
    }

    @Override
    public final int getLogoPosition() {
        return nativeEngine.getLogoPosition();
    }

    @Override
    public final boolean isLogoEnabled() {
        // Always true: setLogoEnabled stores nothing, and hideLogo does not change this result.
        return true;
    }

    @Override
    public final void setLogoEnabled(boolean enabled) {
        // do not support
    }

    @Override
    public final void hideLogo() {
        // Hides the logo through the engine's visibility flag rather than the enabled flag.
        nativeEngine.setLogoVisible(false);
    }

    @Override
    public final void setScaleControlsEnabled(boolean enabled) {
        nativeEngine.setScaleEnabled(enabled);

        // Only turning the scale bar off is reported, and each such call reports again; turning it
        // on reports nothing.
        if (!enabled) {
            MapReporter.reportScaleDisabled(context, mapKey);
        }
    }

    @Override
    public final boolean isScaleControlsEnabled() {
        return nativeEngine.isScaleEnabled();
    }

    @Override
    public final void setScaleViewPosition(int position) {
        nativeEngine.setScalePosition(position, Float.NaN, Float.NaN, Float.NaN, Float.NaN);
    }

    @Override
    public final void setLogoScalePosition(int position, int topMargin, int rightMargin, int leftMargin, int buttomMargin) {
        nativeEngine.setScalePosition(position, topMargin, rightMargin, leftMargin, buttomMargin);
    }

    @Override
    public final void setScaleTextAlignment(int scaleTextAlignment) {
        // Values outside 0 to 2 are dropped silently and leave the engine's alignment unchanged.
        if (scaleTextAlignment != 0
                && scaleTextAlignment != 1
                && scaleTextAlignment != 2) {
            return;
        }
        nativeEngine.setScaleTextAlignment(scaleTextAlignment);
    }

    @Override
    public final void setCompassEnabled(boolean compassEnabled) {
        nativeEngine.setCompassEnabled(compassEnabled);
    }

    @Override
    public final boolean isCompassEnabled() {
        return nativeEngine.isCompassEnabled();
    }

    @Override
    public final void setCompassPosition(int position) {
        // Maps six gravity pairs to engine indices 0 to 5, bottom row first, then top row, from
        // start to end; for example Gravity.END|Gravity.TOP gives 5. Any other value, including
        // Gravity.LEFT|Gravity.BOTTOM (LEFT differs from the relative START constant), returns
        // without a call.
        int idx = 0;
        switch (position) {
            case Gravity.START | Gravity.BOTTOM:
                idx = 0;
                break;

            case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
                idx = 1;
                break;

            case Gravity.END | Gravity.BOTTOM:
                idx = 2;
                break;

            case Gravity.START | Gravity.TOP:
                idx = 3;
                break;

            case Gravity.TOP | Gravity.CENTER_HORIZONTAL:
                idx = 4;
                break;

            case Gravity.END | Gravity.TOP:
                idx = 5;
                break;
            default:
                return;
        }
        nativeEngine.setCompassPosition(idx, Float.NaN, Float.NaN, Float.NaN, Float.NaN);
    }

    @Override
    public final void setCompassMargins(int left, int top, int right, int bottom) {
        // NaN is passed in place of the position index so only the margins are sent, in the order
        // top, bottom, left, right.
        nativeEngine.setCompassPosition(Float.NaN, top, bottom, left, right);
    }

    @Override
    public final PointD getLogoAndScaleOffset() {
        return nativeEngine.getLogoAndScaleOffset();
    }

    @Override
    public final void setIndoorControlsEnabled(boolean enabled) {

    }

    @Override
    public final boolean isIndoorControlsEnabled() {
        // Always false; the indoor setters on either side of this method do nothing.
        return false;
    }

    @Override
    public final void setIndoorControlsPosition(int position) {

    }

    @Override
    public final void setIndoorControlsMargins(int left, int top, int right, int bottom) {

    }

    /**
     * switch mapview style, :0 for day mode, 1 for night mode
     */
    @Override
    public final void reloadWidget() {
        // DisplayUtils.isDarkMode is read on every call, so calling again after a theme change
        // restyles the widgets.
        int widgetStyle = DisplayUtils.isDarkMode() ? 1 : 0;
        nativeEngine.setWidgetStyleMode(widgetStyle);
    }

    public final void attachZoomControls(LinearLayout zoomLayout, ZoomControlView zoomControl) {
        // If either view is null the call does nothing, and the stored zoom state waits for a
        // later call that supplies both.
        if (zoomLayout == null || zoomControl == null) {
            return;
        }
        this.zoomLayout = zoomLayout;
        this.zoomControl = zoomControl;

        // The listener is set first, and then the stored flag, position and margins are replayed,
        // so settings made before attaching reach the new views.
        zoomControl.setOnZoomListener(this);
        setZoomControlsEnabled(zoomControlsEnabled);
        applyZoomLayout(zoomPosition, zoomMargins);
    }

    @Override
    public final void onZoomIn() {
        CameraUpdate update = CameraUpdateFactory.zoomIn();
        // Animates over 300 ms with no completion callback; onZoomOut uses the same timing.
        nativeEngine.animateCamera(update, 300L, null, TransitionMode.DEFAULT);
    }

    @Override
    public final void onZoomOut() {
        CameraUpdate update = CameraUpdateFactory.zoomOut();
        nativeEngine.animateCamera(update, 300L, null, TransitionMode.DEFAULT);
    }

    @Override
    public final void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
        // Before the views are attached only the flag is stored; attachZoomControls applies it
        // later.
        if (zoomControl != null)
            zoomControl.setEnabled(enabled);
    }

    @Override
    public final boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    @Override
    public final void setZoomPosition(int position) {
        // Keeps the current margins and changes only the position.
        applyZoomLayout(position, zoomMargins);
    }

    private void applyZoomLayout(int position, int[] margins) {
        // The fields are updated even when no layout is attached yet, so attachZoomControls can
        // apply them later.
        zoomPosition = position;
        zoomMargins = margins;
        int gravity;
        switch (position) {
            case 1:
                gravity = Gravity.END|Gravity.CENTER_VERTICAL;
                break;
            default:
                gravity = Gravity.END|Gravity.BOTTOM;
                break;
        }
        if (zoomLayout != null) {
            // Casts the layout's params to FrameLayout.LayoutParams, so zoomLayout must sit in a
            // FrameLayout or this throws ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) zoomLayout.getLayoutParams();
            params.gravity = gravity;
            params.leftMargin = margins[0];
            params.topMargin = margins[1];
            params.rightMargin = margins[2];
            params.bottomMargin = margins[3];
            // Setting the params again makes the view request a layout with the new gravity and
            // margins.
            zoomLayout.setLayoutParams(params);
        }
    }

    @Override
    public final void setZoomControlsMargins(int left, int top, int right, int bottom) {
        // A new array is built on each call, so an array stored by an earlier call is replaced
        // rather than changed in place.
        int[] margins = new int[]{left, top, right, bottom};
        applyZoomLayout(zoomPosition, margins);
    }

    @Override
    public final int getZoomPosition() {
        // Returns the last requested code, not the gravity derived from it; for example, 7 is
        // returned as 7 even though it lays out like 2.
        return zoomPosition;
    }
}
