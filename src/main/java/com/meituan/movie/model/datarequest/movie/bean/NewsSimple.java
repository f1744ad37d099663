/*
 * Holds one news entry: title, text, source, url, preview images, a created value, an id and three
 * counters. Getters only read the public fields, and text has no getter, so it is read through the
 * field. Only commentCount and upCount have setters, so those two counts can change in place while
 * the rest stay as received.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.drarevel.android.common.model.CommunityImage;
import java.util.List;

public class NewsSimple {
    public int commentCount;
    public long created;
    public long id;
    public List<CommunityImage> previewImages;
    public String source;
    public String text;
    public String title;
    public int upCount;
    public String url;
    public int viewCount;

    public int getCommentCount() {
        return commentCount;
    }

    public long getCreated() {
        return created;
    }

    public long getId() {
        return id;
    }

    public List<CommunityImage> getPreviewImages() {
        return previewImages;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public int getUpCount() {
        return upCount;
    }

    public String getUrl() {
        return url;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }
}
