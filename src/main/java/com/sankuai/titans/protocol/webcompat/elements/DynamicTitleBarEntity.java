/*
 * A mutable holder whose three fields each have a plain getter and setter, defaulting to 0, 0 and
 * null.
 */
package com.sankuai.titans.protocol.webcompat.elements;

/**
 * A title bar that a page may restyle: its height, border and elements.
 */
public class DynamicTitleBarEntity {
    private int height;
    private int borderWidth;
    private DynamicTitleBarElementEntity[] elements;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * Returns the array itself, so edits to its slots show in this entity.
     */
    public DynamicTitleBarElementEntity[] getElements() {
        return elements;
    }

    public void setElements(DynamicTitleBarElementEntity[] elements) {
        this.elements = elements;
    }
}
