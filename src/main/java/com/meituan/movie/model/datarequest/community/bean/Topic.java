/*
 * Holds a topic's id, title and cover image, plus the push title and push text, in private fields.
 * id, title and image have setters, but no method here writes pushTitle or pushContent, so only
 * code that sets private fields directly, such as reflection, can fill them.
 */
package com.meituan.movie.model.datarequest.community.bean;

import com.drarevel.android.common.model.CommunityImage;

/**
 * A topic: its id, title and cover, and the title and text that its push notice shows.
 */
public class Topic {
    private long id;
    private String title;
    private CommunityImage image;
    private String pushTitle;
    private String pushContent;

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CommunityImage getImage() {
        return this.image;
    }

    public void setImage(CommunityImage image) {
        this.image = image;
    }

    public String getPushTitle() {
        return this.pushTitle;
    }

    public String getPushContent() {
        return this.pushContent;
    }
}
