/*
 * Checks GetResultFragment attached without a view to a FragmentActivity. It is expected to hand
 * the Intent from onActivityResult to the callback given with startActivityGetResult only when the
 * request code matches. It is also expected to remove itself from the fragment manager after any
 * result. The tests call onActivityResult directly, so they check the fragment's routing rather
 * than a real started activity.
 */
package com.sankuai.titans.widget.getresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GetResultFragmentTest {

    @Test
    public void theResultOfTheStartedPageReachesTheCallbackAndTheFragmentLeaves() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GetResultFragment fragment = new GetResultFragment();
        // commitNow attaches the fragment at once; a plain commit would stay pending until the
        // main looper ran, before startActivityGetResult is called.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "get_result").commitNow();
        final List<Intent> results = new ArrayList<>();

        Intent pick = new Intent(Intent.ACTION_PICK);
        fragment.startActivityGetResult(pick, 7, new LoginStatusEvent() {
            @Override
            public void onResult(Intent data) {
                results.add(data);
            }
        });

        Intent data = new Intent().putExtra("picked", "a.jpg");
        // Request code 7 matches the one passed above, and the callback is expected to get this
        // very Intent object, as checked with assertSame.
        fragment.onActivityResult(7, Activity.RESULT_OK, data);

        assertEquals(1, results.size());
        assertSame(data, results.get(0));
        // A null lookup by the tag used when adding shows that the fragment removed itself after
        // delivering.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("get_result"));
    }

    @Test
    public void aResultOfAnotherRequestIsNotHandedOnButTheFragmentStillLeaves() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GetResultFragment fragment = new GetResultFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "get_result").commitNow();
        final List<Intent> results = new ArrayList<>();
        fragment.startActivityGetResult(new Intent(Intent.ACTION_PICK), 7, new LoginStatusEvent() {
            @Override
            public void onResult(Intent data) {
                results.add(data);
            }
        });

        // Code 8 differs from the 7 that the callback was registered under.
        fragment.onActivityResult(8, Activity.RESULT_OK, new Intent());

        assertTrue(results.isEmpty());
        // Removal is expected even though no callback ran.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("get_result"));
    }
}
