/*
 * Checks the touch interceptor manager, registered as MRNTouchInterceptorView. Each probe feeds
 * the layout a down at the origin and one move, then reads whether the move is intercepted.
 * Interception stays off until enableIntercept is set, and after that only steep downward drags
 * are taken.
 */
package com.meituan.android.mrn.component.pullslidepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullSlidePageManagerTest {

    private static boolean intercepts(PullSlideLayout view, float dx, float dy) {
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
        // The move comes 10 ms after the down at (dx, dy), and since the down is at the origin, dx
        // and dy are the whole drag.
        MotionEvent move = MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, dx, dy, 0);
        try {
            view.onInterceptTouchEvent(down);
            return view.onInterceptTouchEvent(move);
        } finally {
            down.recycle();
            move.recycle();
        }
    }

    @Test
    public void touchInterceptorTakesOnlyClearlyDownwardDragsOnceThePageEnablesIt() {
        Application app = RuntimeEnvironment.application;
        PullSlidePageManager manager = new PullSlidePageManager();
        assertEquals("MRNTouchInterceptorView", manager.getName());
        PullSlideLayout view = manager.createViewInstance(new ThemedReactContext(new ReactApplicationContext(app), app));

        // off until the page sets enableIntercept
        assertFalse(intercepts(view, 10, 30));

        manager.setEnableIntercept(view, true);
        assertTrue(intercepts(view, 10, 30));
        assertTrue(view.intercepting);
        // a new gesture starts uncaught; not twice as vertical as horizontal, or upward: left to the children
        assertFalse(intercepts(view, 16, 30));
        // The new down cleared the flag left set by the previous gesture.
        assertFalse(view.intercepting);
        // A straight upward drag is refused as well.
        assertFalse(intercepts(view, 0, -30));
    }
}
