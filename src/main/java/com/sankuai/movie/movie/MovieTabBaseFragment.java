/*
 * Base for a paged movie-list tab that reloads when the selected city changes. onCreate records
 * the current city id. onResume and every CityChangeEvent compare the current city with it; when
 * they differ, the new id is stored, the list refreshes and scrolls back to the top. A tab-bar
 * click for this tab, while the fragment is shown to the user, scrolls to the top, starts the
 * pull-to-refresh spinner and reports the click.
 */
package com.sankuai.movie.movie;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.common.model.City;
import com.drarevel.android.common.model.Movie;
import com.sankuai.common.utils.ClickTracker;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelPageRcFragment;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.eventbus.events.CityChangeEvent;
import com.sankuai.movie.refresh.Refreshable;

public abstract class MovieTabBaseFragment extends DrareVelPageRcFragment<Movie>
        implements Refreshable {
    public PullToRefreshBase pullToRefreshBase;
    /**
     * City id the list was last loaded for; comparing against it avoids reloading when the city is
     * unchanged.
     */
    public long cityId;
    public CityController cityController;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        cityController = CityController.getInstance(MovieApplication.getAppContext());
        cityId = cityController.getCity().getId();
    }

    @Override
    public void onResume() {
        super.onResume();
        City city = cityController.getCity();
        // Catches a city change made while this fragment was not resumed.
        if (city.getId() != cityId) {
            cityId = city.getId();
            refresh();
            scrollToTop();
        }
    }

    @Override
    public PullToRefreshBase createPullToRefreshView() {
        // Kept so tab clicks can start the refresh spinner. It stays null until this runs, hence
        // the null check in the tab handler.
        pullToRefreshBase = super.createPullToRefreshView();
        return pullToRefreshBase;
    }

    public void onEventMainThread(CityChangeEvent event) {
        if (cityController.getCity().getId() != cityId) {
            cityId = cityController.getCity().getId();
            refresh();
            scrollToTop();
        }
    }


    public void onEventMainThread(MovieMainActivity.TabClickEvent event) {
        // Only an attached, visible, user-visible tab whose name matches the movie_tab_1 string
        // reacts, so other tabs ignore the same event.
        if (this.isAdded() && isVisible() && getUserVisibleHint() && getString(R.string.movie_tab_1).equals(event.tabName)) {
            scrollToTop();
            if (pullToRefreshBase != null) {
                pullToRefreshBase.setRefreshing();
            }
            ClickTracker.reportXrtplEvent(event.tabName, null);
        }
    }

    /**
     * Jumps to position 0 with offset 0 for linear and staggered layouts; a missing list or any
     * other layout manager is left unchanged.
     */
    public void scrollToTop() {
        if (getRcView() != null) {
            if (getRcView().getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) getRcView().getLayoutManager()).scrollToPositionWithOffset(0, 0);
            } else if (getRcView().getLayoutManager() instanceof StaggeredGridLayoutManager) {
                ((StaggeredGridLayoutManager) getRcView().getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }

        }
    }
}
