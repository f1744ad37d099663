/*
 * Plain holder for a search query: the keyword, its source, a list of integer IDs and a list of
 * status results.
 */
package com.sankuai.movie.movie.search.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.movie.movie.search.StatusResult;

import java.util.List;

public final class SearchQueryParams {

    public static ChangeQuickRedirect changeQuickRedirect;
    // 搜索的关键词
    public String keyword;
    public String source;
    public List<Integer> ids;
    public List<StatusResult> items;

}
