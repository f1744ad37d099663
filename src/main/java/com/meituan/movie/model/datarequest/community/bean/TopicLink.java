/*
 * Holds a cover image, a title and a target string; each field is read through a getter, and there
 * are no setters.
 */
package com.meituan.movie.model.datarequest.community.bean;

public class TopicLink {
    public com.drarevel.android.common.model.CommunityImage coverImage;
    public String target;
    public String title;

    public com.drarevel.android.common.model.CommunityImage getCoverImage() {
        return coverImage;
    }

    public String getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }
}
