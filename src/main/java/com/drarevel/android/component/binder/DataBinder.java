package com.drarevel.android.component.binder;

/**
 * A view that shows the data handed to bind.
 */
public interface DataBinder<T> {
    void bind(T data);
}
