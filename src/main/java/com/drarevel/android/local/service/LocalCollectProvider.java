/*
 * Provider contract for reading and saving a collected flag per id under a string key, either for
 * one id or from a map of id to flag.
 */
package com.drarevel.android.local.service;

import com.drarevel.android.serviceloader.IProvider;

import java.util.Map;

public interface LocalCollectProvider extends IProvider {

    boolean isCollected(String key, long id);

    boolean saveCollectedStatus(String key, long id, boolean isCollected);

    boolean saveCollectedStatus(String key, Map<Long, Boolean> collectedStatusMap);
}
