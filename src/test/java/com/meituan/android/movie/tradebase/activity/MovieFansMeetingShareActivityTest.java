/*
 * Opens the fans meeting share page from a view link and checks that it places the share fragment
 * in its container, keeps it in its fragment field, and hands it the session number from the link.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.fansmeeting.MovieFansMeetingShareFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieFansMeetingShareActivityTest {

    @Test
    public void theShareCardIsBuiltForTheSessionInTheLink() {
        // The seqNo extra holds a different value so the check below shows the link's query
        // parameter wins over the extra.
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/merchant/fans_meeting_share?seqNo=S-301"))
                .setClass(RuntimeEnvironment.getApplication(), MovieFansMeetingShareActivity.class)
                .putExtra("seqNo", "ignored");

        MovieFansMeetingShareActivity activity = Robolectric.buildActivity(MovieFansMeetingShareActivity.class, launch).setup().get();

        // The fragment is looked up by its container id, so it must be attached by the end of
        // setup.
        MovieFansMeetingShareFragment card = (MovieFansMeetingShareFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(card, activity.fragment);
        assertEquals("S-301", card.getArguments().getString("seqNo"));
    }
}
