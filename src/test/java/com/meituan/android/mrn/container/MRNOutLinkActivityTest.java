/*
 * Starts the out-link activity with an external page link and checks what it derives from it: a
 * trace id written back into the intent, the page creation time, and a bundle name built from
 * mrn_biz and mrn_entry. Without a JS engine the page ends on its error view, and pressing back
 * then finishes it. A trace already supplied in the intent is kept instead of a new one.
 */
package com.meituan.android.mrn.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MRNOutLinkActivityTest {

    private static Intent link() {
        // Nothing in the app opens it: as the manifest registers it, with an MRN page link from outside.
        return new Intent(RuntimeEnvironment.getApplication(), MRNOutLinkActivity.class)
                .setData(Uri.parse("acmemovie://www.acme.example/mrn?mrn_biz=movie&mrn_entry=detail&mrn_component=MovieDetail"));
    }

    @Test
    public void theLinkGetsItsTraceAndThePageEndsOnTheLoadError() {
        MRNOutLinkActivity activity = Robolectric.buildActivity(MRNOutLinkActivity.class, link()).setup().get();

        assertEquals(activity.traceId, activity.getIntent().getStringExtra("outlink_trace"));
        assertTrue(activity.traceId.startsWith("outlink_"));
        assertEquals(activity.newInstanceTime, activity.getIntent().getLongExtra("mrn_page_new_instance_time", -1));
        // The expected name is rn_ joined with the link's mrn_biz and mrn_entry values, movie and
        // detail.
        assertEquals("rn_movie_detail", activity.getBundleName());
        assertFalse(activity.isHornEnabled());
        // No JS engine: the progress view is gone and the error view stands alone
        assertEquals(1, activity.getContentView().getChildCount());
        assertFalse(activity.getContentView().getChildAt(0) == activity.getLoadingView());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTraceThatTheCallerGaveIsKept() {
        // An outlink_trace already present in the intent must come through unchanged.
        Intent intent = link().putExtra("outlink_trace", "push_42");
        MRNOutLinkActivity activity = Robolectric.buildActivity(MRNOutLinkActivity.class, intent).setup().get();

        assertEquals("push_42", activity.getIntent().getStringExtra("outlink_trace"));
    }
}
