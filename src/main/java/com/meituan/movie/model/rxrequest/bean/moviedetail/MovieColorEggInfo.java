/*
 * Data holder wrapping a single EndEegInfo in its endEgg field.
 */
package com.meituan.movie.model.rxrequest.bean.moviedetail;

public class MovieColorEggInfo {
    public EndEegInfo endEgg;
}
