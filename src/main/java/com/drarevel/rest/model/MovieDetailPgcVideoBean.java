/*
 * Data holder for one video feed item: a title, an alreadyUp flag and a VideoBean carrying id,
 * imgUrl and url.
 */
package com.drarevel.rest.model;

import com.meituan.robust.ChangeQuickRedirect;

public class MovieDetailPgcVideoBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean alreadyUp;
    public String title;
    public VideoBean video;

    public static class VideoBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long id;
        public String imgUrl;
        public String url;
    }
}
