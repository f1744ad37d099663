/*
 * Callback told of a request together with its response, once on completion or on error.
 */
package com.dianping.nvnetwork;

public interface RequestListener {
    void onFinished(final Request request, final Response response);

    void onError(final Request request, final Response response);
}
