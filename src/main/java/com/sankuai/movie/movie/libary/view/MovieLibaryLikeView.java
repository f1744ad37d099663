/*
 * A view that shows a titled row of movies and opens a movie's page when one is tapped. The
 * constructor inflates the layout, finds the container, title and movie list, and registers a
 * LikeMovieClickListener. That listener calls back through onMovieClicked into openMovie. Most
 * methods first ask PatchProxy whether it supports their numeric key, and if it does they dispatch
 * there and skip the rest of their body.
 */
package com.sankuai.movie.movie.libary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryLikeBean;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryMovie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.libary.view.listener.LikeListener;

import java.util.ArrayList;
import java.util.List;

public final class MovieLibaryLikeView extends RelativeLayout {
    /**
     * Shared by all instances and passed to PatchProxy.isSupport along with each method's own key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout container;
    public RecommendMoviesView moviesView;
    public TextView titleView;
    public LikeListener likeListener;

    /**
     * The argument must be a MovieLibaryLikeBean, or the cast throws ClassCastException.
     */
    public final void setData(Object obj) {
        setData((MovieLibaryLikeBean) obj);
    }

    public MovieLibaryLikeView(Context context, AttributeSet attrs) {
        // The attribute set is passed on to the full constructor.
        this(context, attrs, 0);
        // This check runs only after the three-argument constructor has already inflated the
        // layout, so a dispatch here cannot skip that setup.
        Object[] objArr = new Object[]{context, null};
        ChangeQuickRedirect changeQuickRedirect = MovieLibaryLikeView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10174208)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10174208);
        }
    }

    private MovieLibaryLikeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        Object[] objArr = new Object[]{context, attrs, Integer.valueOf(0)};
        ChangeQuickRedirect changeQuickRedirect = MovieLibaryLikeView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7457484)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7457484);
            return;
        }
        // attachToRoot is true, so the inflated children join this view; the findViewById lookups
        // below depend on coming after this line.
        LayoutInflater.from(context).inflate(R.layout.view_movie_libary_like, this, true);
        this.container = (LinearLayout) findViewById(R.id.ll_container);
        this.moviesView = (RecommendMoviesView) findViewById(R.id.movie_container);
        this.titleView = (TextView) findViewById(R.id.txt_title);
        // Set last, once moviesView exists; a tap then runs LikeMovieClickListener, then
        // onMovieClicked, then openMovie.
        this.moviesView.setListener(new LikeMovieClickListener(this));
    }

    private void openMovie(Movie movie) {
        Object[] objArr = new Object[]{movie};
        ChangeQuickRedirect changeQuickRedirect = MovieLibaryLikeView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 640262)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 640262);
            return;
        }
        // The id is passed as text, so id 1234 becomes "1234", together with the movie name; the
        // callback is null.
        MovieIntents.startIntentWithCallback(getContext(), MovieIntents.openMovieWithName(String.valueOf(movie.getId()), movie.getNm()), null);
    }

    public final void setiLikeView(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public final void setContainerVisible(int visibility) {
        Object[] objArr = new Object[]{Integer.valueOf(visibility)};
        ChangeQuickRedirect changeQuickRedirect = MovieLibaryLikeView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14766280)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14766280);
            return;
        }
        // Only ll_container changes; the visibility of this view itself stays as it was.
        this.container.setVisibility(visibility);
    }

    public final void setData(MovieLibaryLikeBean likeBean) {
        Object[] objArr = new Object[]{likeBean};
        ChangeQuickRedirect changeQuickRedirect = MovieLibaryLikeView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4486221)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4486221);
        } else if (likeBean.getMovies() != null && likeBean.getMovies().size() != 0) {
            List<Movie> arrayList = new ArrayList<>();
            for (MovieLibaryMovie movieLibaryMovie : likeBean.getMovies()) {
                // Each entry is copied field by field into a new Movie in the same order, so three
                // entries give three Movies.
                Movie movie = new Movie();
                movie.setImg(movieLibaryMovie.getImg());
                movie.setId(movieLibaryMovie.getMovieId());
                movie.setNm(movieLibaryMovie.getMovieName());
                movie.setOnlinePlay(movieLibaryMovie.isOnlinePlay());
                movie.setScore(movieLibaryMovie.getScore());
                movie.setReason(movieLibaryMovie.getReason());
                arrayList.add(movie);
            }
            showMovies(arrayList);
            // The title changes only when a non-empty list was shown.
            this.titleView.setText(likeBean.getTitle());
        }
    }

    private void showMovies(List<Movie> movies) {
        Object[] objArr = new Object[]{movies};
        ChangeQuickRedirect changeQuickRedirect = MovieLibaryLikeView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2689526)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2689526);
        } else {
            this.moviesView.setData(movies);
        }
    }

    /**
     * Static bridge that lets LikeMovieClickListener reach the private openMovie; view must not be
     * null.
     */
    public static void onMovieClicked(MovieLibaryLikeView view, Movie movie) {
        view.openMovie(movie);
    }
}
