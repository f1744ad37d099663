package com.drarevel.android.presentation.stream.ui.audience;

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
public class MYLiveRoomActivityTest {

    @Test
    public void opensTheRoomThatTheLinkNames() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/live/room?roomId=42"))
                .setClass(RuntimeEnvironment.getApplication(), MYLiveRoomActivity.class);
        MYLiveRoomActivity activity = Robolectric.buildActivity(MYLiveRoomActivity.class, intent).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.live_container);
        assertEquals(MYLiveRoomDispatchFragment.class, shown.getClass());
        assertEquals("42", shown.getArguments().getString("key_live_room_id"));
        assertEquals("42", activity.getPageParams().get("roomId"));
    }
}
