package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.graphics.Typeface;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * A text label on the map (see TextOptions): the element's common members plus the label's own
 * settings, each applied at once.
 */
public interface IText extends IMapElement {
    void setPosition(LatLng position);

    LatLng getPosition();

    void setText(String text);

    String getText();

    void setFontSize(int fontSize);

    int getFontSize();

    void setFontColor(int fontColor);

    int getFontColor();

    void setBackgroundColor(int backgroundColor);

    int getBackgroundColor();

    void setTypeface(Typeface typeface);

    Typeface getTypeface();

    void setAlign(float alignX, float alignY);

    float getAlignXValue();

    float getAlignYValue();

    void setRotateAngle(float rotate);

    float getRotateAngle();

    void setObject(Object object);

    Object getObject();

    /** The older name of remove(). */
    @Deprecated
    void destroy();
}
