/*
 * Gathers a text label's settings in public fields, each with a setter that assigns the value and
 * returns this so calls can be chained, and a getter that returns it unchanged. The position, text
 * and typeface are null, and the font size and both colours are 0, until they are set. The anchor
 * and visibility have their own defaults. The position, typeface and attached object are held by
 * reference, not copied.
 */
package com.sankuai.meituan.mapsdk.maps.model;

import android.graphics.Typeface;

/**
 * Settings of a text label on the map: where it stands, its text, font size, colours and
 * typeface, the anchor point of the label (fractions of its width and height), its rotation in
 * degrees, stacking order, visibility, and an object the caller attaches. Setters return this.
 */
public class TextOptions {
    /**
     * Null until position is called; nothing here checks that a position was given.
     */
    public LatLng position;
    public String text;
    /**
     * Starts at 0 until fontSize is called.
     */
    public int fontSize;
    public int fontColor;
    public int backgroundColor;
    public Typeface typeface;
    /**
     * The defaults 0.5 and 0.5 put the anchor at half the label's width and half its height.
     */
    public float anchorX = 0.5f;
    public float anchorY = 0.5f;
    public float rotate;
    public float zIndex;
    /**
     * Visible is the only flag, and it defaults to true.
     */
    public boolean visible = true;
    public Object object;

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextOptions fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public int getFontSize() {
        return fontSize;
    }

    public TextOptions fontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public int getFontColor() {
        return fontColor;
    }

    public TextOptions backgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public TextOptions typeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * Sets both values in one call, so changing one of them means passing the other again.
     */
    public TextOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public TextOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public float getRotate() {
        return rotate;
    }

    public TextOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public TextOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Named setObject, unlike the other setters, but it still returns this for chaining.
     */
    public TextOptions setObject(Object object) {
        this.object = object;
        return this;
    }

    public Object getObject() {
        return object;
    }
}
