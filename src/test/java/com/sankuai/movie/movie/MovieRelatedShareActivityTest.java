/*
 * Checks that MovieRelatedShareActivity, started with a movie id, a quote and shareType 11,
 * renders its share fragment's logo line from the share_logo_txt format filled with the
 * movie_related_dialogues label.
 */
package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieRelatedShareActivityTest {

    @Test
    public void aDialogueShareIsSignedAsDialogues() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MovieRelatedShareActivity.class)
                .putExtra("movieId", 5L).putExtra("content", "Here's looking at you").putExtra("shareType", 11);
        MovieRelatedShareActivity activity = Robolectric.buildActivity(MovieRelatedShareActivity.class, intent).setup().get();

        TextView logo = activity.shareFragment.getView().findViewById(R.id.share_logo_txt);
        // The expected text is formatted from the same resources, so only the choice of label is
        // under test, not its wording.
        assertEquals(app.getString(R.string.share_logo_txt, app.getString(R.string.movie_related_dialogues)), logo.getText().toString());
    }
}
