package com.sankuai.movie.crashguard;

import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HandlerCallbackHookTest {

    @Test
    public void theAppsHookSwallowsACrashThatTheSystemSchedules() throws Exception {
        // The app puts the hook on the main thread's system handler while it starts.
        Object activityThread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Handler systemHandler = ReflectionHelpers.getField(activityThread, "mH");
        Handler.Callback callback = ReflectionHelpers.getField(systemHandler, "mCallback");
        assertTrue(callback instanceof HandlerCallbackHook);

        Object args = ReflectionHelpers.callStaticMethod(Class.forName("com.android.internal.os.SomeArgs"), "obtain");
        ReflectionHelpers.setField(args, "arg1", "can't deliver broadcast");
        // 134 is the system's "crash this app" message; its handling throws, and the hook keeps the app alive.
        Message crash = Message.obtain(systemHandler, 134, args);

        assertTrue(callback.handleMessage(crash));
    }
}
