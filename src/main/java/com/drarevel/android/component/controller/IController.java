package com.drarevel.android.component.controller;

import com.drarevel.android.component.status.RefreshStatus;
import com.drarevel.android.presentation.base.state.LoadState;

import rx.Observable;

/**
 * Loads a page's data; refresh emits the state the page ends in.
 */
public interface IController {
    Observable<LoadState> refresh(RefreshStatus status);
}
