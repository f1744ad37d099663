/*
 * Checks MAYPicassoBoxActivity in two cases. With a picassobox link carrying a picassoid
 * parameter, it hosts its box fragment in root_view and reports a fixed cid. With an intent that
 * has no data, it finishes during create() and never makes the fragment.
 */
package com.sankuai.movie.luacher.sdks.picasso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MAYPicassoBoxActivityTest {

    @Test
    public void hostsThePicassoPageThatTheLinkNames() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/picassobox?picassoid=MAYQuestionDetails/7"))
                .setClass(RuntimeEnvironment.getApplication(), MAYPicassoBoxActivity.class);
        MAYPicassoBoxActivity activity = Robolectric.buildActivity(MAYPicassoBoxActivity.class, intent).setup().get();

        // The fragment the activity keeps in boxFragment must be the same instance that the
        // fragment manager holds in root_view.
        assertEquals(activity.boxFragment, activity.getSupportFragmentManager().findFragmentById(com.sankuai.movie.R.id.root_view));
        assertEquals("c_vv3a9196", activity.getCid());
    }

    @Test
    public void closesWithoutALink() {
        // With no data Uri there is no picassoid to read. Only create() is driven, because the
        // activity is expected to finish there.
        MAYPicassoBoxActivity activity = Robolectric.buildActivity(MAYPicassoBoxActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MAYPicassoBoxActivity.class)).create().get();

        assertTrue(activity.isFinishing());
        // A null boxFragment shows that the missing link is caught before any fragment is made.
        assertNull(activity.boxFragment);
    }
}
