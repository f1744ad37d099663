package com.sankuai.movie.movie.search.model;

import com.sankuai.movie.movie.search.SearchItem;

import java.util.List;

/**
 * One search response flattened for a result list: its rows, the result types seen and the ids
 * that the view report lists.
 */
public final class SearchResultData {
    public List<SearchItem> items;
    public List<Integer> requestTypes;
    public List<Integer> resultTypes;
    public List<String> returnList;
}
