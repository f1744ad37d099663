/*
 * Checks that the share activity, after only being created, passes its link's seqNo query
 * parameter (here S-42) into its fragment's arguments.
 */
package com.drarevel.android.cinema.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieFansMeetingShareActivityTest {

    @Test
    public void handsTheMeetingFromTheLinkToItsShareFragment() {
        Uri link = Uri.parse("http://127.0.0.1/movie/fansmeeting/share?seqNo=S-42");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieFansMeetingShareActivity.class).setData(link);
        // Only create() runs, so the fragment and its arguments must already exist by the end of
        // onCreate.
        MovieFansMeetingShareActivity activity = Robolectric.buildActivity(MovieFansMeetingShareActivity.class, intent).create().get();

        assertNotNull(activity.fragment);
        assertEquals("S-42", activity.fragment.getArguments().getString("seqNo"));
    }
}
