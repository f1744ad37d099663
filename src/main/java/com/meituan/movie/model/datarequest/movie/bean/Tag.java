/*
 * Pairs a name with a tag string; the no-arg constructor leaves both null and the other sets both.
 */
package com.meituan.movie.model.datarequest.movie.bean;

public class Tag {
    public String name;
    public String tag;

    public Tag() {
    }

    public Tag(String name, String tag) {
        this.name = name;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }
}
