/*
 * A mutable holder of one element's settings, with a plain getter and setter per field. No setter
 * checks or converts its value, and a field that is never set keeps its Java default.
 */
package com.sankuai.titans.protocol.webcompat.elements;

/**
 * One element (button or title) of a title bar that a page may restyle.
 */
public class DynamicTitleBarElementEntity {
    /**
     * Null until set, like every string field here.
     */
    private String name;
    /**
     * Free text; no value is checked here.
     */
    private String type;
    private String content;
    private String action;
    /**
     * The only fractional measure; the paddings and font size are whole numbers.
     */
    private double width;
    private int paddingTop;
    private int paddingBottom;
    /**
     * False until set.
     */
    private boolean primary;
    /**
     * A string, not checked against any set of alignments.
     */
    private String textAlign;
    private int fontSize;
    /**
     * Held as given, not parsed into a color here.
     */
    private String fontColor;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * Zero until set; no range is enforced.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontColor() {
        return fontColor;
    }

    /**
     * Passing null puts the color back to its unset default.
     */
    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }
}
