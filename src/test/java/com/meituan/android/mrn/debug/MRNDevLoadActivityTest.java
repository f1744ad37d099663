/*
 * Opens the load activity as the dev panel's scan entry does, with type 1 and no link, and checks
 * the activity fills in its own link with the mrn_internal scheme. It also checks that this link
 * resolves to the debug loader bundle rn_mrn_mrn-debug and its component mrndebug_load.
 */
package com.meituan.android.mrn.debug;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MRNDevLoadActivityTest {

    @Test
    public void theScanEntryWithoutALinkLoadsTheDebugLoaderPage() {
        // As the dev panel's scan entry opens it: no data, only the panel type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MRNDevLoadActivity.class).putExtra("type", 1);
        MRNDevLoadActivity activity = Robolectric.buildActivity(MRNDevLoadActivity.class, intent).setup().get();

        // getData() is not null even though the intent was built without data, so the activity
        // sets the link on its own intent.
        assertEquals("mrn_internal", activity.getIntent().getData().getScheme());
        assertEquals("rn_mrn_mrn-debug", activity.getBundleName());
        assertEquals("mrndebug_load", activity.getMainComponentName());
    }
}
