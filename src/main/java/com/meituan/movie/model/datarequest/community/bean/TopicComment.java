package com.meituan.movie.model.datarequest.community.bean;

import java.util.List;

import com.drarevel.android.common.view.refview.RefContent;

public class TopicComment implements RefContent {
    public int status;
    public String author;
    public String city;
    public String created;
    public long id;
    public List images;
    public TopicComment ref;
    public String text;
    public String title;
    public int type;
    public int upCount;
    public boolean deleted;

    public TopicComment() {
    }

    /**
     * A row that is not a comment, such as a section title; the other fields keep their defaults.
     */
    public TopicComment(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCity() {
        return city;
    }

    public String getCreated() {
        return created;
    }

    public long getId() {
        return id;
    }

    public List getImages() {
        return images;
    }

    public TopicComment getRef() {
        return ref;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUpCount() {
        return upCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getStatus() {
        return status;
    }
}
