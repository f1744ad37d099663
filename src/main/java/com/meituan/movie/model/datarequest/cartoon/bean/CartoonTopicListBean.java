package com.meituan.movie.model.datarequest.cartoon.bean;

import java.util.List;

public class CartoonTopicListBean {
    public List list;

    public List getList() {
        return list;
    }
}
