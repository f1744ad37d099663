package com.meituan.android.movie.tradebase.cinema.model;

import java.io.Serializable;

/**
 * One tag of a cinema: its text, its kind and an optional icon.
 */
public class CinemaTagVO implements Serializable {
    public String tag;
    public int type;
    public String iconUrl;
}
