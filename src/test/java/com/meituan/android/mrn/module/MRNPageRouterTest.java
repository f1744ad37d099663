/*
 * Drives MRNPageRouter against a Robolectric activity that the context override hands out as the
 * current page, and records each started intent with StartedActivities. The first test calls
 * openUrl, startActivityForResult, openUrlWithResult, setResult and backPressed in that order and
 * checks each recorded start or the activity's result. The second test installs a
 * PageRouterDelegate and checks that the start and result calls go to it, while openUrl and
 * backPressed leave the activity alone.
 */
package com.meituan.android.mrn.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.meituan.android.mrn.container.ActivityPromiseRegistry;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

// MRN's page router as a page's JS calls it: links open in this app with the page's data as query
// parameters, a start for result carries the data and the request code, the current page sets its
// result and closes; a host's delegate takes the starts in its place.
@RunWith(RobolectricTestRunner.class)
public class MRNPageRouterTest {

    /**
     * A custom-scheme link with two query parameters; the mrn_biz check below shows existing
     * parameters survive the added page data.
     */
    private static final String URL = "acmemovie://www.acme.example/mrn?mrn_biz=movie&mrn_entry=detail";

    @Test
    public void opensStartsSetsTheResultAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MRNPageRouter router = new MRNPageRouter(pageContext(activity));
        assertEquals("MRNPageRouter", router.getName());
        // Captures activity starts from this point on; next and nextForResult return them in the
        // order they were made.
        StartedActivities starts = StartedActivities.record();

        // The int 42 in the map becomes the query value "42" on the opened link.
        router.openUrl(URL, JavaOnlyMap.of("movieId", 42));
        Intent opened = starts.next(activity);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("movie", opened.getData().getQueryParameter("mrn_biz"));
        assertEquals("42", opened.getData().getQueryParameter("movieId"));
        // The intent is limited to the app's own package, so the link opens in this app and
        // nowhere else.
        assertEquals(activity.getPackageName(), opened.getPackage());

        // The data string is passed unchanged as the "data" extra, together with the caller's
        // request code 5.
        router.startActivityForResult(URL, "{\"a\":1}", 5);
        ShadowActivity.IntentForResult forResult = starts.nextForResult(activity);
        assertEquals(5, forResult.requestCode);
        assertEquals("{\"a\":1}", forResult.intent.getStringExtra("data"));

        Promise promise = new PromiseImpl(null, null);
        // No request code is given here: the router starts with code 1 and files the promise under
        // the activity in ActivityPromiseRegistry, where unregister returns that same promise.
        router.openUrlWithResult(URL, null, promise);
        assertEquals(1, starts.nextForResult(activity).requestCode);
        assertSame(promise, ActivityPromiseRegistry.unregister(activity));

        // The JSON goes into the "resultData" extra with RESULT_OK; setting the result alone does
        // not close the page.
        router.setResult("{\"picked\":3}");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("{\"picked\":3}", shadowOf(activity).getResultIntent().getStringExtra("resultData"));
        assertFalse(activity.isFinishing());
        // Only backPressed finishes the current activity.
        router.backPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aHostDelegateTakesTheStartsAndOpenUrlDoesNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MRNPageRouter router = new MRNPageRouter(pageContext(activity));
        final List<String> calls = new ArrayList<>();
        // Each delegate method records a tagged string, so the list shows which calls arrived and
        // in what order.
        router.setPageRouter(new PageRouterDelegate() {
            public void startActivity(String url, String data) {
                calls.add("start " + url);
            }

            public void startActivityForResult(String url, String data, int requestCode) {
                calls.add("forResult " + requestCode);
            }

            public void setResult(String data) {
                calls.add("result " + data);
            }
        });
        StartedActivities starts = StartedActivities.record();

        router.openUrl(URL, null);
        router.startActivity(URL, null);
        router.startActivityForResult(URL, null, 9);
        router.setResult("x");
        router.backPressed();
        // A null here shows the router started nothing on the activity once the delegate was set.
        assertNull(starts.next(activity));
        // Neither openUrl nor backPressed adds an entry; only startActivity,
        // startActivityForResult and setResult reach the delegate.
        assertEquals("[start " + URL + ", forResult 9, result x]", calls.toString());
        assertFalse(activity.isFinishing());
    }

    /**
     * The router takes its page from getCurrentActivity, so this override ties it to the test
     * activity.
     */
    private static ReactApplicationContext pageContext(final Activity activity) {
        return new ReactApplicationContext(RuntimeEnvironment.getApplication()) {
            @Override
            public Activity getCurrentActivity() {
                return activity;
            }
        };
    }
}
