package com.meituan.msi.api;

/**
 * A typed event stream from an API to the page: each event the API pushes after the page subscribed.
 */
public interface EventListener2<T> {
    void onEvent(T data);
}
