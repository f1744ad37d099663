/*
 * Covers the cinema detail screen three ways. The Cinema extra's id and poi id become arguments of
 * the CinemaDetailFragment. A RESULT_OK from the comment editor restarts the fragment's loader 1.
 * CinemaCommentList.append keeps the comments already loaded when a later page has none. The last
 * test works on parsed JSON alone and starts no activity.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;

import com.google.gson.Gson;
import com.meituan.movie.model.dao.Cinema;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaCommentList;
import com.sankuai.movie.R;
import com.sankuai.movie.cinema.fragment.CinemaDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CinemaDetailActivityTest {

    @Test
    public void theCinemaExtraOpensItsCommentListForThatCinema() {
        Cinema cinema = new Cinema();
        cinema.setId(4321L);
        cinema.setPoiid(987);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CinemaDetailActivity.class)
                .putExtra("cinema", cinema);

        CinemaDetailActivity activity = Robolectric.buildActivity(CinemaDetailActivity.class, intent).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(shown instanceof CinemaDetailFragment);
        // The poi id is set as an int but read with getLong. Bundle.getLong returns its default
        // for a value stored as an int, so the activity must store it as a long for 987 to come
        // back.
        assertEquals(4321L, shown.getArguments().getLong("cinemaId"));
        assertEquals(987L, shown.getArguments().getLong("poiId"));
    }

    @Test
    public void aPostedCommentReloadsTheCinemaPage() {
        Cinema cinema = new Cinema();
        cinema.setId(4321L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CinemaDetailActivity.class)
                .putExtra("cinema", cinema);
        Fragment shown = Robolectric.buildActivity(CinemaDetailActivity.class, intent).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // The loader captured here is compared by identity afterwards. A restarted loader is a new
        // object, while a reused one fails assertNotSame.
        Loader<?> before = shown.getLoaderManager().getLoader(1);

        // The comment editor, opened under request 101, answers RESULT_OK once the comment is sent.
        shown.onActivityResult(101, -1, null);

        assertNotSame(before, shown.getLoaderManager().getLoader(1));
    }

    @Test
    public void aLaterCommentPageWithoutCommentsKeepsTheLoadedOnes() {
        Gson gson = new Gson();
        CinemaCommentList loaded = gson.fromJson("{\"total\":2,\"cmts\":[{\"id\":1},{\"id\":2}]}", CinemaCommentList.class);

        // The second page has a total but no "cmts" key, and appending it must leave the two
        // loaded comments in place.
        loaded.append(gson.fromJson("{\"total\":2}", CinemaCommentList.class));

        assertEquals(2, loaded.size());
    }
}
