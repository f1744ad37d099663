/*
 * Holds the value for one bus key. post, send and emit all deliver it, at once on the main thread
 * or by posting to the main thread otherwise, and observeWith adds a lifecycle-bound observer.
 */
package com.drarevel.events.bus.core;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 事件总线上一个键对应的 LiveData。post 可在任意线程调用：主线程立即分发，其它线程转到主线程。
 */
public class BusLiveData<T> extends MutableLiveData<T> {

    public final String key;

    public BusLiveData(String key) {
        this.key = key;
    }

    public void post(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            // Off the main thread, several values posted before delivery collapse to the last one.
            postValue(value);
        }
    }

    public void send(T value) {
        post(value);
    }

    public void emit(T value) {
        post(value);
    }

    public void observeWith(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
