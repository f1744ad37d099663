/*
 * Feeds the gesture manager hand-built touch streams and records, in order, what its scale and
 * drag listeners hear. setUp registers listeners that append to one shared list. Each test sends
 * events through touch, which builds a MotionEvent, stamps it 16 ms after the previous one, passes
 * it to onTouchEvent and recycles it. pinchTo supplies the common two-finger spread. One test
 * compares the whole callback list; the other checks isPointerAllowed on the rotate and drag
 * detectors before and during a pinch.
 */
package com.sankuai.meituan.mapsdk.core.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// The map SDK's gesture manager: two fingers spreading apart make a pinch that begins, scales up
// and ends when a finger lifts, and no drag while two fingers are down; a gesture type that shares
// an exclusive set with a pinch in progress is refused.
@RunWith(RobolectricTestRunner.class)
public class AndroidGesturesManagerTest {
    /**
     * Shared record of every callback in arrival order. JUnit builds a new test instance for each
     * test method, so each test starts with this list empty.
     */
    private final List<String> heard = new ArrayList<>();
    private AndroidGesturesManager manager;

    @Before
    public void setUp() {
        // Built on the Robolectric application, so the manager gets a real Context without a
        // device.
        manager = new AndroidGesturesManager(RuntimeEnvironment.getApplication());
        manager.addScaleListener(new ScaleGestureHandler.OnScaleListener() {
            @Override
            public boolean onScale(ScaleGestureHandler handler) {
                // The factor is written into the entry so the expected list can pin its value. The
                // asserted 1.25 equals the final step's finger span of 200 (50 to 250) divided by
                // the previous span of 160 (70 to 230).
                heard.add("scale " + handler.getScaleFactor());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureHandler handler) {
                heard.add("begin");
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureHandler handler, float velocityX, float velocityY) {
                heard.add("end");
            }
        });
        // Both drag callbacks add the same word, so any drag at all shows up in the list. The
        // first test's expected list has no such entry.
        manager.dragDetector.setListener(new MoveGestureDetector.MoveListener() {
            @Override
            public boolean onMoveBegin(MoveGestureDetector detector) {
                heard.add("drag");
                return true;
            }

            @Override
            public boolean onMove(MoveGestureDetector detector, float distanceX, float distanceY) {
                heard.add("drag");
                return true;
            }

            @Override
            public void onMoveEnd(MoveGestureDetector detector, float velocityX, float velocityY) {
            }
        });
    }

    @Test
    public void spreadingTwoFingersPinchesWithoutDragging() {
        pinchTo(50, 250);
        // Lifts finger 1. Its index sits in the action's pointer-index bits, and the event still
        // reports both pointers, as Android does for a pointer-up. The last finger then leaves
        // with a plain ACTION_UP.
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 250);
        touch(MotionEvent.ACTION_UP, 50);
        // Exactly one begin, one scale and one end, in that order, and no drag entry while two
        // fingers were down.
        assertEquals(Arrays.asList("begin", "scale 1.25", "end"), heard);
    }

    @Test
    public void exclusiveGestureIsRefusedWhilePinching() {
        // The only exclusive set given, holding ids 1 and 2.
        Set<Integer> scaleAndRotate = new HashSet<>(Arrays.asList(1, 2));
        manager.setExclusiveIdSets(Collections.singletonList(scaleAndRotate));
        // A rotate listener that accepts every callback, so the rotate detector has a listener
        // while the pinch runs.
        manager.addRotateListener(new RotateGestureDetector.RotateListener() {
            @Override
            public boolean onRotateBegin(RotateGestureDetector detector) {
                return true;
            }

            @Override
            public boolean onRotate(RotateGestureDetector detector, float sinceLast, float sinceFirst) {
                return true;
            }

            @Override
            public void onRotateEnd(RotateGestureDetector detector, float velocityX, float velocityY) {
            }
        });
        // Before any touch, nothing is in progress, so the rotate detector still accepts 2.
        assertTrue(manager.rotateDetector.isPointerAllowed(2));
        pinchTo(50, 250);
        assertTrue(manager.scaleDetector.isInProgress());
        // With the pinch under way, 2 is refused because it shares the exclusive set.
        assertFalse(manager.rotateDetector.isPointerAllowed(2));
        // 13 lies outside the set {1, 2}, so the drag detector still accepts it during the pinch.
        assertTrue(manager.dragDetector.isPointerAllowed(13));
    }

    // finger 0 down at x 100, finger 1 at x 200, then both move apart in three steps to the given x
    private void pinchTo(float left, float right) {
        // Finger 0 alone, at x 100.
        touch(MotionEvent.ACTION_DOWN, 100);
        // Finger 1 joins at x 200, so the starting span is 100.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200);
        // The fingers spread in steps: spans of 120, then 160, then right minus left.
        touch(MotionEvent.ACTION_MOVE, 90, 210);
        touch(MotionEvent.ACTION_MOVE, 70, 230);
        touch(MotionEvent.ACTION_MOVE, left, right);
    }

    /**
     * A clock shared by every touch call in one test. It starts at 0 and grows by 16 before each
     * event, so event times always increase.
     */
    private long time;

    private void touch(int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Each pointer's id equals its index, so a finger keeps the same id from one event to
            // the next, whatever the pointer count.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            // Every finger sits on y 300, so the span between fingers is only their x distance.
            coords[i].y = 300;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        time += 16;
        // Arguments after the coordinates: metaState 0, buttonState 0, x and y precision 1,
        // deviceId 0, edgeFlags 0, source 0, flags 0. Down time stays at 0 for every event.
        MotionEvent event = MotionEvent.obtain(0, time, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        manager.onTouchEvent(event);
        // The event goes back to the pool right after onTouchEvent returns, so it is valid only
        // during that call.
        event.recycle();
    }
}
