/*
 * Serializable related-video item with title, URLs, size, duration, source, an uploading user and
 * a list of images. Both nested types are Serializable too, so a whole item can be serialized.
 */
package com.drarevel.rest.model.pgc;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;

public class PgcVideoRelatedData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public String title;
    public String url;
    public String imageUrl;
    public int width;
    public int height;
    public String source;
    public int dur;
    public User user;
    /**
     * Declared as ArrayList rather than List, so the field's own type is Serializable.
     */
    public ArrayList<ImageInfo> images;

    public static class User implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long userId;
        public boolean followed;
        public String nickName;
        public String avatarurl;
        public int identification;
    }
    public static class ImageInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String url;
        public int width;
        public int height;
    }
}
