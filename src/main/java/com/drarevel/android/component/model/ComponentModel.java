package com.drarevel.android.component.model;

import android.view.View;
import android.view.ViewGroup;

import rx.Observer;

/**
 * The content of a component: it makes its view once and receives the loaded data.
 */
public interface ComponentModel<D> extends Observer<D> {
    View createView(ViewGroup parent);
}
