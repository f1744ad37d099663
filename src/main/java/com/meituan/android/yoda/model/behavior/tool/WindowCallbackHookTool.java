package com.meituan.android.yoda.model.behavior.tool;

import android.view.MotionEvent;
import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

/**
 * Wraps a window's callback so that every touch that the window dispatches is handed, after the
 * window's own handling, to {@link TouchEventDispatcher} (a copy, as the window recycles its
 * events). A window is wrapped once.
 */
public class WindowCallbackHookTool {

    public static void bind(Window window) {
        if (window == null) {
            return;
        }
        Window.Callback callback = window.getCallback();
        if (callback == null || callback instanceof Hook) {
            return;
        }
        window.setCallback(new Hook(window, callback));
    }

    static final class Hook extends WindowCallbackWrapper {
        private final Window mWindow;

        Hook(Window window, Window.Callback wrapped) {
            super(wrapped);
            mWindow = window;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            boolean handled = super.dispatchTouchEvent(event);
            if (event != null && mWindow.peekDecorView() != null) {
                TouchEventDispatcher.set(mWindow.getDecorView(), MotionEvent.obtain(event), true);
            }
            return handled;
        }
    }
}
