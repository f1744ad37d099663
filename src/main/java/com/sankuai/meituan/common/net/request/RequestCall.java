package com.sankuai.meituan.common.net.request;

/**
 * A request's priority class. The value is what Request.setPriority stores; a request queue
 * serves higher values first.
 */
public enum RequestCall {
    Low(0),
    Medium(1),
    High(2),
    VeryHigh(3);

    private final int value;

    RequestCall(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
