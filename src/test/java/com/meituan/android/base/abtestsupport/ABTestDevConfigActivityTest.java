/*
 * Seeds the strategy cache through CIPStorageCenter, opens ABTestDevConfigActivity with two
 * ABTestBeans, and reads back through AbTestStorage what the screen kept. setUp initialises
 * CIPStorageCenter for the application. tearDown removes the three keys the tests write or cause
 * to be written, so each test starts without them.
 */
package com.meituan.android.base.abtestsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.sankuai.android.abtest.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

// The A/B developer screen, opened as the manifest registers it with the tests to list: a test's value is
// seeded from the A/B SDK's strategy cache, a test without values is not listed, the switch is kept at once
// and the values when the screen stops; without the list the screen closes.
@RunWith(RobolectricTestRunner.class)
public class ABTestDevConfigActivityTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CIPStorageCenter.initWithEnvironment(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void tearDown() {
        // Each removal names the store and mode 2 used for that key, so the next test finds it
        // absent.
        CIPStorageCenter.instance(app, "mtplatfrom_abtest_strategy_cache", 2).remove("exp_a");
        CIPStorageCenter.instance(app, "mtplatform_status", 2).remove("abtestv2_setting_switcher_pref");
        CIPStorageCenter.instance(app, "mtplatform_status", 2).remove("abtestv2_local_strategies");
    }

    @Test
    public void listsTestsSeedsTheirValuesAndKeepsTheSwitchAndValues() {
        // With B;false cached, the screen must seed exp_a with B, which is the value the saved map
        // holds after the stop.
        CIPStorageCenter.instance(app, "mtplatfrom_abtest_strategy_cache", 2).setString("exp_a", "B;false");
        ArrayList<ABTestBean> tests = new ArrayList<>();
        tests.add(new ABTestBean("exp_a", new String[]{"A", "B"}));
        // With an empty value array, exp_none is left off the list, which makes the adapter count
        // 1.
        tests.add(new ABTestBean("exp_none", new String[0]));
        Intent intent = new Intent(app, ABTestDevConfigActivity.class).putExtra("client_abtest_pref", tests);
        ActivityController<ABTestDevConfigActivity> controller = Robolectric.buildActivity(ABTestDevConfigActivity.class, intent).setup();
        ABTestDevConfigActivity activity = controller.get();

        assertEquals(1, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());
        ToggleButton toggle = activity.findViewById(R.id.toggle_button);
        // The switch starts unchecked; one click must store 1 at once, before any lifecycle step.
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertEquals(1, AbTestStorage.getSwitch(app));

        // Values are written only on stop, so load is called after pause and stop, and the map
        // must then hold exp_a alone.
        controller.pause().stop();
        Map<String, String> saved = AbTestStorage.load(app);
        assertEquals(Collections.singletonMap("exp_a", "B"), saved);
    }

    @Test
    public void closesWithoutTheListOfTests() {
        // An intent with no client_abtest_pref extra must make the screen finish during setup.
        ABTestDevConfigActivity activity = Robolectric.buildActivity(ABTestDevConfigActivity.class,
                new Intent(app, ABTestDevConfigActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
