/*
 * Checks the page of boards in three ways. The activity opens on its list fragment. Against a
 * local `ApiServer`, the list fills with one row per board. Recreating the activity leaves exactly
 * one list fragment.
 */
package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.meituan.movie.model.datarequest.movie.bean.Board;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;
import com.sankuai.movie.base.ingeniousadapter.IngeniousItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MovieListMoreBoardActivityTest {

    @Test
    public void opensOnTheListOfBoards() {
        // The activity is built without an intent, and `setup()` runs the full lifecycle up to
        // resume.
        MovieListMoreBoardActivity activity = Robolectric.buildActivity(MovieListMoreBoardActivity.class).setup().get();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(page instanceof MovieListMoreFragment);
    }

    // The list holds a row for each board, named by the board's title.
    @Test
    public void theListHoldsTheBoards() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            MovieListMoreBoardActivity activity = Robolectric.buildActivity(MovieListMoreBoardActivity.class).setup().get();
            MovieListMoreFragment page = (MovieListMoreFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            // The adapter may still be null before the first response, so it is checked before the
            // cast. The loop waits up to 600 passes of 50 ms.
            for (int i = 0; i < 600 && (page.getAdapter() == null || ((HeaderFooterAdapter) page.getAdapter()).getDataCount() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // movies.json: four boards, the box office board first.
            HeaderFooterAdapter rows = (HeaderFooterAdapter) page.getAdapter();
            assertEquals(4, rows.getDataCount());
            // Each row is an `IngeniousItem` wrapping its `Board`, so the title is read through
            // `getData()`.
            assertEquals("国内票房榜", ((Board) ((IngeniousItem) rows.getItem(0)).getData()).title);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    // Recreated (a rotation), the page holds one list: the one it restores.
    @Test
    public void aRecreatedPageHoldsOneList() {
        ActivityController<MovieListMoreBoardActivity> controller = Robolectric.buildActivity(MovieListMoreBoardActivity.class).setup();
        // `recreate()` tears the activity down and rebuilds it from its saved state, as a rotation
        // would; the idle then runs whatever was posted in the meantime.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        int lists = 0;
        for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof MovieListMoreFragment) {
                lists++;
            }
        }
        // A count of two would mean a new list fragment was added beside the one the fragment
        // manager restored.
        assertEquals(1, lists);
    }
}
