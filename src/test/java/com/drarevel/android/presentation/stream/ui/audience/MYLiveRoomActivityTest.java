package com.drarevel.android.presentation.stream.ui.audience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarevel.android.presentation.liveroom.R;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;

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

    // A live room's content (LiveRoomService.getLiveRoomInfo, media/activity/zhibo/getRoomContent.json):
    // live.json gives room 9001 live (status 2) with anchor 5001, two items and two viewers, so the room
    // enters with its chat account (getUserSig.json) and shows the anchor's name and its audience
    // (getRoomDatas.json), its goods entry counts 2, and the goods sheet lists the film 河边的灯塔.
    @Test
    public void theLiveRoomShowsItsAnchorAndListsItsGoods() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/live/room?roomId=9001"))
                    .setClass(RuntimeEnvironment.getApplication(), MYLiveRoomActivity.class);
            MYLiveRoomActivity activity = Robolectric.buildActivity(MYLiveRoomActivity.class, intent).setup().get();
            TextView goods = null;
            View audience = null;
            for (int i = 0; i < 600 && (goods == null || !goods.isShown() || audience == null); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                goods = activity.findViewById(R.id.tv_commodity_enter);
                audience = ViewTexts.findShown(activity.getWindow().getDecorView(), "2 人正在观看");
            }
            assertEquals("2", goods.getText().toString());
            assertTrue(audience.getHeight() > 0);
            assertTrue(ViewTexts.findShown(activity.findViewById(R.id.room_header_view), "晚星主播").getHeight() > 0);

            goods.performClick();
            View row = null;
            for (int i = 0; i < 600 && (row == null || row.getHeight() == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag(MYCommodityListBottomDialog.class.getName());
                row = sheet == null || sheet.getView() == null ? null : ViewTexts.findShown(sheet.getView(), "河边的灯塔");
            }
            assertTrue(row.getHeight() > 0);
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
