/*
 * Declares the engine marker's calls beyond IMarker: its life on the map, caller data, title and
 * snippet, offsets, info window, animation, name label, placement and collision, small icon and
 * rich text. Several placement settings come in pairs for the icon and for its info window or
 * small icon, such as allow-overlap and ignore-placement.
 */
package com.sankuai.meituan.mapsdk.mt.overlay;

import android.content.Context;

import com.sankuai.meituan.mapsdk.maps.interfaces.IMarker;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.MarkerCollisionType;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;

import java.util.List;

/**
 * The map engine's marker: the map element, backed by a native object of the engine, with its
 * info window, name label, placement and collision settings.
 */
public interface IMTMarker extends IMarker, IMTJNIObject {

    /**
     * addToMap and destroy sit beside remove, which comes from IMTJNIObject.
     */
    void addToMap();

    void destroy();

    /**
     * There are two separate slots for caller data, a tag and an object, each an Object.
     */
    Object getTag();

    void setTag(Object tag);

    void setClickable(boolean clickable);

    void setObject(Object object);

    Object getObject();

    String getTitle();

    void setTitle(String title);

    String getSnippet();

    void setSnippet(String snippet);

    /**
     * Offsets are ints and are read back through getOffsetX and getOffsetY.
     */
    void setOffset(int offsetX, int offsetY);

    boolean isDraggable();

    void setDraggable(boolean draggable);

    void showInfoWindow();

    void refreshInfoWindow();

    void hideInfoWindow();

    boolean isInfoWindowShown();

    float getRotateAngle();

    /**
     * This takes any Animation; the Animation's type names its kind: alpha, scale, translate,
     * rotate, set, emerge or frame.
     */
    void startAnimation(Animation animation);

    float getScale();

    void setLevel(int level);

    void setPositionByPixels(int x, int y);

    void setInfoWindowEnable(boolean infoWindowEnable);

    boolean isInfoWindowEnable();

    void setToTop();

    void setOptions(MarkerOptions markerOptions);

    Object getPlatformMarker();

    /**
     * Unlike setOptions, this needs a Context to build the MarkerOptions it returns.
     */
    MarkerOptions getOptions(Context context);

    void setRotateIconInterceptor(IMarker.RotateIconInterceptor rotateIconInterceptor);

    void removeRotateIconInterceptor();

    float getAnchorU();

    float getAnchorV();

    int getOffsetX();

    int getOffsetY();

    int getInfoWindowOffsetX();

    int getInfoWindowOffsetY();

    void setAllowOverlap(boolean allowOverlap);

    void setIgnorePlacement(boolean ignorePlacement);

    /**
     * The name can be set as a MarkerOptions.MarkerName or as a plain string; getMarkerName
     * returns the MarkerName form.
     */
    void setMarkerName(MarkerOptions.MarkerName markerName);

    MarkerOptions.MarkerName getMarkerName();

    void setMarkerName(String markerName);

    void setMarkerNameSize(int nameSize);

    void setMarkerNameColor(int color);

    void setInfoWindowOffset(int infoWindowOffsetX, int infoWindowOffsetY);

    /**
     * This overload adds a flag for dragging the info window; the two-argument form leaves it out.
     */
    void setInfoWindowOffset(int infoWindowOffsetX, int infoWindowOffsetY, boolean isInfoWindowDrag);

    void setNameAroundIcon(boolean nameAroundIcon);

    int getInfoWindowLevel();

    void setIconPadding(float padding);

    void setSmallIconAllowOverlap(boolean smallIconAllowOverlap);

    void setSmallIconIgnorePlacement(boolean smallIconIgnorePlacement);

    float getInfoWindowZIndex();

    void setInfoWindowZIndex(float infoWindowZIndex);

    boolean isInfoWindowAllowOverlap();

    void setInfoWindowAllowOverlap(boolean infoWindowAllowOverlap);

    boolean isInfoWindowIgnorePlacement();

    void setInfoWindowIgnorePlacement(boolean infoWindowIgnorePlacement);

    boolean isDealloc();

    void setInfoWindowImage(BitmapDescriptor bitmapDescriptor);

    void setViewCalloutSize(int width, int height);

    void setSmallIcon(BitmapDescriptor smallIcon);

    /**
     * This takes a string together with a list of images, the same pair that
     * INativeEngine.getRichTextDimensions takes.
     */
    void setIconRichText(String extra, List<BitmapDescriptor> list);

    void setCollisionType(MarkerCollisionType markerCollisionType);

    /**
     * The style is passed as a string holding a JSON array.
     */
    void setStandardStyleJSON(String jsonArray);
}
