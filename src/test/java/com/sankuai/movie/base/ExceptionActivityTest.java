/*
 * Checks that ExceptionActivity keeps the "exceptionStr" extra as its exceptionText, class name
 * and message included, and shows its net_error view.
 */
package com.sankuai.movie.base;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExceptionActivityTest {

    @Test
    public void showsTheErrorViewForTheGivenException() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExceptionActivity.class)
                .putExtra("exceptionStr", "java.lang.IllegalStateException: broken");
        ExceptionActivity activity = Robolectric.buildActivity(ExceptionActivity.class, intent).setup().get();

        assertEquals("java.lang.IllegalStateException: broken", activity.exceptionText);
        // net_error must be VISIBLE once setup has run, with no looper idling needed.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.net_error).getVisibility());
    }
}
