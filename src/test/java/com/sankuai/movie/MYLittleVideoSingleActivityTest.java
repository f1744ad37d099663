/*
 * Robolectric test of the single-video screen opened from a link. The link's channel, video id and
 * percent-decoded video URL reach the list fragment, and a change of video owner reported by that
 * fragment sets the share dispatcher's static growth type and params.
 */
package com.sankuai.movie;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.movie.trade.bridge.ShareBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MYLittleVideoSingleActivityTest {

    @Test
    public void playsTheLinkedVideoAndTagsSharesWithItsOwner() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("filmapp://filmapp.example/littlevideo?feedchannelid=3&id=7&videourl=http%3A%2F%2Fv.example%2F7.mp4"))
                .setClass(RuntimeEnvironment.getApplication(), MYLittleVideoSingleActivity.class);
        // Only created: on start the fragment calls its api through a proxy that the JVM (unlike ART)
        // refuses for a package-private interface.
        MYLittleVideoSingleActivity activity = Robolectric.buildActivity(MYLittleVideoSingleActivity.class, intent).create().get();

        // The link's feedchannelid becomes the channel_id argument, while id and videourl land in
        // fields, the latter decoded from its %3A and %2F escapes.
        assertEquals(3, activity.videoListFragment.getArguments().getInt("channel_id"));
        assertEquals(7L, activity.videoListFragment.videoId);
        assertEquals("http://v.example/7.mp4", activity.videoListFragment.videoUrl);

        // The bridge is set by hand before the callback fires; the assertions then read its
        // dispatcher's static fields.
        activity.videoListFragment.shareBridge = new ShareBridge();
        activity.videoListFragment.listener.onVideoUserChanged(7L, 9L);

        // The fields are static and read with a null receiver; the same type 3 and the pair 7 and
        // 9 passed to onVideoUserChanged are expected.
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
