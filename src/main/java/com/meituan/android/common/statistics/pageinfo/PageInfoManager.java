/*
 * Records a PageInfo per page key and chains each new page to the one added before it: addPageInfo
 * reads the current page as the ref, stores the new page, then makes it current. Lookups read the
 * concurrent map without taking the lock.
 */
package com.meituan.android.common.statistics.pageinfo;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Pages by their page info key. The page added last is the current one and is the ref of the
 * next.
 */
public class PageInfoManager {
    private static final PageInfoManager INSTANCE = new PageInfoManager();

    private final Map<String, PageInfo> pages = new ConcurrentHashMap<>();
    private volatile PageInfo currentPageInfo;

    public static PageInfoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that reading and replacing the current page happen together, or two adds
     * could take the same ref. A null key is ignored; a repeated key replaces its page and still
     * becomes current.
     */
    public synchronized void addPageInfo(String pageInfoKey, String pageName) {
        if (pageInfoKey == null) {
            return;
        }
        PageInfo ref = currentPageInfo;
        // The first page has no predecessor, so its ref and request ref id are empty strings.
        PageInfo pageInfo = new PageInfo(pageName, UUID.randomUUID().toString(),
                ref == null ? "" : ref.getCid(), ref == null ? "" : ref.getRequestId());
        pages.put(pageInfoKey, pageInfo);
        currentPageInfo = pageInfo;
    }

    public PageInfo getPageInfo(String pageInfoKey) {
        return pageInfoKey == null ? null : pages.get(pageInfoKey);
    }

    public PageInfo getCurrentPageInfo() {
        return currentPageInfo;
    }
}
