/*
 * Tests how a page adds a calendar event through the dispatcher: the JSON parameters become an
 * insert intent for the system calendar editor, started by the container's screen. The Screen type
 * keeps the result callback the API hands it and starts the intent for a result, and the test
 * later calls that callback itself in place of the editor returning. Each test starts recording
 * before it dispatches, then idles the main looper so queued work runs before the started intent
 * is read. Times given in seconds reach the intent in milliseconds, a start after the end is
 * refused before any editor opens, and an unknown repeat interval gives a monthly rule.
 */
package com.meituan.msi.api.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;

import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.context.ActivityContext;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.view.PageEventManager;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalendarApiTest {
    /**
     * Keeps the last success and the last failure apart, so a test can check that only one side
     * answered.
     */
    static final class Answers implements ApiCallback<ApiResponse> {
        ApiResponse ok;
        ApiResponse failed;
        public void onSuccess(ApiResponse r) { ok = r; }
        public void onFailure(ApiResponse r) { failed = r; }
    }

    // the container's screen starts an activity for a result and hands the result back
    static final class Screen extends ActivityContext {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        /**
         * Null until the API starts an intent for a result, so the editor's return can only be
         * played after the start.
         */
        ActivityResultCallback waiting;
        public Activity getActivity() { return activity; }
        public Context getContext() { return activity.getApplicationContext(); }
        /**
         * Stores the callback before starting, so it is in place by the time the test answers for
         * the editor.
         */
        public void onActivityResult(int code, Intent intent, ActivityResultCallback callback) {
            waiting = callback;
            activity.startActivityForResult(intent, code);
        }
    }

    @Test
    public void aPageAddsAnEventThroughTheSystemCalendarEditor() {
        // Recording starts before the dispatch, so the editor start made during invoke is
        // captured.
        StartedActivities starts = StartedActivities.record();
        Screen screen = new Screen();
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(screen, null, null, null), null);
        Answers added = new Answers();
        // Start and end are in seconds: start 1800000000 and end 1800009000, nine thousand seconds
        // apart.
        dispatcher.invoke("default", "addPhoneCalendar", "mrn", "{\"title\":\"Dune, hall 2\",\"startTime\":1800000000,"
                + "\"endTime\":1800009000,\"location\":\"hall 2\",\"switchToCalendar\":true}", added);
        // Idling the main looper runs queued work, so any start posted there has happened before
        // the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // next gives the next intent started from this activity, or null once none is left, which
        // the refusal test relies on.
        Intent editor = starts.next(screen.activity);
        assertEquals(Intent.ACTION_INSERT, editor.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, editor.getData());
        assertEquals("Dune, hall 2", editor.getStringExtra(CalendarContract.Events.TITLE));
        // Each time is multiplied by 1000: 1800000000 s becomes 1800000000000 ms, and the end
        // 1800009000 becomes 1800009000000.
        assertEquals(1800000000000L, editor.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(1800009000000L, editor.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        // No answer yet: the page is answered only after the editor's result comes back.
        assertNull(added.ok);

        // the editor's result, whatever it is, counts as added
        screen.waiting.onActivityResult(Activity.RESULT_CANCELED, null);
        // Idling again lets any work queued by the result run before the answer is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(added.failed);
        // Code 0 means success, so even a cancelled editor result is answered with an
        // AddPhoneCalendarResponse.
        assertEquals(0, added.ok.code);
        assertTrue(added.ok.data instanceof AddPhoneCalendarResponse);
    }

    // An event that ends before it starts is refused before any editor opens.
    @Test
    public void anEventEndingBeforeItStartsIsRefused() {
        StartedActivities starts = StartedActivities.record();
        Screen screen = new Screen();
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(screen, null, null, null), null);
        Answers refused = new Answers();
        // The times are swapped from the first test, so start 1800009000 is greater than end
        // 1800000000.
        dispatcher.invoke("default", "addPhoneCalendar", "mrn", "{\"title\":\"Dune, hall 2\",\"startTime\":1800009000,"
                + "\"endTime\":1800000000,\"switchToCalendar\":true}", refused);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(refused.ok);
        // The refusal comes only through onFailure, with code 400 and a message that names both
        // fields.
        assertEquals(400, refused.failed.code);
        assertEquals("param error: param.startTime need to be less than param.endTime", refused.failed.message);
        // No intent was started, because the check runs before the editor would open.
        assertNull(starts.next(screen.activity));
    }

    // A repeat interval the rule has no word for repeats monthly, as a missing one does.
    @Test
    public void aRepeatEventWithAnUnknownIntervalRepeatsMonthly() {
        StartedActivities starts = StartedActivities.record();
        Screen screen = new Screen();
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(screen, null, null, null), null);
        // The answer is ignored; only the rrule extra of the started intent, read under the plain
        // key rrule, is checked.
        dispatcher.invoke("default", "addPhoneRepeatCalendar", "mrn", "{\"title\":\"Dune, hall 2\",\"startTime\":1800000000,"
                + "\"endTime\":1800009000,\"repeatInterval\":\"hour\",\"switchToCalendar\":true}", new Answers());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FREQ=MONTHLY", starts.next(screen.activity).getStringExtra("rrule"));
    }
}
