package com.meituan.movie.model.datarequest.movie.bean;

public class Tag {
    public String name;
    public String tag;

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }
}
