package com.sankuai.movie.movie.moviedetail.celebrity;

import rx.functions.Action1;

public final class CelebrityAudioProgressAction implements Action1 {
    public final CelebrityAudioPlayer player;

    public CelebrityAudioProgressAction(CelebrityAudioPlayer celebrityAudioPlayer) {
        this.player = celebrityAudioPlayer;
    }

    @Override
    public final void call(Object obj) {
        CelebrityAudioPlayer.dispatchProgressTick(this.player, (Long) obj);
    }
}
