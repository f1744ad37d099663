/*
 * Opens the QR scan activity with a ScanEntrance extra that carries a title and a skip link. It
 * checks that the toolbar shows the entrance title, that the skip action is visible and that the
 * manual entry is hidden. It then clicks skip. An instrumentation hook, registered first, records
 * every started intent, so the test can read the intent the click starts and confirm that the
 * activity finishes.
 */
package com.sankuai.movie.springfestival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import com.drarevel.rest.model.springfestival.ScanEntrance;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeActivityTest {

    @Test
    public void theEntrancesSkipButtonOpensItsLinkAndLeavesTheScan() {
        final List<Intent> started = new ArrayList<>();
        // The hook must be added before the activity is built so that starts going through the
        // instrumentation are captured. It records each intent and then hands it on to the normal
        // start.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        ScanEntrance entrance = new ScanEntrance();
        entrance.activityId = "42";
        entrance.title = "Scan the poster";
        // With skipUrl set, the toolbar action is expected to be visible and, when clicked, to
        // start an intent whose data is exactly this URI.
        entrance.skipUrl = "movieapp://www.movieapp.example/hometab";
        // EntranceFragment opens the scan page this way for an entrance not yet taken part in.
        Intent intent = new Intent("com.sankuai.movie.springfestival.scan").putExtra("KEY_ENTRANCE", entrance);
        ScanQRCodeActivity activity = Robolectric.buildActivity(ScanQRCodeActivity.class, intent).setup().get();

        assertEquals("Scan the poster", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_manual).getVisibility());
        View skip = activity.findViewById(R.id.toolbar_action);
        assertEquals(View.VISIBLE, skip.getVisibility());

        skip.performClick();

        assertTrue(activity.isFinishing());
        // If the hook saw no start, the shadow's queue of started activities is used instead.
        // Otherwise the last recorded intent is taken, as the one the click made.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(started.size() - 1);
        assertEquals("movieapp://www.movieapp.example/hometab", String.valueOf(next.getData()));
    }
}
