/*
 * Robolectric tests for the single-video page. Three build it from links and check the channel,
 * video id and backToUser flag it reads, or that it finishes when the id is missing or not a
 * number. The fourth signs user 3002 in, maps the API host to a local ApiServer, opens the comment
 * panel over the page, and types and submits a reply. It then polls until the panel's comment list
 * holds the new comment as its first row and that row is laid out. Sign-in and host mapping are
 * undone in finally.
 */
package com.drarevel.android.presentation.littlevideo.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevel.android.presentation.littlevideo.modle.VideoComment;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LittleVideoSingleActivityTest {

    @Test
    public void readsTheVideoFromItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LittleVideoSingleActivity.class)
                .setData(Uri.parse("movie://www.movie.example/littlevideo/single?feedchannelid=5&id=12&backToUser=false&videourl="
                        + Uri.encode("https://video.example/12.mp4")));
        LittleVideoSingleActivity activity = Robolectric.buildActivity(LittleVideoSingleActivity.class, intent).create().get();

        // feedchannelid 5 reaches feedChannelId, id 12 becomes the long videoId, and backToUser
        // reads false.
        assertEquals(5, activity.feedChannelId);
        assertEquals(12L, activity.videoId);
        assertFalse(activity.backToUser);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closesWithoutAVideo() {
        // A link with a channel but no id makes the page finish.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LittleVideoSingleActivity.class)
                .setData(Uri.parse("movie://www.movie.example/littlevideo/single?feedchannelid=5"));
        LittleVideoSingleActivity activity = Robolectric.buildActivity(LittleVideoSingleActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesOnAVideoIdThatIsNotANumber() {
        // id=12a is not a number, so the page finishes even though a video URL is given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LittleVideoSingleActivity.class)
                .setData(Uri.parse("movie://www.movie.example/littlevideo/single?feedchannelid=5&id=12a&videourl="
                        + Uri.encode("https://video.example/12.mp4")));
        LittleVideoSingleActivity activity = Robolectric.buildActivity(LittleVideoSingleActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCommentSentFromTheVideosCommentPanelHeadsItsList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            // User 3002 and token tk-3002 are stored in both account stores so the panel's post is
            // sent as a signed-in user.
            User user = new User();
            user.id = 3002L;
            user.token = "tk-3002";
            AccountService.getInstance().saveUserId(3002L);
            UserCenter.getInstance(app).saveUser(user);
            Intent intent = new Intent(app, LittleVideoSingleActivity.class)
                    .setData(Uri.parse("movie://www.movie.example/littlevideo/single?feedchannelid=5&id=12&backToUser=false&videourl="
                            + Uri.encode("https://video.example/12.mp4")));
            LittleVideoSingleActivity activity = Robolectric.buildActivity(LittleVideoSingleActivity.class, intent).setup().get();
            // as the video page's comment button opens the panel
            CommentDialog panel = CommentDialog.newInstance();
            Bundle bundle = new Bundle();
            // video_id 12 matches the page's video, and com_num passes a comment count of zero.
            bundle.putLong("video_id", 12L);
            bundle.putInt("com_num", 0);
            panel.setArguments(bundle);
            panel.show(activity.getSupportFragmentManager(), CommentDialog.TAG);
            // Idling lets the dialog's show transaction run, so its child fragment is attached
            // before it is looked up in comment_list_container.
            shadowOf(Looper.getMainLooper()).idle();
            LittleVideoCommentFragment list = (LittleVideoCommentFragment) panel.getChildFragmentManager().findFragmentById(R.id.comment_list_container);

            ((EditText) panel.getView().findViewById(R.id.reply_edit)).setText("Loved the last shot");
            // Submitting sends the text to the local server, and the new row arrives later, hence
            // the polling below.
            panel.getView().findViewById(R.id.reply_submit).performClick();
            // Waits up to 600 rounds of 50 ms until the adapter holds any data; null and empty
            // both mean the list has not loaded yet.
            for (int i = 0; i < 600 && (list.adapter.getData() == null || list.adapter.getData().isEmpty()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            // The comment is posted on the video by the signed-in user (users.json: nightshow).
            List<VideoComment> rows = list.adapter.getData();
            // The new comment heads the list and carries the submitted text.
            assertEquals("Loved the last shot", rows.get(0).getText());
            assertEquals("nightshow", rows.get(0).getAuthor().getNickName());
            // the panel's reply box and its list's new row stand at a real size
            for (int i = 0; i < 600 && list.recyclerView.findViewById(R.id.comment_content) == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // The text view comes from a bound row on screen, so this checks the view as well as
            // the adapter's data.
            TextView row = list.recyclerView.findViewById(R.id.comment_content);
            assertEquals("Loved the last shot", row.getText().toString());
            // Non-zero heights show that the row, the reply box and the submit button were laid
            // out, not merely created.
            assertTrue(row.getHeight() > 0 && panel.getView().findViewById(R.id.reply_edit).getHeight() > 0
                    && panel.getView().findViewById(R.id.reply_submit).getHeight() > 0);
        } finally {
            new ServerHostMapping().clear().save();
            // Signs out after the mapping is cleared, then the server is stopped.
            UserCenter.getInstance(app).positiveLogout();
            server.stop();
        }
    }
}
