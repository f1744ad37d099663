/*
 * Response envelope pairing a success flag with the week-playing list payload.
 */
package com.meituan.android.movie.tradebase.home.bean;

import java.io.Serializable;

public class HomeWeekPlaying implements Serializable {

    public boolean success;
    public HomeWeekPlayingList data;

}
