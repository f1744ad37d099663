package com.drarevel.android.data.sync;

/**
 * 可经 SyncManager 同步的数据，以主键区分同类数据
 */
public interface SyncData {
    String getPrimaryKey();
}
