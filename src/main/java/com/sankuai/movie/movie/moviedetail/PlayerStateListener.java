/*
 * Relays each video player state change, with its playing flag and state code, to the static
 * MovieCommentReplyFragment.setRepeatVisibility together with the view captured at construction.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.View;

import com.drarevel.android.videoplayer.StateListener;

public final class PlayerStateListener implements StateListener {

    public final View view;

    public PlayerStateListener(View view) {
        this.view = view;
    }

    @Override // com.drarevel.android.videoplayer.StateListener
    public final void onStateChanged(boolean playing, int state) {
        MovieCommentReplyFragment.setRepeatVisibility(this.view, playing, state);
    }
}
