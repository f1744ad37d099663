/*
 * Opens the shake screen with an address and a fresh network location, then checks the address
 * label and the text of the last action-bar button. Clicking that button is expected to show a
 * ShakeDialog and set the shaking flag.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.Location;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShakeActivityTest {

    @Test
    public void theAddressIsShownAndTheBarButtonShakes() {
        Location location = new Location("network");
        location.setLatitude(31.19);
        location.setLongitude(121.44);
        // The fix is stamped with the current time so that it counts as fresh, which is what lets
        // the click shake at once.
        location.setTime(System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShakeActivity.class)
                .putExtra("address", "枫林路120号").putExtra("location", location);
        ShakeActivity activity = Robolectric.buildActivity(ShakeActivity.class, intent).setup().get();

        // The label puts a fixed lead-in before the passed address, which follows it unchanged.
        assertEquals("当前位置：枫林路120号", ((TextView) activity.findViewById(R.id.address)).getText().toString());
        ViewGroup bar = (ViewGroup) activity.getActionBar().getCustomView();
        // The change button is taken as the last child of the custom bar view, so it depends on
        // that button staying last.
        TextView change = (TextView) bar.getChildAt(bar.getChildCount() - 1);
        assertEquals("换一家", change.getText().toString());

        // The fix is fresh, so the shake looks for the next cinema at once and shows its dialog.
        change.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShakeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(activity.shaking);
    }
}
