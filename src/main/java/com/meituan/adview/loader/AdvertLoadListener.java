package com.meituan.adview.loader;

/**
 * Hears the result of an advert load: the result, or that there is none and the banner goes.
 */
public interface AdvertLoadListener<T> {
    void success(T result);

    void destroy();
}
