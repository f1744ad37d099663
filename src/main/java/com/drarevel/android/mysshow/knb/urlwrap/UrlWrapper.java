package com.drarevel.android.mysshow.knb.urlwrap;

/**
 *  一个URL的 wrapper
 *  每次给他一个url,他给你生成一个 wrap 的新url
 */
public interface UrlWrapper {
    String wrapUrl(String url);
}
