package com.sankuai.movie.movie.moviedetail.celebrity;

import rx.functions.Action1;

public final class CelebrityAudioErrorAction implements Action1 {
    public final CelebrityAudioPlayer player;

    public CelebrityAudioErrorAction(CelebrityAudioPlayer celebrityAudioPlayer) {
        this.player = celebrityAudioPlayer;
    }

    @Override
    public final void call(Object obj) {
        CelebrityAudioPlayer.dispatchProgressError(this.player, (Throwable) obj);
    }
}
