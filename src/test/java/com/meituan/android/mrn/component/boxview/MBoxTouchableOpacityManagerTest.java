/*
 * Checks the touchable-opacity view manager registered as MRNBoxTouchableOpacity. A view made by
 * the manager is pressed and released through synthetic touch events, and its alpha is read after
 * each step. The default held alpha is checked first. Then the page's activeOpacity prop replaces
 * it, and a later non-numeric value for that prop leaves the earlier number in effect.
 */
package com.meituan.android.mrn.component.boxview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.android.mrn.component.boxview.component.touchable.MBoxTouchableOpacityManager;
import com.meituan.android.mrn.component.boxview.component.touchable.MBoxTouchableOpacityView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MBoxTouchableOpacityManagerTest {

    /**
     * Sends one event of the given action at point (5, 5) through the view's normal dispatch, so
     * the view's own touch handling sets its alpha. The event is recycled after dispatch because
     * obtain may hand it out from a shared pool.
     */
    private static void touch(MBoxTouchableOpacityView view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 5, 5, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theBoxTouchableDimsToThePagesActiveOpacityWhileHeldAndIgnoresANonNumber() {
        Application app = RuntimeEnvironment.getApplication();
        MBoxTouchableOpacityManager manager = new MBoxTouchableOpacityManager();
        assertEquals("MRNBoxTouchableOpacity", manager.getName());
        MBoxTouchableOpacityView view = (MBoxTouchableOpacityView) manager.createViewInstance(
                new ThemedReactContext(new ReactApplicationContext(app), app));

        // Before the page sets one, the default active opacity
        touch(view, MotionEvent.ACTION_DOWN);
        assertEquals(0.2f, view.getAlpha(), 0f);
        // A cancel, not an up, ends the press here, and alpha still returns to 1.
        touch(view, MotionEvent.ACTION_CANCEL);
        assertEquals(1f, view.getAlpha(), 0f);

        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("activeOpacity", 0.6)));
        // This string arrives after 0.6, so the press below dimming to exactly 0.6 shows that the
        // non-number was ignored rather than applied.
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("activeOpacity", "dim")));
        touch(view, MotionEvent.ACTION_DOWN);
        assertEquals(0.6f, view.getAlpha(), 0f);
        touch(view, MotionEvent.ACTION_CANCEL);
        assertEquals(1f, view.getAlpha(), 0f);
    }
}
