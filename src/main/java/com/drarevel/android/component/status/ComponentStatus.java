package com.drarevel.android.component.status;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rx.Observable;

/**
 * Makes the loading, error and empty views of a component; observeStatus emits each retry asked
 * for from them.
 */
public interface ComponentStatus {
    View loadingView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    View errorView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    View emptyView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    Observable<Void> observeStatus();

    void retry();
}
