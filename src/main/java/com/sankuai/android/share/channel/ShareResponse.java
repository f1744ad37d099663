/*
 * Contract for objects that expose a response name used as a report key.
 */
package com.sankuai.android.share.channel;

public interface ShareResponse {
    String getResponseName();
}
