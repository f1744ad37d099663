/*
 * Insets listener that captures a flag, a window, a target view, two offsets and a bottom-inset
 * callback at construction. On each insets dispatch it passes them, with the dispatching view and
 * the insets, to WindowInsetsUtils.onApplyWindowInsets and returns whatever insets that call
 * returns.
 */
package com.meituan.android.movie.tradebase.util;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final boolean flag;
    public final WindowInsetsUtils.BottomInsetListener listener;
    public final View targetView;
    public final int firstOffset;
    public final int secondOffset;
    public final Window window;

    public WindowInsetsApplier(boolean z, Window window, View view, int i, int i2, WindowInsetsUtils.BottomInsetListener bottomInsetListener) {
        this.flag = z;
        this.window = window;
        this.targetView = view;
        this.firstOffset = i;
        this.secondOffset = i2;
        this.listener = bottomInsetListener;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // The fields are final, so their values are fixed for the listener's lifetime; changing
        // them means installing a new listener.
        return WindowInsetsUtils.onApplyWindowInsets(this.flag, this.window, this.targetView, this.firstOffset, this.secondOffset, this.listener, view, windowInsets);
    }
}
