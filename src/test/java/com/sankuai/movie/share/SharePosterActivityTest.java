/*
 * Checks that the poster share page reads movie_id and bottom_txt from its view link. Both must
 * reach the movie poster share fragment in its content layout, typed and decoded.
 */
package com.sankuai.movie.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharePosterActivityTest {

    @Test
    public void sharesThePosterOfTheLinksMovie() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/share_poster?movie_id=42&bottom_txt=Scan%20me"))
                .setClass(RuntimeEnvironment.getApplication(), SharePosterActivity.class);
        SharePosterActivity activity = Robolectric.buildActivity(SharePosterActivity.class, intent).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(String.valueOf(shown), shown instanceof MoviePosterShareFragment);
        // The id arrives as text in the link and must be handed on as a long.
        assertEquals(42L, shown.getArguments().getLong("movie_id"));
        // The %20 in the link must be decoded to a space before the text reaches the fragment.
        assertEquals("Scan me", shown.getArguments().getString("bottom_txt"));
    }
}
