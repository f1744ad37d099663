/*
 * Bundles a page request's query data with a paging cursor and a cache policy. A new request
 * starts with a fresh PageCursor and PreferCache, and its setters return the request so calls can
 * be chained.
 */
package com.drarevel.android.domain.base.request;

import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;

/**
 * 一次分页请求：查询参数 data、分页游标 paging 与缓存策略。setter 返回自身。
 */
public class PageRequest<T> {
    public T data;
    public PageCursor paging;
    public CachePolicy2 cachePolicy = CachePolicy2.PreferCache;

    public PageRequest(T data) {
        this.data = data;
        this.paging = new PageCursor();
    }

    public T getParams() {
        return data;
    }

    public PageRequest<T> setCachePolicy(CachePolicy2 cachePolicy) {
        this.cachePolicy = cachePolicy;
        return this;
    }

    /**
     * Replaces the cursor object itself, so later reset calls act on the cursor passed in here.
     */
    public PageRequest<T> setPaging(PageCursor paging) {
        this.paging = paging;
        return this;
    }

    /**
     * Resets the current cursor in place and leaves data and cachePolicy unchanged.
     */
    public void reset() {
        paging.reset();
    }
}
