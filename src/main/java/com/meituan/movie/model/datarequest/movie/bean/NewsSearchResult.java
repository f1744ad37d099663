package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.movie.model.dao.NewsSearchInfo;
import java.util.List;

public class NewsSearchResult {
    public List<NewsSearchInfo> data;
    public int pagingLimt;
    public String pagingOffest;
    public int total;

    public List<NewsSearchInfo> getData() {
        return data;
    }

    public int getPagingLimt() {
        return pagingLimt;
    }

    public String getPagingOffest() {
        return pagingOffest;
    }

    public int getTotal() {
        return total;
    }
}
