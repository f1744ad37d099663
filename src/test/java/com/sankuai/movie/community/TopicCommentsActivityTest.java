/*
 * Checks the topic comments screen. The first test checks the title, the fragment instance and the
 * topic id passed to createIntent. The server-backed tests point the API host at a local ApiServer
 * and wait until the fragment's adapter has data. They then bind rows by hand at the header count
 * plus an item index to read the row views. The last test binds one holder to two rows in a row,
 * to check that a certificate link does not carry over from one author to the next.
 */
package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;


import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.meituan.movie.model.datarequest.community.bean.TopicComment;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicCommentsActivityTest {

    @Test
    public void showsTheCommentsOfTheTopicItIsOpenedFor() {
        TopicCommentsActivity activity = Robolectric.buildActivity(TopicCommentsActivity.class,
                TopicCommentsActivity.createIntent(RuntimeEnvironment.getApplication(), 7L)).setup().get();

        assertEquals(activity.getString(R.string.comment), activity.getTitle().toString());
        // assertSame checks that the activity's commentsFragment field is the very instance in the
        // content layout.
        assertSame(activity.commentsFragment, activity.getSupportFragmentManager().findFragmentById(R.id.content_layout));
        assertEquals(7L, activity.commentsFragment.topicId);
    }

    @Test
    public void listsTheTopicsCommentsFromTheServerTheNewestFirst() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            TopicCommentsActivity activity = Robolectric.buildActivity(TopicCommentsActivity.class,
                    TopicCommentsActivity.createIntent(RuntimeEnvironment.getApplication(), 5101L)).setup().get();
            TopicCommentsFragment fragment = activity.commentsFragment;
            // The wait ends as soon as any comment arrives, or after 600 rounds.
            for (int i = 0; i < 600 && fragment.adapter.getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // One more idle lets the adapter apply updates posted after the data arrived.
            shadowOf(Looper.getMainLooper()).idle();

            // topics.json: 5101 by Lan has two comments, Kai's the later; Mo's, liked 12 times, also
            // heads the hot section; each section starts with its title.
            assertEquals("周末去看爆裂鼓手", fragment.post.getTitle());
            List<TopicComment> rows = fragment.adapter.getData();
            // Five rows are two section titles plus three comments: the hot comment at index 1 and
            // the two latest at indexes 3 and 4.
            assertEquals(5, rows.size());
            assertEquals("算我一个", rows.get(1).getText());
            assertEquals("Kai", rows.get(3).getAuthor().getNickName());
            // Row 4 has the same text as row 1, because the hot comment also appears in the latest
            // section.
            assertEquals("算我一个", rows.get(4).getText());
            // Item index 3 plus the header count gives the adapter position of Kai's comment, the
            // newest.
            int position = fragment.adapter.getHeaderCount() + 3;
            RecyclerViewHolder first = fragment.adapter.onCreateViewHolder(fragment.mRcView, fragment.adapter.getItemViewType(position));
            fragment.adapter.onBindViewHolder(first, position);
            // The bound row shows the comment text in its content_reply_tv view.
            assertEquals("周六晚上?", ((TextView) first.itemView.findViewById(R.id.content_reply_tv)).getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }

    @Test
    public void aRowReboundToAnAuthorWithoutACertificateLinkOpensNoLink() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            TopicCommentsActivity activity = Robolectric.buildActivity(TopicCommentsActivity.class,
                    TopicCommentsActivity.createIntent(RuntimeEnvironment.getApplication(), 5101L)).setup().get();
            TopicCommentsFragment fragment = activity.commentsFragment;
            for (int i = 0; i < 600 && fragment.adapter.getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Kai (row 3) carries a fan certificate with a link; Lan (row 4) has none.
            TopicComment certified = fragment.adapter.getData().get(3);
            certified.getAuthor().certificateIcon = "https://img.movieapp.example/cert.png";
            certified.getAuthor().certificateName = "Fan";
            certified.getAuthor().certificateRedirectUrl = "https://m.movieapp.example/cert";
            int position = fragment.adapter.getHeaderCount() + 3;
            RecyclerViewHolder row = fragment.adapter.onCreateViewHolder(fragment.mRcView, fragment.adapter.getItemViewType(position));
            // The same holder is bound to the certified row and then to the next row, whose author
            // has no certificate. The second bind must replace the link left over from the first.
            fragment.adapter.onBindViewHolder(row, position);
            fragment.adapter.onBindViewHolder(row, position + 1);

            row.itemView.findViewById(R.id.rl_true_love_tag).performClick();
            // No activity was started, so the tag click after the rebind opens no link.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
