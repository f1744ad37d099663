/*
 * Forwards the storing, reading and observing of SyncData to SyncManager. save posts the data, get
 * looks it up by class and key, and observe returns SyncManager's stream for that class.
 */
package com.drarevel.android.data.sync;

import android.content.Context;

import rx.Observable;

/**
 * 同步数据的存取与订阅，转交 SyncManager
 */
public class DataSyncManager {

    private final SyncManager manager;

    DataSyncManager(SyncManager manager) {
        this.manager = manager;
    }

    public static DataSyncManager getInstance(Context context) {
        // Each call makes a new wrapper around whatever SyncManager.getInstance returns.
        return new DataSyncManager(SyncManager.getInstance(context));
    }

    public <D extends SyncData> void save(D data) {
        manager.post(data);
    }

    public <D extends SyncData> D get(Class<D> clazz, String key) {
        return manager.getData(clazz, key);
    }

    public <D extends SyncData> Observable<D> observe(Class<D> clazz) {
        return manager.observe(clazz);
    }
}
