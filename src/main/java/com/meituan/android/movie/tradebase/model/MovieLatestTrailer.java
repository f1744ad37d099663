package com.meituan.android.movie.tradebase.model;

import java.io.Serializable;

/**
 * One trailer in the list of the latest trailers of upcoming movies.
 */
public class MovieLatestTrailer implements Serializable {
}
