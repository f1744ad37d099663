package com.sankuai.android.share.keymodule.shortURL.request;

/**
 * Response of the short-link request.
 */
public class ShareShortUrlBean {
    public String shortUrl;
}
