/*
 * Holds share data for a movie or actor: names, an image, a size count and a list of still photos.
 */
package com.drarevel.android.data.sharecard.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MovieActorRelatedShareBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String enm;
    public int size;
    public List<StillBean> photos;

    public String img;
    public String nm;

    /**
     * Each still carries only its link, in olink.
     */
    public static class StillBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String olink;
    }

}
