/*
 * Builds an ApiDispatcher on an ApiManager and PageEventManager, with a ContainerContext that
 * supplies container info and a recording EventDispatcher, and drives the private MsiFeConfig APIs
 * through dispatcher.invoke. Registering needs msiFeVersion. Once accepted, it adds one listener
 * to the static MsiFeConfig.listeners and stores the container's id on the API instance. A
 * CompositeLifecycle over the same manager, dispatcher and page manager then forwards create, hide
 * and destroy: create sets the API's pageId, hide sends a private onContainerPause event, and
 * destroy removes the listener again. A second test shows the config is still answered when the
 * container gives no info.
 */
package com.meituan.msi.api.msiprivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.meituan.msi.CompositeLifecycle;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.ContainerInfo;
import com.meituan.msi.bean.EventType;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.dispather.EventDispatcher;
import com.meituan.msi.provider.IContainerInfoProvider;
import com.meituan.msi.util.MsiFeConfig;
import com.meituan.msi.view.PageEventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A page registers for MSI's front-end config through its container's dispatcher; the API follows the container. */
@RunWith(RobolectricTestRunner.class)
public class MsiFeConfigApiTest {
    /**
     * Keeps the last success and failure responses, so a test can tell which callback ran.
     */
    static final class Answers implements ApiCallback<ApiResponse> {
        ApiResponse ok;
        ApiResponse failed;
        public void onSuccess(ApiResponse r) { ok = r; }
        public void onFailure(ApiResponse r) { failed = r; }
    }

    @Test
    public void aRegisteredContainerTellsItsPageWhenItPausesAndLeavesTheConfigListenersWhenDestroyed() {
        // Each event the container sends toward the page is kept as scope/name, which is how the
        // pause event is found later.
        final List<String> events = new ArrayList<>();
        EventDispatcher toPage = new EventDispatcher() {
            public void dispatch(EventType type, String scope, String name, BroadcastEvent event) { events.add(scope + "/" + name); }
            public void dispatchInner(String name, String data) { }
        };
        IContainerInfoProvider info = new IContainerInfoProvider() {
            public ContainerInfo getContainerInfo() { return new ContainerInfo("bundle-1", "mrn"); }
        };
        PageEventManager pages = new PageEventManager();
        ApiManager apis = new ApiManager(pages, null);
        ApiDispatcher dispatcher = new ApiDispatcher(apis, new ContainerContext(null, info, toPage, null), null);
        CompositeLifecycle container = new CompositeLifecycle(apis, dispatcher, pages);
        // listeners is static and shared across tests, so counts are compared with its size at the
        // start rather than with zero.
        int listenersBefore = MsiFeConfig.listeners.size();

        Answers noVersion = new Answers();
        // Without msiFeVersion the register call fails with code 1 and adds no listener, as the
        // count after the next call shows.
        dispatcher.invoke("private", "registerMsiFeConfigChange", "mrn", "{}", noVersion);
        assertEquals(1, noVersion.failed.code);
        Answers registered = new Answers();
        dispatcher.invoke("private", "registerMsiFeConfigChange", "mrn", "{\"msiFeVersion\":\"12\"}", registered);
        assertNotNull(registered.ok);
        assertEquals(listenersBefore + 1, MsiFeConfig.listeners.size());
        // The manager hands back the instance it keeps under the class name, the one the register
        // call reached, so its fields show what registration stored.
        MsiFeConfigApi api = (MsiFeConfigApi) apis.getApiInstance(MsiFeConfigApi.class.getName());
        assertEquals("bundle-1", api.containerId);

        // Page id 3 with a null second argument. The API learns the page id only through the page
        // events the manager passes on.
        container.onActivityCreate(3, null); // the page's events reach the API through the manager
        assertEquals(3, api.pageId);
        // A sync API returns its response straight from invoke. With the default config,
        // fieldsReportSwitch is false.
        ApiResponse config = dispatcher.invoke("private", "getMsiFeConfigSync", "mrn", "{\"msiFeVersion\":\"12\"}", new Answers());
        assertEquals(0, config.code);
        assertFalse(((MsiFeConfigApi.MsiFeConfigResp) config.data).fieldsReportSwitch);

        container.onHide();
        assertTrue(events.contains("private/onContainerPause"));
        // Destroying the container must unregister the listener, or the static list would keep one
        // entry per destroyed container.
        container.onDestroy();
        assertEquals(listenersBefore, MsiFeConfig.listeners.size());
    }

    @Test
    public void aContainerThatTellsNoInfoGetsTheDefaultConfig() {
        // The provider answers null info, and the config call must still succeed with the
        // defaults.
        IContainerInfoProvider none = new IContainerInfoProvider() {
            public ContainerInfo getContainerInfo() { return null; }
        };
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(null, none, null, null), null);
        ApiResponse config = dispatcher.invoke("private", "getMsiFeConfigSync", "mrn", "{\"msiFeVersion\":\"12\"}", new Answers());
        assertEquals(0, config.code);
        assertFalse(((MsiFeConfigApi.MsiFeConfigResp) config.data).fieldsReportSwitch);
    }
}
