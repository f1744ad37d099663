/*
 * Shared single Horn callback for the movie_drama key; it passes each change unchanged to
 * HornInitializer.onMovieDramaChanged.
 */
package com.sankuai.drama.horn;

import com.meituan.android.common.horn.HornCallback;

public final class MovieDramaCallback implements HornCallback {

    public static final MovieDramaCallback INSTANCE = new MovieDramaCallback();

    @Override
    public final void onChanged(boolean reload, String data) {
        HornInitializer.onMovieDramaChanged(reload, data);
    }
}
