package com.dianping.nvnetwork;

import com.dianping.nvnetwork.cache.CacheService;

import rx.Observable;

/**
 * Sends requests of the network library and hands back their responses.
 */
public interface NVNetworkService {

    Observable<Response> exec(Request request);

    void exec(Request request, RequestListener listener);

    Response execSync(Request request);

    void abort(Request request);

    CacheService cacheService();
}
