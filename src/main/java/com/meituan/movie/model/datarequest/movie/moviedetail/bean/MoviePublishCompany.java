package com.meituan.movie.model.datarequest.movie.moviedetail.bean;

import java.util.List;

public class MoviePublishCompany {
    public String cmpTypeName;
    public List items;

    public String getCmpTypeName() {
        return cmpTypeName;
    }

    public List getItems() {
        return items;
    }
}
