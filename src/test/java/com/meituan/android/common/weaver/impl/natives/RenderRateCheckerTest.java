/*
 * Builds `HalfPage`, makes it visible and drains the main looper so its layout is done. The
 * activity is wrapped in a native start event, and the checker is run once with every feature
 * switch off and once with "render_rate" on. The shared feature switches are restored in
 * `finally`.
 */
package com.meituan.android.common.weaver.impl.natives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.common.weaver.impl.RemoteConfig;
import com.meituan.android.common.weaver.interfaces.ffp.FFPStartEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Collections;
import java.util.Map;

/**
 * A native page's render rate: the share of the page's grids that its content covers.
 */
@RunWith(RobolectricTestRunner.class)
public class RenderRateCheckerTest {

    /** Text in the upper half of the page, nothing in the lower half. */
    public static class HalfPage extends Activity {
        /**
         * Vertical layout of two children with height 0 and weight 1 each, so each takes half the
         * height: text above, an empty view below.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView text = new TextView(this);
            text.setText("Upper half");
            layout.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            layout.addView(new View(this), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            setContentView(layout);
        }
    }

    @Test
    public void coveredGridsGiveTheRenderRate() {
        Activity activity = Robolectric.buildActivity(HalfPage.class).setup().visible().get();
        // Runs pending main-thread work so the views have their sizes before coverage is measured.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        FFPStartEvent event = new FFPStartEvent(activity, "native", HalfPage.class.getName(), 1L, null, null);
        Map<String, Boolean> before = RemoteConfig.sConfig.featureSwitch;
        try {
            // The check runs only where the config's "render_rate" feature is on.
            RemoteConfig.sConfig.featureSwitch = Collections.emptyMap();
            // With no switches set, the checker returns null instead of a result.
            assertNull(RenderRateChecker.getInstance().checkRenderRate(event));

            RemoteConfig.sConfig.featureSwitch = Collections.singletonMap("render_rate", Boolean.TRUE);
            // `first` is the rate and `second` holds one entry per configured grid, with 1 for
            // covered. The top grid is covered and the bottom one is not. With half the page drawn
            // the rate lands near 0.5: for example 5 covered grids out of 10 gives 0.5, inside 0.4
            // to 0.6.
            Pair<Float, int[]> result = RenderRateChecker.getInstance().checkRenderRate(event);
            int[] grids = result.second;
            assertEquals(RemoteConfig.sConfig.getGrids(), grids.length);
            assertEquals(1, grids[0]);
            assertEquals(0, grids[grids.length - 1]);
            assertTrue(String.valueOf(result.first), result.first > 0.4f && result.first < 0.6f);
        } finally {
            RemoteConfig.sConfig.featureSwitch = before;
        }
    }
}
