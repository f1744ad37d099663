package com.meituan.android.movie.tradebase.seatorder.model;

import java.io.Serializable;

/**
 * The award node of a seat order; no screen reads it.
 */
public class MovieAwardInfo implements Serializable {
}
