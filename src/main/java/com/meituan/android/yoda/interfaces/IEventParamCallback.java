package com.meituan.android.yoda.interfaces;

/** An event carrying one value (input text, a status, a selection). */
public interface IEventParamCallback<T> {
    void onEvent(T param);
}
