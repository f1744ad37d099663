/*
 * Holds one page of news search hits, a NewsSearchInfo list plus a total count, typed for PageBase
 * paging.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.dao.NewsSearchInfo;
import java.util.List;

public class NewsSearchResult extends PageBase<NewsSearchInfo> {
    public List<NewsSearchInfo> data;
    public int total;

    public List<NewsSearchInfo> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
