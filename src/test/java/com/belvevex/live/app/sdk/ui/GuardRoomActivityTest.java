/*
 * Two tests open the same page through open(). Each registers a Requests subscriber before
 * building the page, so a request posted during setup is caught. The first checks the request
 * bounds and the back button's result, and the second clears the active network before opening.
 * Each unregisters its subscriber and destroys the page in finally, because the bus outlives the
 * test.
 */
package com.belvevex.live.app.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.belvevex.live.R;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.room.net.event.GuardListRequest;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

// The room's guard list, opened as the manifest registers it with the extras it reads: it asks the
// live bus for the first fifteen guards and its back button answers RESULT_OK, on which the guard
// board reloads; offline it asks nothing and shows the network error.
@RunWith(RobolectricTestRunner.class)
public class GuardRoomActivityTest {

    /**
     * Collects each GuardListRequest posted on the bus while this subscriber is registered.
     */
    public static class Requests {
        final List<GuardListRequest> seen = new ArrayList<>();

        @Subscribe
        public void onEvent(GuardListRequest request) {
            seen.add(request);
        }
    }

    /**
     * Builds the page and runs it through create, start and resume, with extras under the exact
     * keys the page reads.
     */
    private static ActivityController<GuardRoomActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuardRoomActivity.class)
                .putExtra("user_naem", "anchor").putExtra("isAnchor", false);
        return Robolectric.buildActivity(GuardRoomActivity.class, intent).setup();
    }

    @Test
    public void asksForTheFirstGuardsAndAnswersOkOnBack() {
        Requests requests = new Requests();
        // Registered before open(), since the page posts its request while it is being set up.
        EventBusHelper.getInstance().register(requests);
        ActivityController<GuardRoomActivity> page = null;
        try {
            page = open();
            // One request with start 0 and end 15 is the first page of fifteen guards.
            assertEquals(1, requests.seen.size());
            assertEquals(0, requests.seen.get(0).start);
            assertEquals(15, requests.seen.get(0).end);
            assertEquals(View.GONE, page.get().findViewById(R.id.rl_network).getVisibility());

            // Passing null as the view works because the handler never touches its argument, as
            // this call shows.
            page.get().onLeftBtnClick(null);
            assertEquals(Activity.RESULT_OK, shadowOf(page.get()).getResultCode());
            assertTrue(page.get().isFinishing());
        } finally {
            EventBusHelper.getInstance().unregister(requests);
            if (page != null) {
                page.pause().stop().destroy();
            }
        }
    }

    @Test
    public void offlineShowsTheNetworkErrorWithoutAsking() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the page's connectivity check sees the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Requests requests = new Requests();
        EventBusHelper.getInstance().register(requests);
        ActivityController<GuardRoomActivity> page = null;
        try {
            page = open();
            // Zero requests shows the connectivity check comes before any post to the bus.
            assertEquals(0, requests.seen.size());
            assertEquals(View.VISIBLE, page.get().findViewById(R.id.rl_network).getVisibility());
        } finally {
            EventBusHelper.getInstance().unregister(requests);
            if (page != null) {
                page.pause().stop().destroy();
            }
        }
    }
}
