/*
 * On AsyncTask's background thread, the task reads the city id from the IEnvironment service,
 * parses it as a long and runs GetMostExpectMovieListRequest against the network. Any exception,
 * including a city id that is not a number, turns into a null result. Back on the main thread, a
 * non-null list is sent to the activity's handler as MSG_MOVIES_LOADED, and a null one sends
 * nothing.
 */
package com.sankuai.movie.mine.options;

import android.os.AsyncTask;

import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.dao.Movie;
import com.meituan.movie.model.datarequest.movie.upcomming.GetMostExpectMovieListRequest;
import com.sankuai.model.Request;

import java.util.List;

/**
 * Loads the upcoming movies of the current city from the network and hands them to the options
 * screen's handler; a failed load hands nothing.
 */
public class PreloadTask extends AsyncTask<Void, Void, List<Movie>> {
    private final OptionsTestActivity activity;

    public PreloadTask(OptionsTestActivity activity) {
        this.activity = activity;
    }

    /**
     * AsyncTask allows execute only once per instance, so each load needs a new PreloadTask.
     */
    void start(Void... params) {
        execute(params);
    }

    @Override
    protected List<Movie> doInBackground(Void... params) {
        try {
            IEnvironment environment = ServiceLoaderFacade.load(this.activity.getApplicationContext(), IEnvironment.class);
            return new GetMostExpectMovieListRequest(Long.parseLong(environment.getCityId())).execute(Request.Origin.NET);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<Movie> movies) {
        if (movies != null) {
            this.activity.handler.obtainMessage(OptionsHandler.MSG_MOVIES_LOADED, movies).sendToTarget();
        }
    }
}
