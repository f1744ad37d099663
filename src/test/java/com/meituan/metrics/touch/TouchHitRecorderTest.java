/*
 * Sends touch events through the shared touch dispatcher and reads them back as JSON from the
 * recorder singleton that the dispatcher feeds. Each test follows the same order: touches go in,
 * archiveScrollHitEvents() files the gesture, and the history and response JSON are built. The
 * recorder is one process-wide instance. Its state lives past each test and is emptied in
 * tearDown.
 */
package com.meituan.metrics.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.meituan.metrics.window.TouchEventDispatcher2;

/**
 * A window's touches, as the touch dispatcher hands them on, are kept by the touch recorder with
 * their raw window points: the scroll-hit history reports where the finger went down and where it
 * was lifted, and the response record where it was lifted.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchHitRecorderTest {

    /**
     * The same singleton that the dispatcher writes to, so this test sees exactly what the
     * dispatcher recorded.
     */
    private final TouchHitRecorder recorder = TouchHitRecorder.getInstance();

    @After
    public void tearDown() {
        // Both stores are emptied after each test, so a later test's counts (such as a history
        // length of 1) don't include gestures left over from earlier tests.
        recorder.clearAll();
        recorder.responseEvents.clear();
    }

    /**
     * Down time and event time are both now, with meta state 0. With no location offset applied,
     * the event's raw point equals the given x and y, and the window-point asserts compare against
     * those values.
     */
    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void windowTouchesKeepTheirRawPoints() throws Exception {
        // A real, set-up activity gives the dispatcher a window to attribute the touches to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        TouchEventDispatcher2 dispatcher = TouchEventDispatcher2.getInstance();
        // One down followed by one up makes a single gesture, going down at (12, 34) and lifting
        // at (56, 78).
        dispatcher.onTouchEvent(activity, event(MotionEvent.ACTION_DOWN, 12f, 34f));
        dispatcher.onTouchEvent(activity, event(MotionEvent.ACTION_UP, 56f, 78f));
        // The history is read only after this call has archived the finished gesture.
        recorder.archiveScrollHitEvents();

        JSONArray history = recorder.buildScrollHitHistoryJson();
        assertEquals(1, history.length());
        JSONObject gesture = history.getJSONObject(0);
        // A delta of 0.01 allows for the float-to-double conversion of the stored points.
        assertEquals(12.0, gesture.getJSONObject("touchDownInWindow").getDouble("x"), 0.01);
        assertEquals(34.0, gesture.getJSONObject("touchDownInWindow").getDouble("y"), 0.01);
        assertEquals(56.0, gesture.getJSONObject("touchUpInWindow").getDouble("x"), 0.01);
        assertEquals(78.0, gesture.getJSONObject("touchUpInWindow").getDouble("y"), 0.01);

        // The response record holds the lift point (56, 78), not the down point (12, 34).
        JSONObject response = recorder.buildResponseJson();
        assertTrue(response.has("touchInWindow"));
        assertEquals(56.0, response.getJSONObject("touchInWindow").getDouble("x"), 0.01);
        assertEquals(78.0, response.getJSONObject("touchInWindow").getDouble("y"), 0.01);
    }

    // Once the history is full, the oldest gesture makes room for the newest.
    @Test
    public void aFullHistoryKeepsTheNewestGesture() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TouchEventDispatcher2 dispatcher = TouchEventDispatcher2.getInstance();
        // Two gestures more than the history holds, so the cap is passed more than once. Gesture i
        // touches down and lifts at (i, i), so each entry's x identifies the gesture.
        int gestures = TouchHitRecorder.maxHistorySize + 2;
        for (int i = 1; i <= gestures; i++) {
            dispatcher.onTouchEvent(activity, event(MotionEvent.ACTION_DOWN, i, i));
            dispatcher.onTouchEvent(activity, event(MotionEvent.ACTION_UP, i, i));
            recorder.archiveScrollHitEvents();
        }

        JSONArray history = recorder.buildScrollHitHistoryJson();
        // The last entry has to be the final gesture, whose x equals gestures. This shows the
        // overflow removed older entries instead of refusing the newest one.
        JSONObject newest = history.getJSONObject(history.length() - 1);
        assertEquals(gestures, newest.getJSONObject("touchDownInWindow").getDouble("x"), 0.01);
    }
}
