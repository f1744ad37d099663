/*
 * Opens the test options page through its unpublishtest link and checks that the link resolves to
 * this activity. It then checks that the cache checkbox writes CacheManager's flag and that the
 * push button switches its label from release to beta.
 */
package com.sankuai.movie.mine.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drarevel.utils.MovieIntents;
import com.sankuai.common.utils.CacheManager;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionsTestActivityTest {

    @Test
    public void savesTheCacheFlagAndSwitchesThePushEnvironment() {
        // The mine page's test entry opens the page by its unpublishtest link.
        Intent intent = new Intent(Intent.ACTION_VIEW, MovieIntents.buildUri("unpublishtest", new String[0]));
        // resolveActivity proves the manifest matches the built link to this activity, not just
        // that the class can be started directly.
        assertEquals(OptionsTestActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        OptionsTestActivity activity = Robolectric.buildActivity(OptionsTestActivity.class, intent).setup().get();

        CheckBox cache = activity.findViewById(R.id.cbEnableCache);
        assertTrue(cache.isChecked());
        // The box starts checked, so one click unchecks it and must turn caching off.
        cache.performClick();
        assertFalse(CacheManager.getInstance().shouldCache());

        TextView pushType = activity.findViewById(R.id.btn_push_type);
        assertEquals("Push Release", pushType.getText().toString());
        pushType.performClick();
        assertEquals("Push Beta", pushType.getText().toString());

        // Turns the shared cache flag back on and clicks the push button once more to switch it
        // again, since both settings outlive this test.
        CacheManager.getInstance().setShouldCache(true);
        pushType.performClick();
    }
}
