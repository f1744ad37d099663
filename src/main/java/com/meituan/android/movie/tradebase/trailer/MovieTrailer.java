package com.meituan.android.movie.tradebase.trailer;

import java.io.Serializable;

/**
 * One trailer of a movie's video list.
 */
public class MovieTrailer implements Serializable {
}
