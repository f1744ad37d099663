package com.meituan.android.movie.tradebase.seat;

import android.media.MediaPlayer;

/**
 * Passes a prepared MediaPlayer to SeatSelectFragment.startMediaPlayer along with the fragment
 * held here.
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
  public final SeatSelectFragment fragment;

  public PlayerPreparedListener(SeatSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onPrepared(MediaPlayer player) {
    this.fragment.startMediaPlayer(player);
  }
}
