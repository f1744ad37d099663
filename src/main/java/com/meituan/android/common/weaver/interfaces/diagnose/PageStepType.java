package com.meituan.android.common.weaver.interfaces.diagnose;

/**
 * The kind of a recorded page step.
 */
public enum PageStepType {
    DURATION_BEGIN,
    DURATION_END,
    INSTANT,
    COMPLETE
}
