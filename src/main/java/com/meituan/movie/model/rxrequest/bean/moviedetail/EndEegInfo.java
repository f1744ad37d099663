/*
 * Data holder: a description string plus numStart and numLength integers.
 */
package com.meituan.movie.model.rxrequest.bean.moviedetail;

public class EndEegInfo {
    public String desc;
    public int numLength;
    public int numStart;
}
