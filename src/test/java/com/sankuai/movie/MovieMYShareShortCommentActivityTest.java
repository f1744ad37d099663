/*
 * Robolectric test that sharing another user's short comment is reported to the analytics channel.
 * The intent's ids reach the fragment, and a share callback records an event with the movie id at
 * the top level and the comment and owner ids under custom.
 */
package com.sankuai.movie;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.presentation.mc.MYShareShortCommentFragment;
import com.meituan.android.common.statistics.channel.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MovieMYShareShortCommentActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aShareOfAnotherUsersCommentIsReportedWithItsIds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieMYShareShortCommentActivity.class)
                .putExtra("movie_id", 5L).putExtra("comment_id", 9L).putExtra("user_id", 3L);
        MovieMYShareShortCommentActivity activity = Robolectric.buildActivity(MovieMYShareShortCommentActivity.class, intent).setup().get();
        MYShareShortCommentFragment fragment = (MYShareShortCommentFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.drarevel.android.presentation.mc.R.id.mc_container);

        // The arguments are a channel code and the shared URL; neither is asserted, only the
        // record they trigger.
        fragment.shareListener.onShared(1, "http://share.example/c/9");

        // The channel keeps records across the run, so the newest, last entry is the one this
        // share produced.
        List<Channel.Record> records = Analyse.channel.getRecords();
        Channel.Record last = records.get(records.size() - 1);
        assertEquals("b_movie_share_short_comment", last.bid);
        Map<String, Object> custom = (Map<String, Object>) last.lab.get("custom");
        assertEquals(5L, last.lab.get("movie_id"));
        assertEquals(9L, custom.get("commentId"));
        assertEquals(3L, custom.get("ownerUserId"));
        // The type is asserted as "others" for this comment, whose owner id 3 came from the
        // user_id extra.
        assertEquals("others", last.lab.get("type"));
    }
}
