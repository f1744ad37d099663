/*
 * Robolectric tests for the movie poster share screen. One case opens the activity from a deep
 * link that carries only a movie id, then checks which fragment fills the content layout and which
 * background colour the activity picks. The other case binds the same box-office screenshot to a
 * view twice and checks that the number view is still attached to its container.
 */
package com.sankuai.movie.share.moviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.drarevel.rest.model.moviedetail.MovieBoxScreenShot;
import com.sankuai.movie.R;
import com.sankuai.movie.share.MoviePosterShareFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharePosterActivityTest {

    @Test
    public void aLinkWithoutColourSharesThePosterOnTheDefaultBackground() {
        // The link gives movie_id but no colour parameter, so the activity falls back to its
        // default background. setClass pins the component, so this view intent reaches
        // SharePosterActivity directly instead of going through intent resolution.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/moviedetail/share_poster?movie_id=42"))
                .setClass(RuntimeEnvironment.getApplication(), SharePosterActivity.class);
        SharePosterActivity activity = Robolectric.buildActivity(SharePosterActivity.class, intent).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(String.valueOf(shown), shown instanceof MoviePosterShareFragment);
        // The query value "42" reaches the fragment's arguments as the long 42 under the same key.
        assertEquals(42L, shown.getArguments().getLong("movie_id"));
        assertEquals("#182037", activity.backgroundColor);
    }

    @Test
    public void aBoxOfficeWithoutOtherFiguresCanBeBoundAgain() {
        MovieBoxScreenShot shot = new MovieBoxScreenShot();
        shot.box = new MovieBoxScreenShot.MovieBox();
        shot.box.title = "Box office";
        shot.box.num = "12.5亿";
        MovieBoxScreenShotView view = new MovieBoxScreenShotView(RuntimeEnvironment.getApplication());

        // The screenshot has only a title and a number. Binding it a second time checks that the
        // re-bind does not detach boxNumView from boxContainerLayout or move it under another
        // parent.
        view.setData(shot);
        view.setData(shot);

        assertSame(view.boxContainerLayout, view.boxNumView.getParent());
    }
}
