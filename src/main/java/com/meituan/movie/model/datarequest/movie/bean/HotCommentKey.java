/*
 * Holds a tag code, its display name and a count; tag and tagName have setters, while count is
 * read-only through its getter.
 */
package com.meituan.movie.model.datarequest.movie.bean;

public class HotCommentKey {
    public int count;
    public int tag;
    public String tagName;

    public int getCount() {
        return count;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
