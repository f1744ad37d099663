package com.dianping.nvnetwork.cache;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

/**
 * Keeps responses of cacheable requests by url.
 */
public interface CacheService {

    Response get(Request request);

    void put(Request request, Response response);

    void remove(Request request);

    void clear();
}
