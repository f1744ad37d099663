package com.meituan.android.movie.tradebase.cinema;

import java.io.Serializable;
import java.util.List;

/**
 * The filter choices made so far: area (business district or subway), hall type, service, show
 * type and time ranges. A field left null means nothing is chosen there.
 */
public class MovieFilterSelection implements Serializable {
    public MovieSubItem businessGroup;
    public MovieSubItem businessChild;
    public MovieSubItem subwayGroup;
    public MovieSubItem subwayChild;
    public MovieSubItem hallType;
    public MovieSubItem service;
    public MovieSubItem showType;
    public List<MovieSubItem> selectedTimeRanges;
}
