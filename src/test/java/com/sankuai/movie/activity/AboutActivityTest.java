/*
 * Checks that the about screen fills its version view with a prefixed string and takes its title
 * from a resource.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheVersionAndTitle() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        String version = ((TextView) activity.findViewById(R.id.version)).getText().toString();
        // Only the prefix is fixed, so any version text after it passes. The actual text is passed
        // as the assertion's failure message.
        assertTrue(version, version.startsWith("当前版本："));
        assertEquals(activity.getString(R.string.text_title_about), activity.getTitle().toString());
    }
}
