package com.meituan.movie.model.datarequest.movie.bean;

import java.util.List;

public class TagView {
    public List items;
    public String title;
    public boolean originFromNet;

    public List getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }
}
