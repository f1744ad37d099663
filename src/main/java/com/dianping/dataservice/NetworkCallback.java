package com.dianping.dataservice;

/**
 * Hears how a data service request ended: its answer on success, or the failed answer.
 */
public interface NetworkCallback<Q, R> {
    void onSuccess(Q request, R response);

    void onFailure(Q request, R response);
}
