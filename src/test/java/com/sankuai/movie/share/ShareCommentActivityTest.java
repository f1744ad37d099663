/*
 * Checks the comment share page opened from a view link. With a stored movie it fills the card
 * from the link's comment and the movie's name, and without a movie id it still shows the comment
 * fragment. Without a stored movie, a tap on the link share leaves the page open. Each test idles
 * the main looper after setup, so work posted during creation has run before any view is read.
 */
package com.sankuai.movie.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.Movie;
import com.sankuai.model.RequestBase;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareCommentActivityTest {

    @Test
    public void theCardShowsTheLinkedCommentOfAStoredMovie() {
        // The movie is stored with id 7, matching the link's movieId, in the app's default DAO
        // session. This lets the page read the name Tide from the local database.
        Movie movie = new Movie(7L);
        movie.setNm("Tide");
        ((DaoSession) RequestBase.defaultDaoSession).getMovieDao().insertOrReplace(movie);
        // appendQueryParameter encodes the JSON comment, so the page gets it back whole once the
        // parameter is decoded.
        Uri link = Uri.parse("movie://www.example/share/comment").buildUpon()
                .appendQueryParameter("movieId", "7")
                .appendQueryParameter("comment", "{\"id\":3,\"content\":\"Worth the wait\",\"score\":4.5}").build();
        Intent intent = new Intent(Intent.ACTION_VIEW, link).setClass(RuntimeEnvironment.getApplication(), ShareCommentActivity.class);

        ShareCommentActivity activity = Robolectric.buildActivity(ShareCommentActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("Worth the wait", ((TextView) activity.findViewById(R.id.essay_comment2)).getText().toString());
        // The comment's score of 4.5 must appear on the card as 9.
        assertEquals("9", ((TextView) activity.findViewById(R.id.movie_score_text2)).getText().toString());
        // The stored name must appear inside the 《》 title marks.
        assertEquals("《Tide》", ((TextView) activity.findViewById(R.id.movie_title)).getText().toString());
    }

    @Test
    public void aLinkWithoutAMovieIdStillOpensTheCard() {
        // No movieId parameter is added here, so only the comment reaches the page.
        Uri link = Uri.parse("movie://www.example/share/comment").buildUpon()
                .appendQueryParameter("comment", "{\"id\":3,\"content\":\"Worth the wait\"}").build();
        Intent intent = new Intent(Intent.ACTION_VIEW, link).setClass(RuntimeEnvironment.getApplication(), ShareCommentActivity.class);

        ShareCommentActivity activity = Robolectric.buildActivity(ShareCommentActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // The comment fragment must still be placed in the content container even though no movie
        // is known.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ShareCommentFragment);
    }

    // With no stored movie the page waits for the movie's fetch: a tap on the link share meanwhile
    // does nothing, and the page stays.
    @Test
    public void theLinkShareWaitsForTheMovie() {
        Uri link = Uri.parse("movie://www.example/share/comment").buildUpon()
                .appendQueryParameter("comment", "{\"id\":3,\"content\":\"Worth the wait\"}").build();
        Intent intent = new Intent(Intent.ACTION_VIEW, link).setClass(RuntimeEnvironment.getApplication(), ShareCommentActivity.class);
        ShareCommentActivity activity = Robolectric.buildActivity(ShareCommentActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // No movie is stored, so this tap comes while the page is still waiting for the movie.
        activity.findViewById(R.id.btn_share_link).performClick();
        // The tap must leave the page open.
        assertFalse(activity.isFinishing());
    }
}
