package com.sankuai.meituan.mapsdk.search.core;

/**
 * Base of the map search queries: the calling business and its platform, which go into the
 * request's headers rather than its query parameters (these fields are not the subclass's own, so
 * the parameter map leaves them out).
 */
public class BaseQuery {
    public String biz;
    public SearchPlatform searchPlatform;

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public SearchPlatform getPlatform() {
        return searchPlatform;
    }

    public void setPlatform(SearchPlatform searchPlatform) {
        this.searchPlatform = searchPlatform;
    }
}
