/*
 * Supplies rows for a collection widget. Each data-set change synchronously fetches the on-show
 * movie result through MovieDataRepository and rebuilds movies to exactly displayCount entries,
 * trimming longer results and padding short, unusable or failed ones with blank Movie objects.
 * getCount reports that size, so the row count does not depend on how many movies came back.
 * Subclasses build the row views and can use formatScore and scoreTextSize to render a rating.
 * onCreate must run before onDataSetChanged, because it creates the list that loadMovies clears.
 */
package com.sankuai.movie.widget;

import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.drarevel.android.common.model.Movie;
import com.drarevel.rest.model.main.OnshowMovieResult;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.data.MovieDataRepository;

import java.util.ArrayList;
import java.util.List;

public abstract class MovieListRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Number of rows the widget shows; loadMovies trims or pads to it, and while it stays 0 the
     * movies list ends up empty.
     */
    public int displayCount;
    public MovieDataRepository repository;
    /**
     * Created in onCreate, refilled in place by loadMovies, and read by getCount.
     */
    public List<Movie> movies;

    public MovieListRemoteViewsFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When changeQuickRedirect is set and PatchProxy.isSupport accepts the call,
        // accessDispatch handles it and the body below is skipped; the same guard opens most
        // methods here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2828983)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2828983);
            return;
        }
        this.repository = new MovieDataRepository(MovieApplication.getAppContext());
    }

    private void loadMovies() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8314350)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8314350);
            return;
        }
        try {
            // A blocking fetch; any exception from it or from the list handling below falls to the
            // catch, which refills the list with blanks.
            OnshowMovieResult loadOnshowMoviesSync = this.repository.loadOnshowMoviesSync("on", "on");
            // Clearing before the checks means every branch starts from an empty list and ends
            // with displayCount entries.
            this.movies.clear();
            // A usable result needs a non-null object, a non-empty movieList and a positive total;
            // otherwise the list is filled entirely with blanks.
            if (loadOnshowMoviesSync != null && !CollectionUtils2.isEmpty(loadOnshowMoviesSync.movieList) && loadOnshowMoviesSync.total > 0) {
                List<Movie> list = loadOnshowMoviesSync.movieList;
                // Example with displayCount 4: a list of 2 movies gives those 2 movies followed by
                // 2 blank Movie objects.
                if (list.size() < this.displayCount) {
                    this.movies.addAll(list);
                    // pad with empty movies up to displayCount
                    for (int i = 0; i < this.displayCount - list.size(); i++) {
                        this.movies.add(new Movie());
                    }
                    return;
                }
                // With displayCount 4 and 6 movies, only the first 4 are kept.
                this.movies.addAll(list.subList(0, this.displayCount));
                return;
            }
            for (int i2 = 0; i2 < this.displayCount; i2++) {
                this.movies.add(new Movie());
            }
        } catch (Exception e) {
            // The list is cleared again to drop any partial fill, then rebuilt as displayCount
            // blanks.
            e.printStackTrace();
            this.movies.clear();
            for (int i3 = 0; i3 < this.displayCount; i3++) {
                this.movies.add(new Movie());
            }
        }
    }

    public final String formatScore(double d) {
        Object[] objArr = {Double.valueOf(d)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3355178)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3355178);
        }
        // Positive scores go through Double.toString, so 8.5 gives "8.5"; zero or negative scores
        // give the placeholder text.
        return d > 0.0d ? Double.toString(d) : "暂无评分";
    }

    public final int scoreTextSize(double d) {
        Object[] objArr = {Double.valueOf(d)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8356133)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8356133)).intValue();
        } else if (TextUtils.equals(formatScore(d), "暂无评分")) {
            return 10;
        } else {
            return 12;
        }
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public void onCreate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12968169)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12968169);
            return;
        }
        // Creates the list that loadMovies, onDestroy and getCount share.
        this.movies = new ArrayList<>();
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public void onDataSetChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7657409)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7657409);
            return;
        }
        // Runs the synchronous reload, after which getCount reflects the new list.
        loadMovies();
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1482591)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1482591);
            return;
        }
        // Only empties the list; the repository is kept.
        this.movies.clear();
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public int getCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15653994)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15653994)).intValue();
        }
        // Equals displayCount after any loadMovies call, and 0 before the first one.
        return this.movies.size();
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public long getItemId(int position) {
        // The position serves as the id, so ids are stable by index rather than by movie.
        return (long) position;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public RemoteViews getLoadingView() {
        // Returning null lets the host show its default loading view.
        return null;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public int getViewTypeCount() {
        // Subclasses must build every row from a single view type.
        return 1;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public boolean hasStableIds() {
        return true;
    }
}
