/*
 * Robolectric tests that MoviePosterShareActivity shows its poster card only when launched with a
 * posterShare link. When the link carries movie_id and title, the sc_container view exists after
 * onCreate. With a bare intent and no data, it is absent.
 */
package com.drarevel.android.presentation.sharecard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import com.drarevel.android.presentation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoviePosterShareActivityTest {

    @Test
    public void showsThePosterCardOfItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoviePosterShareActivity.class)
                .setData(Uri.parse("movie://www.movie.example/posterShare?movie_id=321&title=Poster"));
        MoviePosterShareActivity activity = Robolectric.buildActivity(MoviePosterShareActivity.class, intent).create().get();

        // The card is found after create() alone, so its layout is inflated during onCreate.
        assertNotNull(activity.findViewById(R.id.sc_container));
    }

    @Test
    public void showsNothingWithoutALink() {
        MoviePosterShareActivity activity = Robolectric.buildActivity(MoviePosterShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoviePosterShareActivity.class)).create().get();

        // The result here is null and no exception is thrown, so without link data the activity
        // comes up without inflating the card.
        assertNull(activity.findViewById(R.id.sc_container));
    }
}
