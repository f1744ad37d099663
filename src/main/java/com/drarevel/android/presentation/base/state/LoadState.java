package com.drarevel.android.presentation.base.state;

/**
 * State of a view model's load, and the view of a StateLayout that shows it; index is the slot in
 * StateLayout.stateViews.
 */
public enum LoadState {
    NORMAL(0),
    EMPTY(1),
    ERROR(2),
    LOADING(3);

    public final int index;

    LoadState(int index) {
        this.index = index;
    }
}
