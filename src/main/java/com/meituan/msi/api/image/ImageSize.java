/*
 * Mutable holder for an image's width, height and path. The fields are public and also have
 * setters, while getters exist only for the two dimensions.
 */
package com.meituan.msi.api.image;

public final class ImageSize {
    public int width = 0;
    public int height = 0;
    public String path = "";

    public ImageSize(int width, int height, String path) {
        this.width = width;
        this.height = height;
        this.path = path;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setPath(String path) {
        this.path = path;
    }
}
