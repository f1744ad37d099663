package com.meituan.android.movie.tradebase.model;

import java.io.Serializable;
import java.util.List;

/**
 * The seats of an order that lie in one section of the hall.
 */
public class MovieSectionSeats implements Serializable {
    public String sectionName;
    public String hallName;
    public int count;
    public List<MovieSeatPosition> list;
}
