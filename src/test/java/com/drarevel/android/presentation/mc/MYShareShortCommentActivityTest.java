/*
 * Robolectric test that the short-comment share page reads movie_id, comment_id and user_id from
 * its link and hands them, as longs, to the share card fragment it places in mc_container.
 */
package com.drarevel.android.presentation.mc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MYShareShortCommentActivityTest {

    @Test
    public void aLinkOpensTheShareCardOfTheCommentItNames() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/shortcomment/share?movie_id=5&comment_id=9&user_id=3"))
                .setClass(RuntimeEnvironment.getApplication(), MYShareShortCommentActivity.class);
        // setup() runs the page through resume so the card fragment is in place when it is looked
        // up.
        MYShareShortCommentActivity activity = Robolectric.buildActivity(MYShareShortCommentActivity.class, intent).setup().get();

        MYShareShortCommentFragment card = (MYShareShortCommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mc_container);
        assertEquals(5L, card.movieId);
        assertEquals(9L, card.commentId);
        assertEquals(3L, card.userId);
    }
}
