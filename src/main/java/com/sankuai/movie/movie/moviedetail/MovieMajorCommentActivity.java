/*
 * onCreate reads the movie id from the link and mounts MovieMajorCommentFragment for it. It then
 * loads the movie's basic info, forced to the network, as a subscription held by the activity. The
 * result goes to MajorCommentDataAction, and errors are only printed.
 */
package com.sankuai.movie.movie.moviedetail;

import android.net.Uri;
import android.os.Bundle;

import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.data.MovieDetailApi;

/**
 * Lists a movie's major comments. The movie id comes from the "id" parameter of the intent's uri;
 * the title shows the movie's name once its basic info has loaded.
 */
public class MovieMajorCommentActivity extends DrareVelBaseActivity {
    public long movieId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        Uri data = getIntent().getData();
        // With no uri data, movieId stays 0, and both the fragment and the request still run with
        // 0.
        if (data != null) {
            this.movieId = MovieIntents.getLongParam(data, "id", new MajorCommentRefreshListener(this));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, MovieMajorCommentFragment.newInstance(this.movieId)).commitAllowingStateLoss();
        addSubscription(new MovieDetailApi(this).loadMovieBasicInfo(this.movieId, "force_network").compose(RxUtils.applySchedulers()).subscribe(new MajorCommentDataAction(this), Throwable::printStackTrace));
    }

    public static void onParseError(MovieMajorCommentActivity activity) {
        activity.showExceptionPage();
    }

    public static void onMovieFakeLoaded(MovieMajorCommentActivity activity, MovieFake movieFake) {
        // A null result or a missing action bar leaves the title unchanged.
        if (movieFake != null && activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(movieFake.getNm());
        }
    }
}
