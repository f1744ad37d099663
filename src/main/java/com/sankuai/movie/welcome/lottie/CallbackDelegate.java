/*
 * Adapts a StateCallback to the LoadCallback interface, so LottieHelper outcomes reach
 * presentation code with both flags passed through unchanged.
 */
package com.sankuai.movie.welcome.lottie;

import com.drarevel.android.presentation.comment.StateCallback;

public final class CallbackDelegate implements LoadCallback {

    public final StateCallback delegate;

    public CallbackDelegate(StateCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onLoadResult(boolean success, boolean urlAnalysis) {
        delegate.onStateChanged(success, urlAnalysis);
    }

}
