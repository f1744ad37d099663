/*
 * Gathers the settings of a screen location point in public fields, each with a setter that
 * assigns the value and returns this and a getter that returns it unchanged. The point is held as
 * a PointD, so it is placed by screen pixels, not by a coordinate. Apart from the error state and
 * clickability, every field starts at its Java default (null, 0 or false) until set. Objects
 * passed in, the point and the tag, are kept by reference, not copied.
 */
package com.sankuai.meituan.mapsdk.maps.model;

/**
 * Settings of a screen location point: a marker pinned to a fixed point of the screen (not to a
 * coordinate), with a title, subtitle and hint, their colours, an optional style JSON, an error
 * state, its stacking order, whether it takes clicks, and a caller's tag. Setters return this.
 */
public class ScreenLocationPointOptions {

    /** The error state that the point shows. */
    public enum ScreenLocationPointErrorType {
        /**
         * NONE is the state a new options object starts in.
         */
        NONE,
        ERROR
    }

    /**
     * Null until fixedScreenPoint is called. PointD has public x and y, so changing the passed
     * point later also changes the point these options hold.
     */
    public PointD fixedScreenPoint;
    public String title;
    public boolean titleArrow;
    public String subTitle;
    public String hintTitle;
    public int color;
    public int hintColor;
    public String styleJSON;
    /**
     * Defaults to NONE, but errorType(null) replaces it with null, and the getter then returns
     * null.
     */
    public ScreenLocationPointErrorType errorType = ScreenLocationPointErrorType.NONE;
    public int zIndex;
    /**
     * Clickable defaults to true, unlike the other flag, titleArrow, which starts false.
     */
    public boolean clickable = true;
    public Object tag;

    public ScreenLocationPointOptions fixedScreenPoint(PointD fixedScreenPoint) {
        this.fixedScreenPoint = fixedScreenPoint;
        return this;
    }

    public PointD getFixedScreenPoint() {
        return fixedScreenPoint;
    }

    public ScreenLocationPointOptions title(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ScreenLocationPointOptions titleArrow(boolean titleArrow) {
        this.titleArrow = titleArrow;
        return this;
    }

    public boolean isTitleArrow() {
        return titleArrow;
    }

    public ScreenLocationPointOptions subTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public ScreenLocationPointOptions hintTitle(String hintTitle) {
        this.hintTitle = hintTitle;
        return this;
    }

    public String getHintTitle() {
        return hintTitle;
    }

    public ScreenLocationPointOptions color(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    public ScreenLocationPointOptions hintColor(int hintColor) {
        this.hintColor = hintColor;
        return this;
    }

    public int getHintColor() {
        return hintColor;
    }

    public ScreenLocationPointOptions styleJSON(String styleJSON) {
        this.styleJSON = styleJSON;
        return this;
    }

    public String getStyleJSON() {
        return styleJSON;
    }

    public ScreenLocationPointOptions errorType(ScreenLocationPointErrorType errorType) {
        this.errorType = errorType;
        return this;
    }

    public ScreenLocationPointErrorType getErrorType() {
        return errorType;
    }

    public ScreenLocationPointOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public int getZIndex() {
        return zIndex;
    }

    public ScreenLocationPointOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public boolean isClickable() {
        return clickable;
    }

    /**
     * The tag is held by reference and returned as it is.
     */
    public ScreenLocationPointOptions tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }
}
