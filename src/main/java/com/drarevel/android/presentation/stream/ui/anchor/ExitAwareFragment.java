package com.drarevel.android.presentation.stream.ui.anchor;

import android.view.MotionEvent;

/**
 * A live-room fragment that asks before the host activity closes and sees every touch the
 * activity dispatches.
 */
public interface ExitAwareFragment {
    void confirmExit(String message, boolean finishDirectly);

    void forwardTouchEvent(MotionEvent event);
}
