/*
 * Robolectric test that opens MYLiveAnchorActivity through an ACTION_VIEW live/anchor link. It
 * checks that the live_container slot holds a MYLiveAnchorDispatchFragment carrying the link's
 * roomId. setup() drives create through resume, so the fragment is already in place when it is
 * looked up, without idling the looper.
 */
package com.drarevel.android.presentation.stream.ui.anchor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.drarevel.android.presentation.liveroom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MYLiveAnchorActivityTest {

    @Test
    public void opensTheBroadcastSetupForTheLinksRoom() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/live/anchor?roomId=42"))
                .setClass(RuntimeEnvironment.getApplication(), MYLiveAnchorActivity.class);
        MYLiveAnchorActivity activity = Robolectric.buildActivity(MYLiveAnchorActivity.class, intent).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.live_container);
        assertEquals(MYLiveAnchorDispatchFragment.class, shown.getClass());
        // The room id stays the string "42" as read from the query and is not turned into a
        // number.
        assertEquals("42", ((MYLiveAnchorDispatchFragment) shown).mRoomId);
    }
}
