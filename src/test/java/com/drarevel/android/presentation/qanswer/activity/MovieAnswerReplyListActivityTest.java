/*
 * Checks that MovieAnswerReplyListActivity hands its link's id to QAAnswerReplyListFragment as
 * answerId, that tapping share before any answer has loaded starts nothing, and that a link
 * without id still builds the page. Starts are watched in two ways. An MTInstrumentation added
 * through ArbiterHook records every intent that passes execStartActivity, and Robolectric's shadow
 * keeps its own queue of started activities.
 */
package com.drarevel.android.presentation.qanswer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.presentation.qanswer.fragement.QAAnswerReplyListFragment;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MovieAnswerReplyListActivityTest {

    @Test
    public void theLinkListsTheRepliesOfItsAnswerAndShareWaitsForTheAnswer() {
        final List<Intent> started = new ArrayList<>();
        // Each intent is recorded in started and then passed to super, so starts still go through
        // as usual.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieAnswerReplyListActivity.class)
                .setData(Uri.parse("drarevel://www.drarevel.com/movie/answerreplylist?id=11"));
        MovieAnswerReplyListActivity activity = Robolectric.buildActivity(MovieAnswerReplyListActivity.class, intent).setup().get();

        QAAnswerReplyListFragment shown = (QAAnswerReplyListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.answerReplyListFragment);
        assertEquals(11L, shown.getArguments().getLong("answerId"));

        // The share item is clicked right after setup with no server mapped, so the answer cannot
        // have loaded yet.
        shadowOf(activity).clickMenuItem(R.id.action_share);

        assertTrue(started.isEmpty());
        // Both the hook's list and Robolectric's queue must be empty for the test to show that no
        // start happened by either path.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLinkWithoutAnIdStillListsTheRepliesPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieAnswerReplyListActivity.class)
                .setData(Uri.parse("drarevel://www.drarevel.com/movie/answerreplylist"));
        MovieAnswerReplyListActivity activity = Robolectric.buildActivity(MovieAnswerReplyListActivity.class, intent).setup().get();

        QAAnswerReplyListFragment shown = (QAAnswerReplyListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.answerReplyListFragment);
        // Bundle.getLong returns 0 for a missing key, so this passes whether the activity stores 0
        // or stores no answerId at all.
        assertEquals(0L, shown.getArguments().getLong("answerId"));
    }
}
