/*
 * Rx callback for a movie-detail result. It saves the movie's name under its id through the
 * IMovieInfo service, then sets the list activity's action bar title to a fixed prefix, a dash,
 * and the name as shortened by MovieUtils.
 */
package com.sankuai.movie.movie.qa;

import com.drarevel.android.business.movie.base.IMovieInfo;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;

import rx.functions.Action1;

public final class MovieTitleAction implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MovieAskListActivity activity;
    /**
     * Movie id the name is saved under. It should match the id that was requested.
     */
    public final long mid;

    public MovieTitleAction(MovieAskListActivity movieAskListActivity, long movieId) {
        this.activity = movieAskListActivity;
        this.mid = movieId;
    }

    @Override
    public final void call(Object obj) {
        // Casts the untyped emission to MovieFake, so any other type throws ClassCastException.
        updateTitle((MovieFake) obj);
    }

    private void updateTitle(MovieFake movieFake) {
        if (PatchProxy.isSupport(new Object[]{movieFake}, this, changeQuickRedirect, false, "c624505ed9a544ff485281b464665d1d", new Class[]{MovieFake.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieFake}, this, changeQuickRedirect, false, "c624505ed9a544ff485281b464665d1d", new Class[]{MovieFake.class}, Void.TYPE);
            return;
        }
        // The name is saved before the title changes. A null movieFake throws NullPointerException
        // here.
        ServiceLoaderFacade.load(this.activity.getApplicationContext(), IMovieInfo.class).insertMoviName(this.mid, movieFake.getNm());
        StringBuilder sb = new StringBuilder();
        sb.append("示例问答");
        sb.append("-");
        // The title takes the shortened name, while the stored name stays full.
        sb.append(MovieUtils.getCutedMovieName(this.activity.getApplicationContext(), movieFake.getNm()));
        this.activity.getSupportActionBar().setTitle(sb.toString());
    }
}
