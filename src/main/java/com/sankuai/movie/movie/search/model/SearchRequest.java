package com.sankuai.movie.movie.search.model;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Extra of a search page request: the screens fill the fields they use, and the interactor reads
 * them when it builds the call.
 */
public final class SearchRequest {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String keyword;
    public String source;
    public int type;
    public int page;
    public int pageNo;
    public int offset;
    public int limit;
    public int stype;
    public String stypeList;
    public String stypes;
    public int searchMode;
    public int searchSource;
    public int pageSource;
    public int searchScene;
    public int sourceType;
    public int requestType;
    public int clientType;
    public int cityId;
    public int sortType;
    public int actionRefer;
    public int requestCount;
    public boolean needAd;
    public boolean hasFilter;
    public boolean isCorrection;
    public boolean isAllType;
    public boolean isTvSearch;
    public boolean corrected;
    public boolean fromHistory;
    public boolean needCorrection;
    public boolean onlyCount;
    public boolean needRefresh;
}
