package com.sankuai.movie.mine.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UserMovieListRateActivityTest {

    @Test
    public void aYearTabListsThatUsersRatingsOfThatYear() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMovieListRateActivity.class).putExtra("userId", 42L);
        UserMovieListRateActivity activity = Robolectric.buildActivity(UserMovieListRateActivity.class, intent).setup().get();
        TextView thisYear = activity.findViewById(R.id.action_two);
        // Without an answer for the tags the screen falls back to its own year tabs.
        long until = System.currentTimeMillis() + 30000;
        while (thisYear.getText().length() == 0 && System.currentTimeMillis() < until) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), thisYear.getText().toString());

        thisYear.performClick();

        Bundle args = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout).getArguments();
        assertEquals(42L, args.getLong("userId"));
        assertEquals("thisYear", args.getString("yearTag"));
        assertEquals("all", args.getString("tag"));
        assertEquals("viewedTime", args.getString("sortTag"));
    }
}
