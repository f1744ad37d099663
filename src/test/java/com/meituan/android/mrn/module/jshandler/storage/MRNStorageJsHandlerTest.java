/*
 * Loads each storage handler the way the bridge does, by its method name through
 * ServiceMetaLoader. It runs the handler with a stub JsHost that records the scripts sent back,
 * and parses the JSON answer out of the last script. setUp points Msi.appContext at the
 * application because the handlers write through MSI's storage; tearDown removes the "city" key
 * from both storage levels and restores the context. The stored values are read back directly from
 * CIPStorageCenter on MSI's channel.
 */
package com.meituan.android.mrn.module.jshandler.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.mrn.services.KnbBridgeHost;
import com.meituan.msi.Msi;
import com.meituan.msi.StorageManager;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// MRN's storage bridge methods, made as the service table names them for a web page's call
// ("mrn.setStorage", "mrn.clearStorage"), writing MSI's key-value storage; a page's bridge call
// reaches them through the table.
@RunWith(RobolectricTestRunner.class)
public class MRNStorageJsHandlerTest {
    /**
     * Restored in tearDown, so the test that sets the MSI context to null does not affect later
     * tests.
     */
    private Context savedMsiContext;
    /**
     * Every script a handler sends back to the page, in order; call reads only the last one.
     */
    private final List<String> scripts = new ArrayList<>();

    @Before
    public void setUp() {
        savedMsiContext = Msi.appContext;
        Msi.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The tests write the key at both levels, so it is removed from both.
        center().remove("city", StorageConfig.PRIMARY_STORAGE);
        center().remove("city", StorageConfig.PRIMARY_CACHE);
        Msi.appContext = savedMsiContext;
    }

    private static CIPStorageCenter center() {
        // Opens the same channel that MSI's StorageManager uses, so the reads here see what the
        // handlers wrote.
        return CIPStorageCenter.instance(RuntimeEnvironment.getApplication(), StorageManager.CHANNEL, CIPStorageCenter.MODE_MULTI_PROCESS);
    }

    private JSONObject call(String method, JSONObject args) throws Exception {
        List<BaseJsHandler> handlers = ServiceMetaLoader.loadServices(BaseJsHandler.class, method);
        // Exactly one handler must be registered under each method name.
        assertEquals(1, handlers.size());
        BaseJsHandler handler = handlers.get(0);
        // A host with no activity whose loadJs records the callback script instead of running it.
        handler.setJsHost(new JsHost() {
            public Activity getActivity() { return null; }
            public Context getContext() { return RuntimeEnvironment.getApplication(); }
            public void loadJs(String js) { scripts.add(js); }
            public String getUrl() { return "https://page.example/storage"; }
        });
        // "cb" is the callback id that the answer script is sent under.
        handler.setJsBean(new JsBean(method, args, "cb"));
        handler.exec();
        String js = scripts.get(scripts.size() - 1);
        // Cuts from the first '{' to the last '}', so for a script shaped like f({...}) only the
        // {...} object is parsed.
        return new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
    }

    @Test
    public void storesUnderTheSwappedLevelAndClears() throws Exception {
        JSONObject ok = call("mrn.setStorage", new JSONObject().put("key", "city").put("value", "10"));
        assertEquals("success", ok.getString("status"));
        // no level (0) is MSI's level 1: the cache storage
        assertEquals("10", center().getString("city", null, StorageConfig.PRIMARY_CACHE));
        // Level 1 writes to the primary storage, and the assertion below shows that the cache copy
        // from the first write is then gone.
        call("mrn.setStorage", new JSONObject().put("key", "city").put("value", "20").put("level", 1));
        assertEquals("20", center().getString("city", null, StorageConfig.PRIMARY_STORAGE));
        assertNull(center().getString("city", null, StorageConfig.PRIMARY_CACHE));

        // Clearing without a level still removes the key from the primary storage.
        assertEquals("success", call("mrn.clearStorage", new JSONObject().put("key", "city")).getString("status"));
        assertNull(center().getString("city", null, StorageConfig.PRIMARY_STORAGE));
    }

    @Test
    public void refusesAnEmptyKey() throws Exception {
        // A missing key fails with an errorMsg that mentions "empty key"; clear with no key fails
        // the same way.
        JSONObject set = call("mrn.setStorage", new JSONObject().put("value", "10"));
        assertEquals("fail", set.getString("status"));
        assertTrue(set.getString("errorMsg").contains("empty key"));
        assertEquals("fail", call("mrn.clearStorage", new JSONObject()).getString("status"));
    }

    @Test
    public void reportsAFailureWhenTheStorageThrows() throws Exception {
        Msi.appContext = null; // MSI not started: its storage throws
        // Both calls still answer the page with a "fail" status rather than throwing out of exec.
        assertEquals("fail", call("mrn.setStorage", new JSONObject().put("key", "city").put("value", "10")).getString("status"));
        assertEquals("fail", call("mrn.clearStorage", new JSONObject().put("key", "city")).getString("status"));
    }

    @Test
    public void aPagesBridgeCallReachesTheHandlerThatTheServiceTableNames() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A real bridge host on an activity; the page's answer arrives as the callback's
        // arguments, with the JSON string at index 1.
        KnbBridgeHost host = new KnbBridgeHost(activity);
        List<Object[]> answers = new ArrayList<>();
        host.invokeBridge(null, "mrn.setStorage", "{\"key\":\"city\",\"value\":\"30\"}", "cb1", args -> answers.add(args), false);
        host.destroy();

        assertEquals("success", new JSONObject((String) answers.get(0)[1]).getString("status"));
        // The bridge call gives no level, so the value lands in the cache, the same as the direct
        // call with no level.
        assertEquals("30", center().getString("city", null, StorageConfig.PRIMARY_CACHE));
    }
}
