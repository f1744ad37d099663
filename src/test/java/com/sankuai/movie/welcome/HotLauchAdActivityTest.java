/*
 * Checks that the hot-launch ad screen, started by an intent that carries no extras, finishes
 * during setup instead of staying open with nothing to show.
 */
package com.sankuai.movie.welcome;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HotLauchAdActivityTest {

    @Test
    public void closesWhenNoAdCameWithIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotLauchAdActivity.class);

        assertTrue(Robolectric.buildActivity(HotLauchAdActivity.class, intent).setup().get().isFinishing());
    }
}
