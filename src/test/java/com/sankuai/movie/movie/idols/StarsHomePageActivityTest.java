/*
 * Opens the stars home page from an idol link carrying id=12. After the main looper idles,
 * content_layout is expected to hold the very fragment the activity keeps in its signInFragment
 * field.
 */
package com.sankuai.movie.movie.idols;

import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StarsHomePageActivityTest {

    @Test
    public void theIdolLinkShowsTheStarsPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("drarevel://www.example.com/idolHome?id=12"));
        StarsHomePageActivity activity = Robolectric.buildActivity(StarsHomePageActivity.class, intent).setup().get();
        // Lets the pending fragment transaction commit before the lookup.
        ShadowLooper.idleMainLooper();

        assertSame(activity.signInFragment, activity.getSupportFragmentManager().findFragmentById(R.id.content_layout));
    }
}
