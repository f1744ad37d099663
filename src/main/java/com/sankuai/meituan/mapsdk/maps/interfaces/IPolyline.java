/*
 * Every member is marked @RunInUIThread, so the whole polyline is driven from the UI thread.
 * Besides setting its points, a caller can style the line through single setters, through a whole
 * PolylineOptions with setOptions, or through style JSON or PolylineStyleOptions. getOptions reads
 * the options back, and one of its overloads takes a Context.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.content.Context;
import com.sankuai.meituan.mapsdk.maps.annotation.RunInUIThread;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.meituan.mapsdk.maps.model.PolylineStyleOptions;
import com.sankuai.meituan.mapsdk.maps.model.animation.Animation;
import java.util.List;

/**
 * An element of the map API, a polyline drawn on the map: its points, width, colours or textures, dash pattern, text along it, the part of it shown, and whether it is clickable or avoided by labels.
 */
public interface IPolyline extends IMapElement {
    @RunInUIThread
    List<LatLng> getPoints();

    @RunInUIThread
    void setPoints(List<LatLng> points);

    @RunInUIThread
    void setDashPattern(int[] dashPattern);

    @RunInUIThread
    float getWidth();

    @RunInUIThread
    void setWidth(float width);

    @RunInUIThread
    void setMixable3D(boolean mixable3D);

    /**
     * The colours and the indices come as two separate int arrays rather than as one list of
     * pairs.
     */
    @RunInUIThread
    void setColors(int[] mainColors, int[] indices);

    @RunInUIThread
    void setColor(int color);

    /**
     * Textures are given as a list of BitmapDescriptor and, separately, as a list of Integer
     * indices.
     */
    @RunInUIThread
    void setCustomTextureIndex(List<Integer> textureIndices);

    @RunInUIThread
    void setCustomTextureList(List<BitmapDescriptor> customTextureList);

    @RunInUIThread
    void setStandardStyleJSON(String json);

    @RunInUIThread
    void setStandardStyleOptions(PolylineStyleOptions options);

    @RunInUIThread
    int getColor();

    /**
     * Insertion and erasure both take an index together with a LatLng.
     */
    @RunInUIThread
    void insertPoint(int index, LatLng latLng);

    @RunInUIThread
    void eraseTo(int index, LatLng latLng);

    /**
     * This overload adds a dottedLine flag to the two-argument eraseTo.
     */
    @RunInUIThread
    void eraseTo(int index, LatLng latLng, boolean dottedLine);

    @RunInUIThread
    void setOptions(PolylineOptions polylineOptions);

    @RunInUIThread
    PolylineOptions getOptions();

    @RunInUIThread
    PolylineOptions getOptions(Context context);

    @RunInUIThread
    void setText(PolylineOptions.Text text);

    @RunInUIThread
    PolylineOptions.Text getText();

    @RunInUIThread
    void startAnimation(Animation animation, LatLng latLng);

    @RunInUIThread
    boolean isClickable();

    @RunInUIThread
    void setClickable(boolean clickable);

    @RunInUIThread
    void setAvoidable(boolean avoidable);

    @RunInUIThread
    boolean isAvoidable();

    @RunInUIThread
    PolylineOptions.PatternItem getPattern();

    @RunInUIThread
    void setPattern(PolylineOptions.PatternItem patternItem);

    @RunInUIThread
    float getAlpha();

    @RunInUIThread
    void setAlpha(float alpha);

    @RunInUIThread
    Object getTag();

    @RunInUIThread
    void setTag(Object object);

    /**
     * The ratio is a float, and toRight picks the direction from which the shown part is measured.
     */
    @RunInUIThread
    void setDisplayPart(float ratio, boolean toRight);

    @RunInUIThread
    void setTextVisibility(boolean visible);

    @RunInUIThread
    void setLevel(int level);
}
