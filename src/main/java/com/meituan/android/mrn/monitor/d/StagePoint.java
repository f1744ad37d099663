package com.meituan.android.mrn.monitor.d;

/**
 * The two points StageTimer records for a stage.
 */
public enum StagePoint {
    POINT_START,
    POINT_END
}
