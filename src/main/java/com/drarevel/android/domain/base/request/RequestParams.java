/*
 * Carries a request's query data together with a paging cursor and a cache policy. A new instance
 * starts with a fresh PageCursor and PreferCache, and its setters chain.
 */
package com.drarevel.android.domain.base.request;

import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;

/**
 * 请求参数：查询参数 data、分页游标与缓存策略。setter 返回自身。
 */
public class RequestParams<T> {
    public T data;
    public PageCursor paging;
    /**
     * pageParams aliases paging: the constructor and setPaging both point the two fields at the
     * same PageCursor. Assigning either field directly breaks that link.
     */
    public PageCursor pageParams;
    public CachePolicy2 cachePolicy = CachePolicy2.PreferCache;

    public RequestParams(T data) {
        this.data = data;
        this.paging = new PageCursor();
        this.pageParams = paging;
    }

    public RequestParams<T> setCachePolicy(CachePolicy2 cachePolicy) {
        this.cachePolicy = cachePolicy;
        return this;
    }

    public RequestParams<T> setPaging(PageCursor paging) {
        this.paging = paging;
        this.pageParams = paging;
        return this;
    }

}
