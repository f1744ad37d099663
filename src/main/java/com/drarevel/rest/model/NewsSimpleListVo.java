/*
 * Plain bean holding a list of simple news items behind a getter and setter; unlike the page
 * models, it does not extend PageBase.
 */
package com.drarevel.rest.model;

import com.meituan.movie.model.datarequest.movie.bean.NewsSimple;

import java.util.List;

public class NewsSimpleListVo {

    private List<NewsSimple> newsList;

    public List<NewsSimple> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsSimple> newsList) {
        this.newsList = newsList;
    }
}
