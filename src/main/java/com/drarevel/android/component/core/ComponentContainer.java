package com.drarevel.android.component.core;

/**
 * Shows one of the states of a component: loading, its content, empty or failed.
 */
public interface ComponentContainer {
    void showLoading();

    void showContent();

    void showEmpty();

    void showError(Throwable error);
}
