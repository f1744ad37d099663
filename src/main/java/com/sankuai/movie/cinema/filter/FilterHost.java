package com.sankuai.movie.cinema.filter;

/**
 * The fragment that hosts the cinema filter dialog: told of the filters chosen in it.
 */
public interface FilterHost {
    void onFilterSelected(SelectedFilterInfo selectedFilterInfo);
}
