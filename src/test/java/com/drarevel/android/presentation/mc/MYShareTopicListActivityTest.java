/*
 * Robolectric test of the topic-list share page's static launch helper. It captures the intent
 * launch builds, starts the page with that intent, and checks that the share fragment shown under
 * fragmentTag carries movie id 321. The intent is caught by an instrumentation hook, or read from
 * the host's shadow when the hook saw nothing.
 */
package com.drarevel.android.presentation.mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.drarevel.android.presentation.sharecard.impl.MYShareTopicListFragment;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MYShareTopicListActivityTest {

    @Test
    public void launchSharesTheTopicListOfTheMovie() {
        final List<Intent> started = new ArrayList<>();
        // Records every intent passing through startActivity, then lets the normal start go on.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).create().get();
        MYShareTopicListActivity.launch(321L, host);
        // Falls back to Robolectric's record of the host's started activities when the hook caught
        // no intent.
        Intent launched = started.isEmpty() ? shadowOf(host).getNextStartedActivity() : started.get(0);

        MYShareTopicListActivity activity = Robolectric.buildActivity(MYShareTopicListActivity.class, launched).create().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Idling above lets the fragment transaction run, so the fragment can be found under the
        // page's own tag.
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(activity.fragmentTag);
        assertTrue(shown instanceof MYShareTopicListFragment);
        // The fragment found by tag is the same object the page keeps as shareFragment.
        assertSame(activity.shareFragment, shown);
        assertEquals(321L, shown.getArguments().getLong("movie_id"));
    }
}
