/*
 * Checks that the share activity, opened with a link whose seqNo differs from the seqNo extra,
 * hosts its share fragment in the content layout and passes that fragment the seqNo taken from the
 * link.
 */
package com.sankuai.movie.fansmeeting.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieFansMeetingShareActivityTest {

    @Test
    public void hostsTheShareFragmentForTheLinkSeqNo() {
        // The extra "ignored" has the same key as the link's query parameter. The test expects
        // "FM2026", so the link's value must win over the extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieFansMeetingShareActivity.class)
                .setData(Uri.parse("app://fansmeeting/share?seqNo=FM2026"))
                .putExtra("seqNo", "ignored");

        MovieFansMeetingShareActivity activity = Robolectric.buildActivity(MovieFansMeetingShareActivity.class, intent).setup().get();

        // assertSame requires the activity's field and the fragment found in the container to be
        // one object, not two equal ones.
        assertSame(activity.shareFragment, activity.getSupportFragmentManager().findFragmentById(R.id.content_layout));
        assertEquals("FM2026", activity.shareFragment.getArguments().getString("seqNo"));
    }
}
