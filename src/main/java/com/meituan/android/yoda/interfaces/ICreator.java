package com.meituan.android.yoda.interfaces;

/** Supplies the object that a caller hands its work to (e.g. the TextView that shows a toolbar's title). */
public interface ICreator<T> {
    T getTarget();
}
