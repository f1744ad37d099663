package com.meituan.metrics.common;

/**
 * The fields of the process's state file (the "tombstone" that the next run reads): the device's
 * and the app's load when last saved, and what the background session saw.
 */
public enum StateKey {
    APP_CPU_USAGE, APP_LAST_PAGE, APP_LIBC_ALLOC, APP_PSS, APP_RSS, APP_UPGRADE, APP_VERSION,
    BG_EXP_CNT, BG_EXP_DUR, BG_SCENE, BG_TO_FG_CNT, DESCRIPTION, EXCEPTION_TIME, EXIT_TYPE,
    EXP_REASON, IMPORTANCE, LAST_BG_TIME, LAST_IN_BG, LAST_PID, NON_VOLUNTARY_CTX_SWITCH, N_CPU,
    N_THREADS, PHONE_BATTERY_LEVEL, PHONE_BATTERY_TEMPERATURE, PHONE_CPU_USAGE, PHONE_FREE_MEM,
    PHONE_THERMAL_STATE, PHONE_TOTAL_MEM, SESSION_ID, UPDATE_TIME;

    /** The field's name in the state file. */
    public static String keyName(StateKey key) {
        return key.name();
    }
}
