package com.sankuai.movie.movie;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.base.PagedListFragment;
import com.sankuai.movie.citylist.CityController;

/**
 * Paged movie list that remembers the city its data was loaded for. cityId is the id of that
 * city; subclasses compare it with cityManager's current city to decide when to reload.
 */
public abstract class CityAwareMovieListFragment extends PagedListFragment<Movie> implements PageInfoProvider {
    public CityController cityManager;
    public long cityId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.cityManager = CityController.getInstance(MovieApplication.getAppContext());
        this.cityId = this.cityManager.getCity().getId();
    }

    /**
     * Does nothing while the list has no view or no linear layout manager.
     */
    public void scrollToTop() {
        if (getRecyclerView() != null && getRecyclerView().getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }
}
