/*
 * Registers a bundle with the shared manager, sets a packager host for it through CommonBridge,
 * and opens the bundle host activity. It finds that bundle's row by object identity and checks the
 * row shows the bundle name and its host in an editable field. tearDown removes the bundle from
 * the manager and clears its host, so neither reaches other tests.
 */
package com.meituan.android.mrn.debug;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.mrn.R;
import com.meituan.android.mrn.common.CommonBridge;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

// The dev panel's bundle host screen: each installed bundle with the packager host set for it.
@RunWith(RobolectricTestRunner.class)
public class MRNDevSetBundleHostActivityTest {
    /**
     * The bundle is a field, so tearDown can remove the same object the test registered.
     */
    private final MRNBundle bundle = new MRNBundle();

    @After
    public void tearDown() {
        MRNBundleManager.sharedInstance().removeBundlesAndInstances(Collections.singletonList(bundle));
        // Setting the host to null clears the value the test stored for rn_movie_host.
        CommonBridge.setHost(RuntimeEnvironment.getApplication(), "rn_movie_host", null);
    }

    @Test
    public void listsTheInstalledBundlesWithTheirHosts() {
        Context context = RuntimeEnvironment.getApplication();
        bundle.name = "rn_movie_host";
        bundle.version = "2.0.0";
        MRNBundleManager.sharedInstance().register(bundle);
        // The host is stored before the activity opens, so the row's edit field is filled with it.
        CommonBridge.setHost(context, "rn_movie_host", "10.0.2.2:8081");

        // As the dev panel opens it
        MRNDevSetBundleHostActivity activity = Robolectric.buildActivity(MRNDevSetBundleHostActivity.class,
                new Intent(context, MRNDevSetBundleHostActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.mrn_bundle_list);
        // The manager may hold other installed bundles, so the row is found by scanning the
        // adapter, not taken as position 0; if none matches, row stays -1.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matching uses == on the registered object, not the name, so another bundle with the
            // same name would not match.
            if (list.getAdapter().getItem(i) == bundle) {
                row = i;
            }
        }
        View item = list.getAdapter().getView(row, null, list);
        assertEquals("rn_movie_host", ((TextView) item.findViewById(R.id.mrn_bundle_name)).getText().toString());
        assertEquals("10.0.2.2:8081", ((EditText) item.findViewById(R.id.mrn_bundle_host)).getText().toString());
    }
}
