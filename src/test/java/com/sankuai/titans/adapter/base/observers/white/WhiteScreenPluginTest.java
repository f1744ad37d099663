/*
 * Drives WhiteScreenPlugin through a container built by hand. The container helper links fake app
 * info, a TitansServiceManager and a context, and appends every web event listener registered on
 * it to the caller's list, which is how the tests count registrations. With the debug flag off,
 * the plugin is expected to build no checker, offer no page lifecycle and register nothing. With
 * it on, a page load is expected to start a checker whose delay comes from WhiteScreenConfig, and
 * the container's destroy is expected to cancel it. Both tests share WhiteScreenConfig, which
 * tear-down resets.
 */
package com.sankuai.titans.adapter.base.observers.white;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.sankuai.titans.DefaultAppInfo;
import com.sankuai.titans.adapter.base.TitansServiceManager;
import com.sankuai.titans.protocol.adaptor.IAppTitansInfo;
import com.sankuai.titans.protocol.context.ITitansContainerContext;
import com.sankuai.titans.protocol.context.ITitansContext;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.IWebPageLifeCycle;
import com.sankuai.titans.protocol.lifecycle.WebUrlLoadParam;
import com.sankuai.titans.protocol.services.ICookieService;
import com.sankuai.titans.protocol.services.IContainerAdapter;
import com.sankuai.titans.protocol.services.IServiceManager;
import com.sankuai.titans.protocol.utils.OnWebEventListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WhiteScreenPluginTest {

    @After
    public void tearDown() {
        // A debug container turns detection on in the shared config; put it back off
        WhiteScreenConfig.get().setWhiteScreenDetectionSwitch(false);
    }

    /** The container a Titans page runs in, as the web container hands it to its plugins. */
    private static ITitansContainerContext container(final Activity activity, final boolean debug,
                                                     final List<OnWebEventListener> listeners) {
        // Only isDebugMode differs between the two tests; the app name, app id and user agent all
        // answer the same fixed text.
        final IAppTitansInfo appInfo = new DefaultAppInfo() {
            @Override public String appName() { return "movie"; }
            @Override public String titansAppId() { return "movie"; }
            @Override public String appUa() { return "movie"; }
            @Override public boolean isDebugMode() { return debug; }
        };
        // Only the cookie service is replaced, and it answers null; every other service comes from
        // TitansServiceManager built for this activity and debug flag.
        final IServiceManager serviceManager = new TitansServiceManager(activity, debug) {
            @Override public ICookieService getCookieService() { return null; }
        };
        final ITitansContext titansContext = new ITitansContext() {
            @Override public IServiceManager getServiceManager() { return serviceManager; }
            @Override public IAppTitansInfo getAppInfo() { return appInfo; }
        };
        // The extra bundle and container adapter answer null in both tests, so the plugin runs
        // here without either of them.
        return new ITitansContainerContext() {
            @Override public Activity getActivity() { return activity; }
            @Override public ITitansContext getTitansContext() { return titansContext; }
            @Override public Bundle getExtraBundle() { return null; }
            @Override public IContainerAdapter getContainerAdapter() { return null; }
            @Override public void registerWebEventListener(OnWebEventListener listener) { listeners.add(listener); }
        };
    }

    @Test
    public void withDetectionOffThePluginBuildsNoCheckerAndWatchesNoPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WhiteScreenPlugin plugin = new WhiteScreenPlugin();
        List<OnWebEventListener> listeners = new ArrayList<>();

        plugin.getContainerLifeCycle().onContainerCreated(container(activity, false, listeners));

        // The checker is read straight from the plugin's delegate, which these same-package tests
        // can reach.
        assertNull(plugin.delegate.checker);
        // Without detection the plugin hands the container no page lifecycle at all.
        assertNull(plugin.getWebPageLifeCycle());
        assertTrue(listeners.isEmpty());
    }

    @Test
    public void aDebugContainersPageIsCheckedAfterTheConfiguredWaitAndTheContainersDestroyCancelsTheCheck() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WhiteScreenPlugin plugin = new WhiteScreenPlugin();
        List<OnWebEventListener> listeners = new ArrayList<>();
        // The container is kept in a final local because the page context below must return this
        // same object.
        final ITitansContainerContext container = container(activity, true, listeners);

        plugin.getContainerLifeCycle().onContainerCreated(container);

        assertNotNull(plugin.delegate.checker);
        // Exactly one web event listener is expected on the container once detection is on.
        assertEquals(1, listeners.size());
        // The config's wait is in seconds (5 by default); the checker waits in milliseconds
        assertEquals(5000L, plugin.delegate.checkerStrategy.delayMillis());

        // The page's load starts the check, which waits before its screenshot
        IWebPageLifeCycle pageLifeCycle = plugin.getWebPageLifeCycle();
        assertNotNull(pageLifeCycle);
        // The page context answers the same container the plugin was created with, and the same
        // URL for both the current and the original address.
        pageLifeCycle.onWebUrlLoad(new ITitansWebPageContext() {
            @Override public ITitansContainerContext getContainerContext() { return container; }
            @Override public String getUrl() { return "https://example.com/page"; }
            @Override public String getOriginalUrl() { return "https://example.com/page"; }
        }, new WebUrlLoadParam("https://example.com/page"));
        assertEquals(2, plugin.delegate.checker.currentState());

        // Destroying the container is expected to cancel through the checker's state machine, with
        // the lifecycle method's name as the recorded reason.
        plugin.getContainerLifeCycle().onContainerDestroy(container);

        assertTrue(plugin.delegate.checker.checkerContext.stateMachine.canceled);
        assertEquals("onContainerDestroy", plugin.delegate.checker.checkerContext.stateMachine.cancelReason);
        assertEquals(7, plugin.delegate.checker.currentState());
    }
}
