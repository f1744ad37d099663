/*
 * Feeds hand-built MotionEvents into an AndroidGesturesManager and records what its scale and move
 * listeners report. A helper turns a list of x positions into one event with one finger per
 * position, all at y 300 and 16 ms apart, so each test reads as a touch script. The recorded
 * strings are compared with an expected list.
 */
package com.meituan.mtmap.mtsdk.core.gesture;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The renderer's gesture manager: two fingers spreading apart make a pinch that begins, scales up
// and ends when a finger lifts, and no drag while two fingers are down; after a cancelled
// two-finger touch, one finger drags again.
@RunWith(RobolectricTestRunner.class)
public class AndroidGesturesManagerTest {
    /**
     * Shared by both listeners, so scale and drag callbacks are kept in one ordered list.
     */
    private final List<String> heard = new ArrayList<>();
    private AndroidGesturesManager manager;
    /**
     * Event time in ms, raised by 16 on each touch. It starts at 0 in every test because JUnit
     * creates a new instance for each test.
     */
    private long time;

    @Before
    public void setUp() {
        manager = new AndroidGesturesManager(RuntimeEnvironment.getApplication());
        // Scale factors are recorded as text, so the assertion matches the exact float the
        // detector gave.
        manager.addScaleListener(new ScaleGestureDetector.ScaleListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                heard.add("begin");
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                heard.add("scale " + detector.getScaleFactor());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector, float velocityX, float velocityY) {
                heard.add("end");
            }
        });
        // moveDetector is a field of the manager, so its listener is set directly. Both begin and
        // move record "drag", so one entry means a drag began or moved.
        manager.moveDetector.setListener(new MoveGestureDetector.MoveListener() {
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
        touch(MotionEvent.ACTION_DOWN, 100);
        // The pointer-index bits hold 1, so the second finger, at x 200, is the one going down.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200);
        touch(MotionEvent.ACTION_MOVE, 90, 210);
        touch(MotionEvent.ACTION_MOVE, 70, 230);
        touch(MotionEvent.ACTION_MOVE, 50, 250);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 250);
        touch(MotionEvent.ACTION_UP, 50);
        // spans 120, 160 (begins: 40 past the 16 px threshold), 200 (1.25 times 160)
        assertEquals(Arrays.asList("begin", "scale 1.25", "end"), heard);
    }

    @Test
    public void oneFingerDragsAfterACancelledTwoFingerTouch() {
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200);
        // The cancel comes while both fingers are down. The later single-finger touch must not be
        // treated as part of the pinch.
        touch(MotionEvent.ACTION_CANCEL, 100, 200);
        touch(MotionEvent.ACTION_DOWN, 100);
        // A 50 px move, from x 100 to 150, gives the single drag entry.
        touch(MotionEvent.ACTION_MOVE, 150);
        assertEquals(Arrays.asList("drag"), heard);
    }

    /**
     * Builds one event whose pointer ids equal their index in xs. Pressure and size are 1 and y is
     * fixed, so only x changes from event to event.
     */
    private void touch(int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 300;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        time += 16;
        // After the coords come metaState 0, buttonState 0, x and y precision 1, deviceId 0,
        // edgeFlags 0, source 0 and flags 0.
        MotionEvent event = MotionEvent.obtain(0, time, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        manager.onTouchEvent(event);
        // The event came from obtain's pool, so it is recycled once the manager returns; the
        // manager must not keep it.
        event.recycle();
    }
}
