package com.sankuai.movie.mine.options;

import android.os.Message;

import com.meituan.movie.model.dao.Movie;
import com.sankuai.movie.base.WeakHandler;

import java.util.List;

/**
 * Takes the movies that PreloadTask loaded back to the options screen: it lists them and posts the
 * notice of tomorrow's releases among them.
 */
public class OptionsHandler extends WeakHandler<OptionsTestActivity> {
    static final int MSG_MOVIES_LOADED = 1;

    public OptionsHandler(OptionsTestActivity activity) {
        super(activity);
    }

    @Override
    public void handleWeakMessage(Message message) {
        OptionsTestActivity activity = this.targetRef.get();
        if (activity == null || activity.isFinishing() || message.what != MSG_MOVIES_LOADED) {
            return;
        }
        List<Movie> movies = (List<Movie>) message.obj;
        activity.showMovieListDialog(movies);
        activity.notifyTomorrowMovies(movies);
    }
}
