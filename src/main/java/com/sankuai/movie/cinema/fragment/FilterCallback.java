package com.sankuai.movie.cinema.fragment;

import com.sankuai.movie.cinema.filter.FilterHost;
import com.sankuai.movie.cinema.filter.SelectedFilterInfo;

/**
 * A filter chosen in the cinema filter dialog goes to the host fragment, and the dialog closes.
 */
public class FilterCallback {
    private final CinemaFilterDiaFragment fragment;
    private final FilterHost host;

    public FilterCallback(CinemaFilterDiaFragment fragment, FilterHost host) {
        this.fragment = fragment;
        this.host = host;
    }

    public void onFilterSelected(SelectedFilterInfo selectedFilterInfo) {
        if (host != null) {
            host.onFilterSelected(selectedFilterInfo);
        }
        fragment.dismissAllowingStateLoss();
    }
}
