/*
 * Holds a comment with its author, city, creation time, images, text, up-count, type and title,
 * and a ref to the comment it quotes. A status value is read and written through RefContent.
 */
package com.meituan.movie.model.datarequest.community.bean;

import java.util.List;

import com.drarevel.android.common.model.City;
import com.drarevel.android.common.model.User;
import com.drarevel.android.common.view.refview.RefContent;

/**
 * Meets RefContent through getStatus and setStatus, which read and write the status field and
 * nothing else.
 */
public class TopicComment implements RefContent {
    public int status;
    public User author;
    public City city;
    public long created;
    public long id;
    /**
     * Raw List, so each image element must be cast when read.
     */
    public List images;
    /**
     * Points to another TopicComment, whose own ref can point further back, so quotes nest and a
     * quote chain is walked one ref at a time.
     */
    public TopicComment ref;
    public String text;
    public String title;
    public int type;
    public int upCount;
    /**
     * deleted has no getter and is read from the public field.
     */
    public boolean deleted;

    /**
     * Leaves every field at its default: zero, false or null.
     */
    public TopicComment() {
    }

    /**
     * A row that is not a comment, such as a section title; the other fields keep their defaults.
     */
    public TopicComment(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public User getAuthor() {
        return author;
    }

    public City getCity() {
        return city;
    }

    public long getCreated() {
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
