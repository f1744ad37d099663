/*
 * Checks that getAB answers the A/B SDK's value end to end. A value goes into the SDK's strategy
 * cache storage, and the SDK instance is rebuilt so it loads that cache. The MSI API found under
 * its service-loader key then answers that value. setUp keeps the static state it is about to
 * touch. tearDown restores it and deletes the cache storage, so later tests start from the state
 * this one found.
 */
package com.sankuai.meituan.msi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.msi.Msi;
import com.meituan.msi.MsiPage;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.abtest.GetABParam;
import com.meituan.msi.api.abtest.GetABResponse;
import com.sankuai.meituan.abtestv2.ABTestDataSource;
import com.sankuai.meituan.abtestv2.ABTestImpl;
import com.sankuai.meituan.abtestv2.ABTestProvider;
import com.sankuai.meituan.abtestv2.core.ABTestLogger;
import com.sankuai.meituan.abtestv2.core.HornConfigLoader;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

// A page's getAB, as MSI finds the app's answer: the value that the app's A/B SDK holds for the
// test's key (here from its strategy cache), none for a key it doesn't know.
@RunWith(RobolectricTestRunner.class)
public class AbTestMsiTest {
    private Application app;
    private Context contextBefore;
    private ABTestDataSource abBefore;
    private boolean hornInitialized;
    private Object loggerBefore;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        contextBefore = Msi.appContext;
        Msi.appContext = app;
        abBefore = ABTestProvider.instance;
        // Cleared so getInstance builds a new ABTestImpl that reads the cache this test writes,
        // instead of reusing an instance built earlier.
        ABTestProvider.instance = null;
        // Storage is initialised with the test application before any storage instance is
        // requested.
        CIPStorageCenter.initWithEnvironment(app, null);
        hornInitialized = HornConfigLoader.initialized;
        loggerBefore = ABTestLogger.logger;
    }

    @After
    public void tearDown() {
        // Only an instance built by this test owns a callback executor to stop. It is shut down
        // before the saved instance returns, so its thread does not keep running.
        if (ABTestProvider.instance instanceof ABTestImpl) {
            ((ABTestImpl) ABTestProvider.instance).callbackExecutor.shutdownNow();
        }
        ABTestProvider.instance = abBefore;
        HornConfigLoader.initialized = hornInitialized;
        ReflectionHelpers.setStaticField(ABTestLogger.class, "logger", loggerBefore);
        Msi.appContext = contextBefore;
        // Must use the same storage name and mode 2 as the test's write, or the entry stays behind
        // for other tests.
        CIPStorageCenter.instance(app, "mtplatfrom_abtest_strategy_cache", 2).removeStorageObject();
    }

    @Test
    public void aPageGetsTheValueTheAppsAbSdkHolds() throws Exception {
        // Stored raw as "B;false". The page later gets "B", the part before the semicolon.
        CIPStorageCenter.instance(app, "mtplatfrom_abtest_strategy_cache", 2).setString("exp_kept", "B;false");
        // The SDK reads its cache on its own thread once it starts.
        ((ABTestImpl) ABTestProvider.getInstance(app)).callbackExecutor.submit(() -> { }).get();
        // get(0) needs at least one service registered under this key; with none, the test fails
        // here with an index error.
        AbTestMsi api = (AbTestMsi) ServiceMetaLoader.loadServices(IMsiApi.class, "movie_msi_abtest").get(0);

        GetABParam known = new GetABParam();
        known.testKey = "exp_kept";
        MsiPage page = new MsiPage();
        // The asynchronous form leaves its answer in page.data, while the synchronous form used
        // below returns it directly.
        api.msiGetAB(known, page);
        assertEquals("B", ((GetABResponse) page.data).value);

        GetABParam unknown = new GetABParam();
        unknown.testKey = "exp_none";
        // A key the SDK doesn't hold gives a response whose value is null, not a failure.
        assertNull(api.msiGetABSync(unknown, new MsiPage()).value);
    }
}
