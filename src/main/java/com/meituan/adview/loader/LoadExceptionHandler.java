package com.meituan.adview.loader;

/**
 * Hears the failure of an advert load.
 */
public interface LoadExceptionHandler {
    void handleException(Exception e);
}
