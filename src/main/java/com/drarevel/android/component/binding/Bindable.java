package com.drarevel.android.component.binding;

/**
 * A view that shows the data item bound to it.
 */
public interface Bindable<D> {
    void bind(D data);
}
