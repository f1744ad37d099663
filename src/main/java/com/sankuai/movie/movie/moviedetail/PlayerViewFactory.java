/*
 * Supplies a view to the video player by delegating createView to the fragment's createRepeatView;
 * the inflater and player view are passed through, and whatever the fragment builds is returned to
 * the player unchanged.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.LayoutInflater;
import android.view.View;

import com.drarevel.android.videoplayer.PlayerView;
import com.drarevel.android.videoplayer.factory.ViewFactory;

public final class PlayerViewFactory implements ViewFactory {

    public final MovieCommentReplyFragment owner;

    public PlayerViewFactory(MovieCommentReplyFragment movieCommentReplyFragment) {
        this.owner = movieCommentReplyFragment;
    }

    @Override // com.drarevel.android.videoplayer.factory.ViewFactory
    public final View createView(LayoutInflater layoutInflater, PlayerView playerView) {
        return this.owner.createRepeatView(layoutInflater, playerView);
    }
}
