/*
 * Robolectric test of OtherAppsActivity. It checks the title, then feeds one OtherApp to an
 * AppsCallback on the activity as if loading had finished. After a layout pass it taps the first
 * row of the list and checks that the newest dialog shows that app's name and version.
 */
package com.sankuai.movie.otherapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.meituan.movie.model.dao.OtherApp;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsActivityTest {

    @Test
    public void aLoadedAppOpensItsDetailsWhenTapped() {
        OtherAppsActivity activity = Robolectric.buildActivity(OtherAppsActivity.class).setup().get();
        // The title must equal the text_title_app string resource, not a literal.
        assertEquals(activity.getString(R.string.text_title_app), activity.getTitle().toString());
        // Only the second argument (the name) and the last (the version) are checked, in the
        // dialog below.
        OtherApp app = new OtherApp("", "Ticket Helper", "com.example.helper", "Buys tickets", "All the details",
                "http://apps.example/helper.apk", "2 MB", "1.0");

        new AppsCallback(activity).done(Collections.singletonList(app));
        // The list, first in its page, wraps its row at the next layout pass (it stands 0 high until then).
        shadowOf(Looper.getMainLooper()).idle();
        // Both checks guard the click below: with no child, or a child 0 pixels high, the tap
        // would test nothing.
        assertTrue(activity.listView.getChildCount() > 0 && activity.listView.getChildAt(0).getHeight() > 0);
        // Clicks position 0 with a null view and id 0, which is the single app given to the
        // callback.
        activity.listView.performItemClick(null, 0, 0);

        // Robolectric keeps the most recently shown dialog, which here should be the details
        // dialog opened by the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Ticket Helper", ((TextView) dialog.findViewById(R.id.otherapps_appname)).getText().toString());
        assertEquals("1.0", ((TextView) dialog.findViewById(R.id.otherapps_version)).getText().toString());
    }
}
