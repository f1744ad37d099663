/*
 * Wraps the label object that the map created and passes every call straight to it, with each
 * argument and result unchanged. The wrapper keeps no state apart from that one reference, so
 * visibility, position, text and style are read from the wrapped label each time. It is a separate
 * type from PolylineOptions.Text, the nested class for text drawn along a line.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Typeface;

import com.sankuai.meituan.mapsdk.maps.interfaces.IText;

/**
 * A text label added to the map: every call goes to the label that the map made (IText).
 */
public class Text implements IText {
    /**
     * Public, so reassigning it sends every later call to the new label.
     */
    public IText iText;

    public Text(IText iText) {
        // Not checked for null; a wrapper built with null throws NullPointerException on its first
        // call.
        this.iText = iText;
    }

    @Override
    public String getId() {
        return iText.getId();
    }

    @Override
    public void remove() {
        // After remove, what later calls on this wrapper do depends on the wrapped label, since
        // this class keeps no flag of its own.
        iText.remove();
    }

    @Override
    public boolean isVisible() {
        return iText.isVisible();
    }

    @Override
    public void setVisible(boolean visible) {
        iText.setVisible(visible);
    }

    @Override
    public float getZIndex() {
        return iText.getZIndex();
    }

    @Override
    public void setZIndex(float zIndex) {
        iText.setZIndex(zIndex);
    }

    @Override
    public void setPosition(LatLng position) {
        iText.setPosition(position);
    }

    @Override
    public LatLng getPosition() {
        return iText.getPosition();
    }

    @Override
    public void setText(String text) {
        iText.setText(text);
    }

    @Override
    public String getText() {
        return iText.getText();
    }

    @Override
    public void setFontSize(int fontSize) {
        iText.setFontSize(fontSize);
    }

    @Override
    public int getFontSize() {
        return iText.getFontSize();
    }

    @Override
    public void setFontColor(int fontColor) {
        iText.setFontColor(fontColor);
    }

    @Override
    public int getFontColor() {
        return iText.getFontColor();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        iText.setBackgroundColor(backgroundColor);
    }

    @Override
    public int getBackgroundColor() {
        return iText.getBackgroundColor();
    }

    @Override
    public void setTypeface(Typeface typeface) {
        iText.setTypeface(typeface);
    }

    @Override
    public Typeface getTypeface() {
        return iText.getTypeface();
    }

    @Override
    public void setAlign(float alignX, float alignY) {
        // Both alignment values go in one call; the getters below read them back separately.
        iText.setAlign(alignX, alignY);
    }

    @Override
    public float getAlignXValue() {
        return iText.getAlignXValue();
    }

    @Override
    public float getAlignYValue() {
        return iText.getAlignYValue();
    }

    @Override
    public void setRotateAngle(float rotate) {
        iText.setRotateAngle(rotate);
    }

    @Override
    public float getRotateAngle() {
        return iText.getRotateAngle();
    }

    @Override
    public void setObject(Object object) {
        iText.setObject(object);
    }

    @Override
    public Object getObject() {
        return iText.getObject();
    }

    @Override
    @Deprecated
    public void destroy() {
        // Still passes the call on like the other methods, although it is marked deprecated.
        iText.destroy();
    }
}
