/*
 * Registers two entry bundles under one name, 1.0.0 and 1.1.0, with the shared bundle manager,
 * then opens the bundle list activity as the dev panel does. It checks the list shows both
 * versions as laid-out rows, and that the manager resolves the name to 1.1.0 while nothing is
 * locked. It then taps the first row and picks the first dialog item, and checks the manager
 * returns 1.0.0 and the row marks it locked. The finally block unregisters both, because the
 * manager is a process-wide singleton that later tests also read.
 */
package com.meituan.android.mrn.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.mrn.R;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// The dev panel's local bundle screen: a version a developer locks there is the one MRN uses.
@RunWith(RobolectricTestRunner.class)
public class MRNDevBundleListActivityTest {

    @Test
    public void locksTheTappedVersion() {
        // Both bundles share the name rn_movie_detail, so they are two versions of one bundle that
        // the lock has to choose between.
        MRNBundle older = bundle("1.0.0");
        MRNBundle newer = bundle("1.1.0");
        MRNBundleManager manager = MRNBundleManager.sharedInstance();
        manager.register(older);
        manager.register(newer);
        // The try starts only after both registrations, so the finally block always has both
        // bundles to unregister.
        try {
            // As the dev panel opens it
            MRNDevBundleListActivity activity = Robolectric.buildActivity(MRNDevBundleListActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MRNDevBundleListActivity.class)).setup().get();
            ListView list = activity.findViewById(R.id.mrn_bundle_list);
            assertEquals(2, list.getAdapter().getCount());
            // The add and clear buttons wrap (as plain views they filled the page, so the list stood 0 high).
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0);
            // With no lock, the manager resolves the name to the newer version.
            assertSame(newer, manager.getBundle("rn_movie_detail"));

            // getView with a null convertView builds a fresh row for position 0, the 1.0.0 entry,
            // and clicking it opens an AlertDialog.
            list.getAdapter().getView(0, null, list).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Choosing the dialog's first item locks the tapped version, so the name now resolves
            // to 1.0.0 even though 1.1.0 is still registered.
            shadowOf(dialog).clickOnItem(0);
            assertSame(older, manager.getBundle("rn_movie_detail"));
            // The row is rebuilt rather than reused, so it shows the version text as it reads
            // after the lock.
            TextView version = list.getAdapter().getView(0, null, list).findViewById(R.id.mrn_bundle_version);
            // The locked version gets the suffix 已锁定 ("locked") in full-width parentheses.
            assertEquals("1.0.0（已锁定）", version.getText().toString());
        } finally {
            manager.unregister(older);
            manager.unregister(newer);
        }
    }

    /**
     * Builds an entry bundle named rn_movie_detail; only the version differs between the two
     * calls.
     */
    private static MRNBundle bundle(String version) {
        MRNBundle bundle = new MRNBundle();
        bundle.name = "rn_movie_detail";
        bundle.version = version;
        bundle.bundleType = MRNBundle.TYPE_ENTRY;
        return bundle;
    }
}
