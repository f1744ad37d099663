package com.drarevel.android.service.share;

import android.app.Activity;

import com.drarevel.android.serviceloader.IProvider;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;

/**
 * Share service of hosts that share a cinema page as one card (host channel 6) instead of one
 * ShareData per channel.
 */
public interface IShareBridge2 extends IProvider {

    void shareCinema(Activity activity, MovieCinema cinema, long movieId, String shareScheme, String miniProgramId, String miniProgramPath, String cid);

    String getMiniProgramId();

    /**
     * Drops the page capture the bridge may hold for the last share.
     */
    void unBindCaptureProvider();
}
