package com.meituan.android.movie.tradebase.indep.copywriter.callback;

/**
 * A page that shows copywriter texts and applies them again when they change.
 */
public interface CopywriterCallback {
    void refreshCopywriter();
}
