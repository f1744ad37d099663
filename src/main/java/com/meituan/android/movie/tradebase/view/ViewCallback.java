/*
 * Declares two no-argument callbacks, onHide and onShow, with no return value.
 */
package com.meituan.android.movie.tradebase.view;

public interface ViewCallback {
    void onHide();

    void onShow();
}
