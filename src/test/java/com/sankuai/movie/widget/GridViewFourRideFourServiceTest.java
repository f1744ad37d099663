/*
 * Checks that the grid service's remote-views factory puts a movie's name into its cell. The test
 * builds the service and takes its factory. It replaces the factory's movie list with one movie,
 * then asks for cell 0 on a separate thread while the main looper is pumped. Finally it applies
 * the returned RemoteViews and reads the name view.
 */
package com.sankuai.movie.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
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
public class GridViewFourRideFourServiceTest {

    @Test
    public void rendersTheMovieNameOfEachCell() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // create() runs only onCreate. onGetViewFactory is then called directly, as a host bind
        // would call it.
        GridViewFourRideFourService service = Robolectric.buildService(GridViewFourRideFourService.class).create().get();
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(new Intent());
        Movie movie = new Movie();
        movie.setId(42L);
        movie.setNm("Night Train");
        ((MovieListRemoteViewsFactory) factory).movies = new ArrayList<>();
        ((MovieListRemoteViewsFactory) factory).movies.add(movie);

        // The widget host asks for the cells off the main thread, where the poster's load may wait.
        RemoteViews[] views = new RemoteViews[1];
        // A local captured by a lambda must be effectively final, so the result goes into a
        // one-slot array instead.
        Thread host = new Thread(() -> views[0] = factory.getViewAt(0));
        host.start();
        // At most 600 rounds of 50 ms limit the wait to about 30 s. Each round idles the main
        // looper so work posted there can run and free the host thread. If the thread is still
        // alive after the last round, views[0] may still be null.
        for (int i = 0; i < 600 && host.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // apply inflates the remote layout into a throwaway parent, so the cell's views can be
        // searched like ordinary views.
        View cell = views[0].apply(app, new FrameLayout(app));

        assertEquals("Night Train", ((TextView) cell.findViewById(R.id.tvMovieName)).getText().toString());
    }
}
