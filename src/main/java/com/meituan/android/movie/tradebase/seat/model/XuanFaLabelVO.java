/*
 * Serializable label data: description, jump URL, bubble text with a flag for showing it, a config
 * type, and a background and a picture image.
 */
package com.meituan.android.movie.tradebase.seat.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class XuanFaLabelVO implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageVO backImg;
    public String bubblesContent;
    public int configType;
    public String desc;
    public String jumpUrl;
    public ImageVO picImg;
    public boolean showBubbles;

    /**
     * A non-static inner class, so each instance keeps a reference to its enclosing XuanFaLabelVO,
     * which is serialized along with it.
     */
    public class ImageVO implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public float height;
        public String url;
        public float width;
    }
}
