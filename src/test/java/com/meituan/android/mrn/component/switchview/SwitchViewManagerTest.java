package com.meituan.android.mrn.component.switchview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SwitchViewManagerTest {

    private static boolean press(SwitchView view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        try {
            return view.dispatchTouchEvent(down);
        } finally {
            down.recycle();
        }
    }

    @Test
    public void theSwitchTakesItsPropsFromThePageAndAnswersAPressOnlyWhileEnabled() {
        Application app = RuntimeEnvironment.getApplication();
        SwitchViewManager manager = new SwitchViewManager();
        assertEquals("MRNSwitchView", manager.getName());
        SwitchView view = manager.createViewInstance(new ThemedReactContext(new ReactApplicationContext(app), app));

        // The props as React Native hands them over from the page
        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("value", true, "onTintColor", 0xFF00AA00)));
        assertTrue(view.checked);
        assertEquals(1f, view.slideProgress, 0f);
        assertEquals(0xFF00AA00, view.onTintColor);

        // A finger down on the checked switch draws the thumb back from its stretched state
        assertTrue(press(view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0f, view.pressProgress, 0f);
        assertTrue(view.checked);
        // A scrolling parent that takes the gesture over sends a cancel: the switch is drawn at rest
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0);
        view.dispatchTouchEvent(cancel);
        cancel.recycle();
        assertEquals(1f, view.pressProgress, 0f);
        assertTrue(view.checked);

        manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("disabled", true, "value", false)));
        assertFalse(view.checked);
        assertEquals(0.3f, view.getAlpha(), 0f);
        // A disabled switch takes no touch, so no release ever reaches it
        assertFalse(press(view));
    }
}
