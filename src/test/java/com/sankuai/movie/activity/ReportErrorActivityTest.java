/*
 * Checks that clicking an error item on the report screen toggles both the view's selected state
 * and the matching entry of checkedErrors.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportErrorActivityTest {

    @Test
    public void tappingAnErrorItemTicksItAndTappingAgainUnticksIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportErrorActivity.class).putExtra("cinemaId", 12L);
        ReportErrorActivity activity = Robolectric.buildActivity(ReportErrorActivity.class, intent).setup().get();
        // error_info3 maps to index 2 of checkedErrors, so the view ids count from 1 while the
        // array is zero-based.
        View item = activity.findViewById(R.id.error_info3);

        item.performClick();
        assertTrue(item.isSelected());
        assertTrue(activity.checkedErrors[2]);

        // A second click must reverse both the view and the array entry, keeping the two in step.
        item.performClick();
        assertFalse(item.isSelected());
        assertFalse(activity.checkedErrors[2]);
    }
}
