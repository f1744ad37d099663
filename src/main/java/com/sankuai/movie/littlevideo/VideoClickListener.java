/*
 * A single shared click listener that passes every clicked view to the static
 * LittleVideoListAdapter.onPicClick.
 */
package com.sankuai.movie.littlevideo;

import android.view.View;

public final class VideoClickListener implements View.OnClickListener {
    public static final VideoClickListener INSTANCE = new VideoClickListener();

    @Override
    public final void onClick(View view) {
        LittleVideoListAdapter.onPicClick(view);
    }
}
