package com.meituan.android.common.statistics.entity;

/**
 * 埋点事件的类别
 */
public enum EventName {
    MGE, CLICK, MODEL_VIEW, MODEL_VIEW_LIST, ORDER, PAY, START, QUIT, EDIT, PAGE_VIEW, PAGE_DISAPPEAR;

    /** Whether the event name (an event's "nm") is the app's start or quit. */
    public static boolean isApplicationEvent(String name) {
        return START.name().equals(name) || QUIT.name().equals(name);
    }
}
