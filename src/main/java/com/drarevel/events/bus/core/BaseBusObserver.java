/*
 * Forwards every value it observes straight to the wrapped observer, and keeps the bus LiveData it
 * was made for alongside it.
 */
package com.drarevel.events.bus.core;

import androidx.lifecycle.Observer;

/**
 * 包装一个观察者，把总线上的值转交给它
 */
public class BaseBusObserver<T> implements Observer<T> {
    public final Observer<? super T> delegate;
    public final BusLiveData<T> busLiveData;

    public BaseBusObserver(Observer<? super T> delegate, BusLiveData<T> liveData) {
        this.delegate = delegate;
        this.busLiveData = liveData;
    }

    @Override
    public void onChanged(T value) {
        delegate.onChanged(value);
    }
}
