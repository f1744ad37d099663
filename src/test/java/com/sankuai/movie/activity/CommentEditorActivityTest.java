/*
 * Runs the comment editor end to end against a local ApiServer, after remapping the API base to
 * it. A five-character comment is refused with an alert. Checking the share box opens a chooser
 * whose text is the movie name and the comment. A longer comment is then posted and returned to
 * the caller with RESULT_OK. The finally block clears the saved mapping and stops the server, so
 * later tests see neither.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drarevel.android.common.model.UserComment;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentEditorActivityTest {

    @Test
    public void aTooShortCommentIsRefusedAndAValidOneIsSentAndReturned() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // The mapping is saved before the activity is built, so the editor's requests under
            // the API base go to the local server.
            new ServerHostMapping().map("https://api.movieapp.example/mmdb", server.url() + "/mmdb").save();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentEditorActivity.class)
                    .putExtra("movieId", 1206L).putExtra("movieName", "长河");
            CommentEditorActivity activity = Robolectric.buildActivity(CommentEditorActivity.class, intent).setup().get();
            ViewGroup bar = (ViewGroup) activity.getActionBar().getCustomView();
            TextView submit = (TextView) bar.getChildAt(bar.getChildCount() - 1);
            assertEquals(activity.getString(R.string.comment_submit), submit.getText().toString());

            EditText input = (EditText) activity.findViewById(R.id.comment);
            input.setText("short");
            ((RatingBar) activity.findViewById(R.id.rating_star)).setRating(4f);
            // The counter shows typed length over a 300-character limit: "short" has 5 characters,
            // giving "5/300".
            assertEquals("5/300", ((TextView) activity.findViewById(R.id.words_counter)).getText().toString());
            submit.performClick();
            // The refusal is an alert whose message is the too-short resource, and the activity
            // stays open afterwards.
            AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.comment_content_is_short),
                    shadowOf(refused).getMessage().toString());
            assertFalse(activity.isFinishing());

            input.setText("a quiet, moving film");
            // The share switch offers the movie's name and the comment to the apps that share text.
            CommentShareFragment share = (CommentShareFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.share_content);
            final List<Intent> started = new ArrayList<>();
            ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
                @Override
                public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                    started.add(intent);
                    return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
                }
            });
            ((CheckBox) share.getView()).setChecked(true);
            // Checking the box starts an ACTION_CHOOSER intent. Its EXTRA_INTENT holds the text
            // "name: comment".
            Intent chooser = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(started.size() - 1);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("长河: a quiet, moving film", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                    .getStringExtra(Intent.EXTRA_TEXT));

            submit.performClick();
            // The server's reply arrives asynchronously, so this loop alternates draining UI and
            // main-looper tasks with 50 ms sleeps until the activity finishes. It gives up after
            // 600 rounds, about 30 seconds of sleep.
            for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
                ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(activity.isFinishing());
            // The caller reads the result intent: a Serializable UserComment under "comment", and
            // a string resource id under "hint".
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            Intent result = shadowOf(activity).getResultIntent();
            UserComment sent = (UserComment) result.getSerializableExtra("comment");
            // comments.json's highest comment id is 4022: the server gives the new one the next.
            assertEquals(4023L, sent.getId());
            assertEquals("a quiet, moving film", sent.getContent());
            // The returned score echoes the 4-star rating set earlier, compared with zero
            // tolerance.
            assertEquals(4f, sent.getScore(), 0f);
            assertEquals(R.string.comment_submit_done, result.getIntExtra("hint", 0));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
