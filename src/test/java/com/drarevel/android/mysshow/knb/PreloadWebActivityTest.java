/*
 * Starts the preload screen under Robolectric with and without a data link. With a link, the
 * link's url query parameter must reach the tagged web fragment's arguments under PARAM_URL.
 * Without one, the screen must be finishing once setup returns.
 */
package com.drarevel.android.mysshow.knb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreloadWebActivityTest {

    @Test
    public void handsTheLinkedPageToItsWebFragment() {
        // The Builder encodes the inner address into the query, so an equal string in the fragment
        // means the activity decoded it and did not pass it on raw.
        Uri link = new Uri.Builder().scheme("http").authority("127.0.0.1").path("/web")
                .appendQueryParameter("url", "http://127.0.0.1/show/page").build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreloadWebActivity.class).setData(link);
        PreloadWebActivity activity = Robolectric.buildActivity(PreloadWebActivity.class, intent).setup().get();
        // Idling runs any pending fragment transaction, so the tag lookup can find the fragment.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("drarevel_preload_web_fragment");
        assertNotNull(fragment);
        // The fragment reads its address from the same PARAM_URL key the activity exposes.
        assertEquals("http://127.0.0.1/show/page", fragment.getArguments().getString(PreloadWebActivity.PARAM_URL));
    }

    @Test
    public void finishesWithoutALink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreloadWebActivity.class);
        PreloadWebActivity activity = Robolectric.buildActivity(PreloadWebActivity.class, intent).setup().get();

        // isFinishing turns true as soon as finish is called, so this check holds right after
        // setup, with no looper idling needed.
        assertTrue(activity.isFinishing());
    }
}
