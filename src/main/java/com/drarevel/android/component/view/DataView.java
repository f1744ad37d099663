package com.drarevel.android.component.view;

/**
 * A view that a presenter hands its loaded data to.
 */
public interface DataView {
    void bindData(Object data);
}
