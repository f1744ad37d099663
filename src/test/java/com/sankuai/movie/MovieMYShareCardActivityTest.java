/*
 * Robolectric test that a share-card link for a comment opens the comment card fragment in the
 * activity's container. The card must receive the link's production and comment ids as long
 * arguments and be given a share listener.
 */
package com.sankuai.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.sharecard.topic.MovieCommentShareFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieMYShareCardActivityTest {

    @Test
    public void showsTheLinkedCommentCardAndWatchesItsShares() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("filmapp://filmapp.example/sharecard?production_type=1&share_type=2&production_id=42&comment_id=99"))
                .setClass(RuntimeEnvironment.getApplication(), MovieMYShareCardActivity.class);
        MovieMYShareCardActivity activity = Robolectric.buildActivity(MovieMYShareCardActivity.class, intent).setup().get();

        // The cast expects the comment card for production_type=1 and share_type=2; if another
        // fragment class came back, it would fail here with a ClassCastException.
        MovieCommentShareFragment card = (MovieCommentShareFragment) activity.contentFragment;
        assertSame(card, activity.getSupportFragmentManager().findFragmentById(R.id.sc_container));
        Bundle args = card.getArguments();
        assertEquals(42L, args.getLong("production_id"));
        assertEquals(99L, args.getLong("comment_id"));
        // A non-null listener is the only check of share handling in this test.
        assertNotNull(card.shareListener);
    }
}
