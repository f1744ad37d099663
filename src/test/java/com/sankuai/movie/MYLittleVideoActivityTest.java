/*
 * Robolectric test of the little-video screen. Extras from the starting intent are handed to the
 * list fragment it hosts, and a follow reported by that fragment sets the share dispatcher's
 * static growth fields, which the test reads back by reflection.
 */
package com.sankuai.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.os.Bundle;

import com.drarevel.android.presentation.littlevideo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MYLittleVideoActivityTest {

    @Test
    public void playsTheClickedFeedAndTagsSharesAfterAFollow() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYLittleVideoActivity.class)
                .putExtra("channel_id", 5).putExtra("offset", 20).putExtra("clicked_video_index", 2);
        MYLittleVideoActivity activity = Robolectric.buildActivity(MYLittleVideoActivity.class, intent).setup().get();

        assertSame(activity.videoListFragment, activity.getSupportFragmentManager().findFragmentById(R.id.video_list_container));
        Bundle args = activity.videoListFragment.getArguments();
        assertEquals(5, args.getInt("channel_id"));
        // The offset extra was 20 but the fragment gets 30, so the activity changes this value
        // before passing it on; the channel id and the clicked index arrive unchanged.
        assertEquals(30, args.getInt("offset"));
        assertEquals(2, args.getInt("clicked_video_index"));

        // The two ids passed here are expected back as contentId and ownerUserId in the growth
        // params below.
        activity.videoListFragment.followListener.onFollow(7L, 9L);

        // ShareDispatcher is reached by name, and its fields are read with a null receiver, so
        // both are static; after a follow the type must be 3.
        Class<?> dispatcher = Class.forName("com.sankuai.movie.trade.bridge.ShareBridge$ShareDispatcher");
        Field type = dispatcher.getField("growthType");
        Field growth = dispatcher.getField("growthParams");
        type.setAccessible(true);
        growth.setAccessible(true);
        assertEquals(3, type.getInt(null));
        Map<?, ?> params = (Map<?, ?>) growth.get(null);
        assertEquals(7L, params.get("contentId"));
        assertEquals(9L, params.get("ownerUserId"));
    }
}
