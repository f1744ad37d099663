/*
 * Runs the cinema search page. It sets the input hint. On each search it packs the keyword, the
 * source and any movie id and date from its own arguments into a bundle for a single child result
 * fragment, and hides the scroll area while results show. refresh removes that child and shows the
 * scroll area again.
 */
package com.sankuai.movie.cinema.search;

import android.os.Bundle;
import android.view.View;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.SearchBaseFragment;

/**
 * 影院搜索 首页
 */
public class CinemaSearchFragment extends SearchBaseFragment {

    /**
     * 搜索结果页Fragment
     */
    public CinemaSearchResultFragment resultFragment;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchInput.setHint(R.string.cinema_search);
    }

    @Override
    public final void refresh() {
        if (resultFragment != null) {
            setScrollVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().remove(resultFragment).commit();
            // Cleared so the next search creates and adds a new result fragment instead of
            // updating the removed one.
            resultFragment = null;
        }
    }

    @Override
    public final void loadSearchResults(String keyword, int stype, int source) {
        super.loadSearchResults(keyword, stype, source);

        Bundle extras = new Bundle();
        extras.putString("_extra_keyword", keyword);
        Bundle initialArguments = getArguments();
        if (initialArguments != null) {
            // Without a movie_id argument, -1 is passed, and the result page reads that as no
            // movie when it picks the route to open on click.
            extras.putLong("movie_id", initialArguments.getLong("movie_id", -1L));
            extras.putString("movie_date", initialArguments.getString("movie_date"));
        }
        extras.putInt("sourch_source", source);
        // The first search adds the child even if state is already saved. Later searches reuse it
        // through updateSearch, which skips reloading when the keyword is unchanged.
        if (resultFragment == null) {
            resultFragment = new CinemaSearchResultFragment();
            resultFragment.setArguments(extras);
            getChildFragmentManager().beginTransaction().add(R.id.search_content, resultFragment).commitAllowingStateLoss();
        } else {
            this.resultFragment.updateSearch(extras);
        }
        setScrollVisibility(View.GONE);
    }

    @Override
    public final String getHistoryType() {
        return "a";
    }
}
