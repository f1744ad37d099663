package com.sankuai.waimai.alita.core.listener;

/**
 * Hears the failure of a script run.
 */
public interface ResultListener {
    void onError(Exception e);
}
