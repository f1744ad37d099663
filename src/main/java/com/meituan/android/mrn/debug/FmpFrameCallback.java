package com.meituan.android.mrn.debug;

import com.facebook.react.modules.core.ChoreographerCompat;
import com.facebook.react.modules.core.ReactChoreographer;

/**
 * Redraws the first-screen debug panel on every frame while it is shown; once the panel is
 * hidden it stops asking for frames.
 */
public final class FmpFrameCallback extends ChoreographerCompat.FrameCallback {
    private final MRNFmpDebugView view;
    private final ReactChoreographer choreographer;

    public FmpFrameCallback(MRNFmpDebugView view, ReactChoreographer choreographer) {
        this.view = view;
        this.choreographer = choreographer;
        choreographer.postFrameCallback(ReactChoreographer.CallbackType.PERF_MARKERS, this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!view.mIsShow) {
            return;
        }
        view.refresh();
        choreographer.postFrameCallback(ReactChoreographer.CallbackType.PERF_MARKERS, this);
    }
}
