/*
 * Checks that ReportErrorActivity reads its cinema id from the "cinemaId" long extra and has its
 * detail input. Clicking an error item sets the matching checked flag and selects the view.
 */
package com.sankuai.movie.cinema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
    public void readsTheCinemaAndTogglesAnErrorItem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportErrorActivity.class).putExtra("cinemaId", 7L);
        ReportErrorActivity activity = Robolectric.buildActivity(ReportErrorActivity.class, intent).setup().get();

        assertEquals(7L, activity.cinemaId);
        assertNotNull(activity.errorDetailInput);
        // error_info2 pairs with index 2 of checkedItems.
        View item = activity.findViewById(R.id.error_info2);
        // The flag starts false, and one click sets both the flag and the view's selected state.
        assertFalse(activity.checkedItems[2]);
        item.performClick();
        assertTrue(activity.checkedItems[2]);
        assertTrue(item.isSelected());
    }
}
