/*
 * Checks that tapping a country cell on the film bank screen opens BankResultActivity with type 2
 * and that country's label as the search word. Starts are recorded through an instrumentation
 * link. Robolectric's started-activity queue is the fallback when the link records nothing.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilmBankActivityTest {

    @Test
    public void aCountryCellOpensTheBankResultsForThatCountry() {
        // Starts pass the app's instrumentation chain (hooked once per process), so a link records them.
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        FilmBankActivity activity = Robolectric.buildActivity(FilmBankActivity.class).setup().get();

        // Country cells are numbered from 20 on; the first is the first country label.
        activity.findViewById(20).performClick();

        // The first recorded start is read, which is the click's only while building the activity
        // starts nothing through the hook.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals(BankResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        // The expected search word is read from the activity's countryLabels, so cell 20 pairs
        // with index 0 whatever that label is.
        assertEquals(activity.countryLabels[0], next.getStringExtra("search"));
    }
}
