/*
 * Holds an image URL with its height and width; PgcRelateItem reads only url.
 */
package com.drarevel.android.presentation.pgc.modle;

public class ImageInfo {
    public String url;
    public int height;
    public int width;
}
