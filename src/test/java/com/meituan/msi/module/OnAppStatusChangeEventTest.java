/*
 * Checks that the app-status event module, loaded through the service loader, tells its dispatcher
 * when the app moves between foreground and background as activities start and stop. It also
 * checks that the module stops telling after unsubscribe. Robolectric activity controllers drive
 * the lifecycle, and each event heard is recorded as type, name and status so the sequence can be
 * compared as strings.
 */
package com.meituan.msi.module;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.meituan.android.aurora.AuroraApplication;
import com.meituan.msi.api.appstatus.AppStatus;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.EventType;
import com.meituan.msi.dispather.EventDispatcher;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnAppStatusChangeEventTest {

    // AuroraApplication keeps the first application it read; each test has its own
    @Before
    public void readThisTestsApplication() {
        ReflectionHelpers.setStaticField(AuroraApplication.class, "application", null);
    }

    @After
    public void forgetIt() {
        // Cleared again afterwards so that the next test class does not inherit this run's
        // application.
        ReflectionHelpers.setStaticField(AuroraApplication.class, "application", null);
    }

    @Test
    public void thePageHearsTheAppGoToTheForegroundAndBackgroundUntilItUnsubscribes() {
        // MSI finds the event module through the service loader under its registered key
        List<ApiModule> modules = ServiceMetaLoader.loadServices(ApiModule.class, "OnAppStatusChangeEvent");
        assertEquals(1, modules.size());
        ApiModule module = modules.get(0);
        final List<String> heard = new ArrayList<>();
        // The module is subscribed with the application. dispatchInner is left empty because only
        // dispatch is recorded.
        module.subscribe(RuntimeEnvironment.getApplication(), new EventDispatcher() {
            @Override
            public void dispatchInner(String name, String data) {
            }

            @Override
            public void dispatch(EventType eventType, String scope, String name, BroadcastEvent event) {
                heard.add(eventType + " " + name + " " + ((AppStatus) event.getData()).appStatus);
            }
        });

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // a second screen over the first keeps the app in the foreground
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Stopping the first activity while the second is still started leaves one event: the one
        // sent when the first activity came up.
        first.pause().stop();
        assertEquals(1, heard.size());
        second.pause().stop();
        // Status 0 is the move to the foreground when the first activity started; status 1 is the
        // move to the background once the last started activity stopped.
        assertEquals("COMMON_EVENT onAppStatusChange 0", heard.get(0));
        assertEquals("COMMON_EVENT onAppStatusChange 1", heard.get(1));

        module.unsubscribe(RuntimeEnvironment.getApplication());
        // A new activity would bring the app back to the foreground, but after unsubscribe the
        // list stays at two.
        Robolectric.buildActivity(Activity.class).setup();
        assertEquals(2, heard.size());
    }
}
