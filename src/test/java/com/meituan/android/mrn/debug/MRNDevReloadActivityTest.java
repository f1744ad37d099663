package com.meituan.android.mrn.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MRNDevReloadActivityTest {

    @Test
    public void thePageAsksItsSceneToLoadTheBundleAnewAndEndsOnTheLoadError() {
        // Nothing in the app opens it: as the manifest registers it, with an MRN page link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MRNDevReloadActivity.class)
                .setData(Uri.parse("acmemovie://www.acme.example/mrn?mrn_biz=movie&mrn_entry=detail&mrn_component=MovieDetail"));
        MRNDevReloadActivity activity = Robolectric.buildActivity(MRNDevReloadActivity.class, intent).setup().get();

        assertTrue(activity.getSceneDelegate().isForceReload());
        assertEquals("rn_movie_detail", activity.getBundleName());
        // No JS engine: the progress view is gone and the error view stands alone
        assertEquals(1, activity.getContentView().getChildCount());
        assertFalse(activity.getContentView().getChildAt(0) == activity.getLoadingView());
    }
}
