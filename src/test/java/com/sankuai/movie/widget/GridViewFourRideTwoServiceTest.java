package com.sankuai.movie.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GridViewFourRideTwoServiceTest {

    @Test
    public void rendersTheMovieNameOfEachCell() {
        Context app = RuntimeEnvironment.getApplication();
        GridViewFourRideTwoService service = Robolectric.buildService(GridViewFourRideTwoService.class).create().get();
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(new Intent());
        Movie movie = new Movie();
        movie.setId(42L);
        movie.setNm("Night Train");
        ((MovieListRemoteViewsFactory) factory).movies = new ArrayList<>();
        ((MovieListRemoteViewsFactory) factory).movies.add(movie);

        RemoteViews views = factory.getViewAt(0);
        View cell = views.apply(app, new FrameLayout(app));

        assertEquals("Night Train", ((TextView) cell.findViewById(R.id.tvMovieName)).getText().toString());
    }
}
