package com.drarevel.rest.model.community;

import com.meituan.movie.model.datarequest.movie.bean.UserWrap;
import java.util.List;

public class Feed {
    public int commentCount;
    public String content;
    public String eventTracking;
    public long id;
    public int imageCount;
    public List images;
    public int style;
    public String title;
    public int type;
    public String url;
    public UserWrap user;
    public String video;
    public AD ad;
    public boolean alreadyUp;
    public String extInfo;
    public String mediaBoard;
    public String product;
    public String reqTraceId;
    public String shareInfo;
    public int upCount;

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getEventTracking() {
        return eventTracking;
    }

    public long getId() {
        return id;
    }

    public int getImageCount() {
        return imageCount;
    }

    public List getImages() {
        return images;
    }

    public int getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public UserWrap getUser() {
        return user;
    }

    public String getVideo() {
        return video;
    }
}
