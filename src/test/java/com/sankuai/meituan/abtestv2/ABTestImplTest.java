/*
 * Drives ABTestImpl against real CIPStorageCenter storage: each test seeds the strategy cache or
 * the local strategies, builds an instance through start, and reads values with getValue and
 * getStrategy. setUp initialises storage and saves HornConfigLoader.initialized. tearDown stops
 * the last instance's callback executor, restores that flag, clears ABTestLogger.logger and
 * removes the stored keys the tests touch, so no test sees another's data.
 */
package com.sankuai.meituan.abtestv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.meituan.android.base.abtestsupport.AbTestStorage;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.sankuai.meituan.abtestv2.core.ABTestLogger;
import com.sankuai.meituan.abtestv2.core.HornConfigLoader;
import com.sankuai.meituan.abtestv2.mode.ABTestStrategy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

// The A/B SDK as the app's code asks it: before any server answer a test's value comes from the strategy
// cache ("strategy;canUpdateCache", dropped after a version change when it may be updated); the developer
// screen's switch puts the locally chosen values in force, also when it is turned on after start-up.
@RunWith(RobolectricTestRunner.class)
public class ABTestImplTest {
    private Application app;
    /**
     * The last instance built, kept so tearDown can shut down its executor.
     */
    private ABTestImpl impl;
    /**
     * Value of HornConfigLoader.initialized before the test, restored afterwards.
     */
    private boolean hornInitialized;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Storage is initialised before any CIPStorageCenter.instance call below.
        CIPStorageCenter.initWithEnvironment(app, null);
        hornInitialized = HornConfigLoader.initialized;
    }

    @After
    public void tearDown() {
        if (impl != null) {
            impl.callbackExecutor.shutdownNow();
        }
        HornConfigLoader.initialized = hornInitialized;
        ABTestLogger.logger = null;
        CIPStorageCenter.instance(app, "mtplatfrom_abtest_strategy_cache", 2).removeStorageObject();
        CIPStorageCenter status = CIPStorageCenter.instance(app, "mtplatform_status", 2);
        status.remove("abtestv2_setting_switcher_pref");
        status.remove("abtestv2_local_strategies");
        status.remove("pref_key_abtest_last_version");
    }

    private ABTestImpl start() throws Exception {
        return start(null);
    }

    private ABTestImpl start(ABTestConfigSource release) throws Exception {
        impl = new ABTestImpl(app, release);
        // Blocks until a no-op task has run on callbackExecutor, so startup work queued there
        // before it has been picked up before any value is read.
        impl.callbackExecutor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
        return impl;
    }

    @Test
    public void readsTheStrategyCacheAndDropsUpdatableValuesAfterAVersionChange() throws Exception {
        CIPStorageCenter cache = CIPStorageCenter.instance(app, "mtplatfrom_abtest_strategy_cache", 2);
        // Entries are value;canUpdateCache, and this one is kept because it may not be updated.
        cache.setString("exp_kept", "B;false");
        // Updatable, so it is dropped, since start() passes no config source.
        cache.setString("exp_updatable", "C;true");
        // Without a separator the entry is not accepted.
        cache.setString("exp_broken", "D");
        ABTestImpl ab = start();

        assertEquals("B", ab.getValue("exp_kept"));
        assertNull(ab.getValue("exp_updatable"));
        assertNull(ab.getValue("exp_broken"));
        // A cached entry yields a value but no strategy object.
        assertNull(ab.getStrategy("exp_kept"));
    }

    @Test
    public void theDeveloperSwitchPutsLocalValuesInForceWhenTurnedOnLater() throws Exception {
        // Saved while the developer switch is off, so the value is not yet in force.
        AbTestStorage.save(app, Collections.singletonMap("exp_a", "s2"));
        ABTestImpl ab = start();
        assertNull(ab.getValue("exp_a"));

        // 1 turns the switch on, and the instance already built picks it up without a restart.
        AbTestStorage.setSwitch(app, 1);
        assertEquals("s2", ab.getValue("exp_a"));
        ABTestStrategy strategy = ab.getStrategy("exp_a");
        assertEquals("s2", strategy.strategyId);
        // The strategy built from a local value has id s2 and version "_s2", the id with a leading
        // underscore.
        assertEquals("_s2", strategy.version);

        // 0 turns the switch off again, and the local value stops applying.
        AbTestStorage.setSwitch(app, 0);
        assertNull(ab.getValue("exp_a"));
    }

    @Test
    public void anUpgradeThatKeepsTheChannelDropsTheUpdatableValues() throws Exception {
        // The first start records 9.0.0 as the last version; its executor is stopped at once
        // because impl is overwritten next.
        start(release("9.0.0", "store")).callbackExecutor.shutdownNow();
        CIPStorageCenter.instance(app, "mtplatfrom_abtest_strategy_cache", 2).setString("exp_updatable", "C;true");

        // Same channel but a new version counts as a version change.
        ABTestImpl ab = start(release("9.1.0", "store"));

        assertNull(ab.getValue("exp_updatable"));
    }

    /**
     * A config source giving only app version and channel; user and device ids are null.
     */
    private static ABTestConfigSource release(final String appVersion, final String channel) {
        return new ABTestConfigSource() {
            @Override
            public String getUserId() {
                return null;
            }

            @Override
            public String getDeviceId() {
                return null;
            }

            @Override
            public String getAppVersion() {
                return appVersion;
            }

            @Override
            public String getChannel() {
                return channel;
            }
        };
    }
}
