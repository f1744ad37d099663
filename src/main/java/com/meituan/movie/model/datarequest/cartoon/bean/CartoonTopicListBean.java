/*
 * Wraps the list of topics, returned as the stored reference.
 */
package com.meituan.movie.model.datarequest.cartoon.bean;

import java.util.List;

public class CartoonTopicListBean {
    public List<CartoonTopicBean> list;

    public List<CartoonTopicBean> getList() {
        return list;
    }
}
