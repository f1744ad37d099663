/*
 * Opens ImagePreviewActivity on two selected URIs and checks the page counter, then checks that
 * the pager's first page is laid out with a non-zero height. It also checks that pressing send
 * finishes the activity with RESULT_OK and the selection under EXTRA_STREAM.
 */
package com.sankuai.movie.community.images.pickimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    @Test
    public void previewsTheSelectionAndSendsItBack() {
        ArrayList<Uri> selected = new ArrayList<>();
        selected.add(Uri.parse("content://media/external/images/media/3"));
        selected.add(Uri.parse("content://media/external/images/media/4"));
        // The same two-item list goes in as both selectUris and image_urls.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putParcelableArrayListExtra("selectUris", selected)
                .putParcelableArrayListExtra("image_urls", selected);
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        // The counter reads position over total, so the first of two images gives 1/2.
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.count)).getText().toString());
        // The pager fills the page under its bars (they took the height, so it stood 0 high).
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertTrue(pager.getChildCount() > 0 && pager.getChildAt(0).getHeight() > 0);

        // This click alone is expected to set the result and finish the activity.
        activity.findViewById(R.id.send).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // List equality compares element by element, so the returned URIs must match the input in
        // the same order.
        assertEquals(selected, shadowOf(activity).getResultIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }
}
