/*
 * Stores a route under ComponentKeys.ROUTER_URL, opens the router activity, and reads what its url
 * field shows. A percent-encoded route must be shown decoded, and a route that cannot be decoded
 * must be shown exactly as stored. tearDown removes the stored route after each test.
 */
package com.meituan.android.mrn.debug;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.meituan.android.mrn.R;
import com.meituan.android.mrn.components.ComponentKeys;
import com.meituan.android.mrn.storage.StorageHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MRNDevRouterActivityTest {

    /**
     * The route is kept in app storage that outlives the activity, so it is removed to keep one
     * test's route out of the next.
     */
    @After
    public void tearDown() {
        StorageHelper.remove(RuntimeEnvironment.getApplication(), ComponentKeys.ROUTER_URL);
    }

    // The route field as the dev panel opens the page with the given stored route
    private static String shownRoute(String stored) {
        Context context = RuntimeEnvironment.getApplication();
        StorageHelper.putString(context, ComponentKeys.ROUTER_URL, stored);
        MRNDevRouterActivity activity = Robolectric.buildActivity(MRNDevRouterActivity.class,
                new Intent(context, MRNDevRouterActivity.class)).setup().get();
        EditText url = activity.findViewById(R.id.url);
        return url.getText().toString();
    }

    @Test
    public void thePageShowsTheLastRouteDecoded() {
        // Each escape decodes: %3A to ':', %2F to '/', %3F to '?', %3D to '=' and %26 to '&',
        // giving the readable link.
        assertEquals("acmemovie://www.acme.example/mrn?mrn_biz=movie&mrn_entry=actor",
                shownRoute("acmemovie%3A%2F%2Fwww.acme.example%2Fmrn%3Fmrn_biz%3Dmovie%26mrn_entry%3Dactor"));
    }

    @Test
    public void aRouteWithAStrayPercentSignIsShownAsStored() {
        // In "50%off", "of" is not a pair of hex digits, so percent-decoding fails and the field
        // keeps the stored text unchanged.
        assertEquals("acmemovie://www.acme.example/mrn?mrn_biz=movie&mrn_entry=sale&title=50%off",
                shownRoute("acmemovie://www.acme.example/mrn?mrn_biz=movie&mrn_entry=sale&title=50%off"));
    }
}
