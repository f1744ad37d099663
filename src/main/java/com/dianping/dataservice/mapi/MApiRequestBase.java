/*
 * Request contract adding body, archive, cache policy, and cacheable and retryable flags to
 * HttpRequest.
 */
package com.dianping.dataservice.mapi;

import com.dianping.archive.Archive;
import com.dianping.dataservice.http.HttpRequest;

import java.io.InputStream;

public interface MApiRequestBase<T> extends HttpRequest {
    InputStream getBody();

    Archive<T> getArchive();

    CachePolicy getCachePolicy();

    boolean isCacheable();

    boolean isRetryable();
}
