/*
 * Holds a list of Movie and a total that is kept separately from the list's size.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.drarevel.android.common.model.Movie;
import java.util.List;

public class MovieSearchResult {
    public List<Movie> data;
    public int total;

    public List<Movie> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
