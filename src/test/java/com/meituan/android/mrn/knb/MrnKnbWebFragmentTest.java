package com.meituan.android.mrn.knb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.sankuai.meituan.android.knb.listener.OnFinishHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// MRN's web page fragment as a page view hosts it: while hidden, the host's start, resume, pause and
// stop reach neither the page nor fail the fragment (the call is marked as made); shown again, the
// page resumes. Closing asks the page's finish handler first.
@RunWith(RobolectricTestRunner.class)
public class MrnKnbWebFragmentTest {

    @Test
    public void aHiddenPageSkipsTheHostLifecycleAndTheFinishHandlerKeepsItOpen() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        MrnKnbWebFragment fragment = new MrnKnbWebFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", "https://page.example/mrn");
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.knbWebCompat.getWebView());

        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        assertTrue(fragment.hidden);
        // the fragment's own skipped calls would fail the host here if they were not marked as made
        controller.pause().stop().start().resume();
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        assertFalse(fragment.hidden);

        // the default handler lets the page close its activity; a page view's handler may keep it
        fragment.setOnFinishHandler(new OnFinishHandler() {
            @Override
            public boolean onFinish() {
                return true;
            }
        });
        fragment.knbWebCompat.onBackPressed();
        assertFalse(activity.isFinishing());
        fragment.setOnFinishHandler(FragmentFinishHandler.INSTANCE);
        fragment.knbWebCompat.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
