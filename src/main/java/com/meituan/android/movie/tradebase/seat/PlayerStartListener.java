package com.meituan.android.movie.tradebase.seat;

import android.media.MediaPlayer;

/**
 * Passes a prepared MediaPlayer to SeatSelectFragment.startMediaPlayerAgain along with the
 * fragment held here.
 */
public final class PlayerStartListener implements MediaPlayer.OnPreparedListener {
  public final SeatSelectFragment fragment;

  public PlayerStartListener(SeatSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onPrepared(MediaPlayer player) {
    this.fragment.startMediaPlayerAgain(player);
  }
}
