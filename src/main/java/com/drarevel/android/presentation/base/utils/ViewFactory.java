/*
 * Single-method hook that inflates a View from an inflater and parent; BaseViewModelFragment
 * passes it to its StateLayout builder.
 */
package com.drarevel.android.presentation.base.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ViewFactory {
    View createView(final LayoutInflater p0, final ViewGroup p1);
}
