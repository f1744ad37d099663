/*
 * Holds one page of movies in whichever of three lists the response filled, plus an ID list from
 * which later pages are requested as comma-separated ID strings.
 */
package com.drarevel.android.cinema.home;

import com.drarevel.android.cinema.util.ListUtils;
import com.drarevel.android.cinema.model.Movie;
import com.meituan.android.movie.tradebase.pages.PageableList;

import java.io.Serializable;
import java.util.List;

public class MovieHotsList implements PageableList<Movie>, Serializable {

    public List<Movie> hot;
    public List<Movie> movies;
    public List<Movie> coming;
    public List<Integer> movieIds;

    @Override
    public List<Movie> getList() {
        // Preference order is hot, then movies, then coming, and coming is returned even when it
        // is empty too.
        return !ListUtils.isEmpty(hot) ? hot : (!ListUtils.isEmpty(movies) ? movies : coming);
    }

    @Override
    public int offset() {
        // The offset is the number of movies already held, so the next page starts right after
        // them.
        return ListUtils.size(getList());
    }

    public String getPageMovieIds(int offset, int pageSize) {
        if (offset >= ListUtils.size(movieIds)) {
            return "";
        }
        StringBuilder ids = new StringBuilder();
        // With movieIds [5, 8, 9, 12], offset 1 and pageSize 2, the loop visits i = 1 and 2 and
        // returns "8,9"; the size bound shortens a last page.
        for (int i = offset; i < movieIds.size() && i < (offset + pageSize); i++) {
            if (i > offset) {
                ids.append(',');
            }
            ids.append(movieIds.get(i));
        }
        return ids.toString();
    }

}
