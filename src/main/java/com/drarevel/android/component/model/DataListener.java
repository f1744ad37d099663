package com.drarevel.android.component.model;

/**
 * Told of each page of data that a presenter has loaded.
 */
public interface DataListener {
    void onData(Object data);
}
