/*
 * Calls OnWindowInfoChangedEvent's checkWindowInfo by hand on an MsiPage whose request carries a
 * container bound to the page's activity, and collects what it dispatches in a Sink. A check made
 * before subscribing and before setting the page dispatches to no one. After both, a check reports
 * once, and a repeat with nothing changed reports nothing. Switching the Robolectric qualifiers to
 * landscape makes the next check report again with the new orientation.
 */
package com.meituan.msi.module;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.msi.MsiPage;
import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.api.systeminfo.WindowInfoChangeResponse;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.EventType;
import com.meituan.msi.context.ActivityContext;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.dispather.EventDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A page subscribed to window changes hears onWindowInfoChange only when the window changed. */
@RunWith(RobolectricTestRunner.class)
public class OnWindowInfoChangedEventTest {
    /**
     * Collects every dispatched event in order, so both counts and payloads can be asserted.
     */
    static final class Sink extends EventDispatcher {
        final List<BroadcastEvent> events = new ArrayList<>();
        public void dispatchInner(String name, String data) { }
        public void dispatch(EventType type, String scope, String name, BroadcastEvent event) { events.add(event); }
    }

    @Test
    public void aChangedWindowIsToldOnceAndAnUnchangedOneNot() {
        final MsiPage page = new MsiPage();
        // The activity context reads page.activity each time it is asked, so it follows whatever
        // activity the page holds at that moment.
        page.request = new ApiRequest("default", "onWindowInfoChange", "mrn", new ContainerContext(new ActivityContext() {
            public Activity getActivity() { return page.activity; }
            public Context getContext() { return page.activity.getApplicationContext(); }
            public void onActivityResult(int code, Intent intent, ActivityResultCallback callback) { }
        }, null, null, null), null);
        OnWindowInfoChangedEvent module = new OnWindowInfoChangedEvent();
        Sink sink = new Sink();
        module.checkWindowInfo();
        module.subscribe(page.activity, sink);
        // setContext gives the module the page whose request holds the container built above.
        module.setContext(page);

        module.checkWindowInfo();
        assertEquals(1, sink.events.size());
        WindowInfoChangeResponse first = (WindowInfoChangeResponse) sink.events.get(0).getData();
        assertEquals("onWindowInfoChange", sink.events.get(0).getName());
        assertEquals("portrait", first.orientation);
        // Same window as the last check, so no second event.
        module.checkWindowInfo();
        assertEquals(1, sink.events.size());

        // The +land qualifier switches the configuration to landscape, which the next check
        // reports as a change.
        RuntimeEnvironment.setQualifiers("+land");
        module.checkWindowInfo();
        assertEquals(2, sink.events.size());
        assertEquals("landscape", ((WindowInfoChangeResponse) sink.events.get(1).getData()).orientation);
    }
}
