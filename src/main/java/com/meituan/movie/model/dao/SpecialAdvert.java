/*
 * Holds one advert row: six string columns, set together by the constructor or one by one, plus an
 * image object that the constructor never sets.
 */
package com.meituan.movie.model.dao;

import com.drarevel.android.common.model.CommunityImage;

/**
 * A row of SpecialAdvertDao's table SPECIAL_ADVERT; the fields follow its columns.
 */
public class SpecialAdvert {
    /**
     * Not a constructor argument, so it stays null until setImage is called; it is kept apart from
     * imageStr, which holds the image as a string column.
     */
    private CommunityImage image;

    private String id;
    private String title;
    private String imageStr;
    private String description;
    private String url;
    private String tag;

    public SpecialAdvert() {
    }

    public SpecialAdvert(String id, String title, String imageStr, String description, String url, String tag) {
        this.id = id;
        this.title = title;
        this.imageStr = imageStr;
        this.description = description;
        this.url = url;
        this.tag = tag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageStr() {
        return imageStr;
    }

    public void setImageStr(String imageStr) {
        this.imageStr = imageStr;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns null unless setImage has been called, even when imageStr is set; nothing here turns
     * imageStr into a CommunityImage.
     */
    public CommunityImage getImage() {
        return image;
    }

    public void setImage(CommunityImage image) {
        this.image = image;
    }
}
