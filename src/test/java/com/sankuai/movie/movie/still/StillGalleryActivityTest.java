/*
 * Opens the still gallery on the second of three photo links and checks the pager position, the
 * title built from text_bias_text, and that the toolbar and the pager's first page get real
 * heights after layout. The photo list is handed over through the static
 * StillPhotoFragment.sharedPhotoLinks rather than the intent, so it is set before the activity is
 * built.
 */
package com.sankuai.movie.movie.still;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StillGalleryActivityTest {

    @Test
    public void opensOnTheTappedStillOfTheGrid() {
        StillPhotoFragment.sharedPhotoLinks = new SoftReference<>(new ArrayList<>(Arrays.asList(
                "http://img.acme.example/1.jpg", "http://img.acme.example/2.jpg", "http://img.acme.example/3.jpg")));
        // _extra_index 1 is zero-based: the pager opens on item 1 while the title shows 2 of 3,
        // the index plus one and the list size.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StillGalleryActivity.class)
                .putExtra("_extra_entrance", "movie")
                .putExtra("_extra_id", 42L)
                .putExtra("_extra_index", 1)
                .putExtra("_extra_type", 0)
                .putExtra("_extra_subject_type", 0);
        StillGalleryActivity activity = Robolectric.buildActivity(StillGalleryActivity.class, intent).setup().get();

        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(activity.getString(R.string.text_bias_text, 2, 3), activity.titleText.getText().toString());
        // The bottom bar's placeholder stands 0 high (wrapping, it took the page and the stills'
        // pager stood 0 high): the pager and its still take the page under the toolbar.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt(0) is the pager's first attached page view, present only once the pager has
        // populated after the idle.
        assertTrue(activity.findViewById(R.id.toolbar).getHeight() > 0 && activity.viewPager.getChildAt(0).getHeight() > 0);
    }
}
