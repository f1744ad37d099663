/*
 * Adds start and progress callbacks to RequestListener; progress reports complete out of total.
 */
package com.dianping.nvnetwork;

public interface RequestListener2 extends RequestListener {

    void onStart(Request request);

    void onProgress(Request request, int complete, int total);
}
