/*
 * Holds a tag id, a tag name, an int type and an all flag.
 */
package com.meituan.movie.model.datarequest.movie.bean;

public class MovieTagBean {
    public String tagId;
    public String tagName;
    public int type;
    public boolean all;

    /**
     * Leaves every field at its default: null strings, type 0 and all false.
     */
    public MovieTagBean() {
    }

    /**
     * Sets the id, name and type; all stays false and has no setter, so it can be changed only
     * through the public field.
     */
    public MovieTagBean(String tagId, String tagName, int type) {
        this.tagId = tagId;
        this.tagName = tagName;
        this.type = type;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAll() {
        return all;
    }
}
