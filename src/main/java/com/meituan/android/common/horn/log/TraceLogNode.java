package com.meituan.android.common.horn.log;

/**
 * The points of the Horn config flow that a TraceLog records; name is the label a record carries.
 */
public enum TraceLogNode {
    SDK_INIT,
    INIT_SYNC_CONFIGS,
    LOAD_FROM_DISK,
    APPLY_FROM_CACHE,
    APPLY_FROM_NET,
    CONST_QUERY,
    HORN_LOCK,
    REQUEST_DEBOUNCE,
    SINGLE_FETCH,
    SINGLE_FETCH_NET,
    SINGLE_FETCH_SYNC,
    SINGLE_FETCH_SYNC_BACKUP,
    MERGE_FETCH,
    MERGE_FETCH_SYNC,
    MERGE_FETCH_SYNC_BACKUP,
    BATCH_FETCH_NET,
    SHARK_PUSH_RECEIVE,
    SYNC_PULL_MERGE_RESULT,
    SYNC_SUCCESS,
    PIKE_START_CONFIG_SYNC,
    PIKE_RECEIVE_MSG,
    PIKE_MSG_NOTIFY,
    PIKE_MSG_NOTIFY_FROM_RESYNC,
    PIKE_ACK_MSG,
    PIKE_SYNC_SUCCESS,
    PIKE_SYNC_FAILED,
    PIKE_CLEAN_SYNC_COMPLETE,
    PIKE_VERSION_UPGRADE,
    PIKE_VERSION_UPGRADE_BACKUP;

    public final String name = name().toLowerCase(java.util.Locale.US);
}
