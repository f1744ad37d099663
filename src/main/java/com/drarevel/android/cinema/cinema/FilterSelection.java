package com.drarevel.android.cinema.cinema;

import java.io.Serializable;
import java.util.List;

/**
 * The items chosen in the cinema filters: area (business district or subway), hall type, service,
 * show type and time ranges. A null field means nothing is chosen there.
 */
public class FilterSelection implements Serializable {
    public MovieSubItem businessGroup;
    public MovieSubItem businessChild;
    public MovieSubItem subwayGroup;
    public MovieSubItem subwayChild;
    public MovieSubItem hallType;
    public MovieSubItem service;
    public MovieSubItem showType;
    public List<MovieSubItem> selectedTimeRanges;
}
