package com.meituan.android.common.weaver.interfaces;

/**
 * Takes the events of the page-render measurement and hands them to the listeners registered for
 * their kind.
 */
public interface IWeaver {

    void weave(WeaverEvent weaverEvent);

    <T> void registerListener(T listener, Class<T> tClass);

    <T> void unregisterListener(T listener, Class<T> tClass);
}
