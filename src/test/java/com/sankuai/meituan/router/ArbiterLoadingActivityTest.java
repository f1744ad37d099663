/*
 * Starts ArbiterLoadingActivity from link intents and checks how it routes them. It checks which
 * route handler it picks, the progress view it shows, and that it finishes itself. A
 * component-changed start must carry this install's intent key before its origin intent is
 * started. A shared StartedActivities recorder captures the starts, and the cached intent key is
 * restored after the test that changes it.
 */
package com.sankuai.meituan.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sankuai.movie.routerhandler.MovieHomePageRouterHandler;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The router's loading page, opened as the manifest registers it: a link is handed to the page route
// handler that the service loader registers for it; a start whose component was replaced is carried out
// only when it bears this install's intent key.
@RunWith(RobolectricTestRunner.class)
public class ArbiterLoadingActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test records only its own starts.
     */
    private final StartedActivities starts = StartedActivities.record();

    @Test
    public void linkGoesToItsRegisteredHandler() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/mine/voucher"))
                .setClass(app, ArbiterLoadingActivity.class);
        // Only create() runs: choosing the handler and handing the link over happen during
        // onCreate.
        ArbiterLoadingActivity page = Robolectric.buildActivity(ArbiterLoadingActivity.class, link).create().get();
        // The service loader maps /mine/voucher to MovieHomePageRouterHandler.
        assertTrue(page.pageHandler instanceof MovieHomePageRouterHandler);
        ViewGroup content = page.findViewById(android.R.id.content);
        LinearLayout layout = (LinearLayout) content.getChildAt(0);
        // While routing, the content shows a LinearLayout whose first child is a ProgressBar.
        assertTrue(layout.getChildAt(0) instanceof ProgressBar);
        assertEquals(link.getData(), page.routeIntent.getData());
        // The page finishes itself once the link is handed on.
        assertTrue(page.isFinishing());
    }

    @Test
    public void linkWithoutHandlerClosesThePage() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/no/such/page"))
                .setClass(app, ArbiterLoadingActivity.class);
        ArbiterLoadingActivity page = Robolectric.buildActivity(ArbiterLoadingActivity.class, link).create().get();
        assertNull(page.pageHandler);
        assertTrue(page.isFinishing());
        // When no handler matches, the page closes and starts nothing.
        assertNull(starts.next(page));
    }

    @Test
    public void replacedComponentStartsTheOriginalOnlyWithThisInstallsKey() {
        Application app = RuntimeEnvironment.getApplication();
        Intent origin = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/movie/actordetail?id=7"));
        // Saving the cached key and restoring it in finally stops the key made by putIntentKey
        // from leaking into other tests.
        String keyBefore = InstanceKeyStore.cachedKey;
        try {
            Intent forged = new Intent(app, ArbiterLoadingActivity.class)
                    .putExtra("componentChanged", true).putExtra("originIntent", origin).putExtra("intentKey", "not-this-install");
            ArbiterLoadingActivity rejected = Robolectric.buildActivity(ArbiterLoadingActivity.class, forged).create().get();
            assertTrue(rejected.isFinishing());
            // A wrong key makes the page close without starting the origin intent.
            assertNull(starts.next(rejected));

            Intent tagged = new Intent(app, ArbiterLoadingActivity.class)
                    .putExtra("componentChanged", true).putExtra("originIntent", origin);
            // putIntentKey adds this install's key to the intent, which is what the page checks
            // before it starts the origin.
            RouteIntentHelper.putIntentKey(app, tagged);
            ArbiterLoadingActivity page = Robolectric.buildActivity(ArbiterLoadingActivity.class, tagged).create().get();
            Intent started = starts.next(page);
            // What gets started is the origin intent's link, id query included.
            assertEquals(origin.getData(), started.getData());
            assertTrue(page.isFinishing());
        } finally {
            InstanceKeyStore.cachedKey = keyBefore;
        }
    }
}
