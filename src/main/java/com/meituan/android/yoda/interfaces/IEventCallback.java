package com.meituan.android.yoda.interfaces;

/** An event without a value (a tap, a timer's end). */
public interface IEventCallback {
    void onEvent();
}
