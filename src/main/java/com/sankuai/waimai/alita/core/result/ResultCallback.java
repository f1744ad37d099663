package com.sankuai.waimai.alita.core.result;

/**
 * Hears one result or the failure in its place.
 */
public interface ResultCallback<D, E extends Exception> {
    void onSuccess(D data);

    void onError(E error);
}
