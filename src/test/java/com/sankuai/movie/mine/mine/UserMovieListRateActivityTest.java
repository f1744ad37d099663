package com.sankuai.movie.mine.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.eventbus.events.LoginEvent2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import de.greenrobot.event.EventBus;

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

    // On one's own list the edit button waits for the ratings: the rating list posts LoginEvent2 once it has some.
    @Test
    public void theOwnListsEditButtonTakesTapsOnceRatingsHaveLoaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMovieListRateActivity.class).putExtra("userId", AccountService.getInstance().getUserId());
        ActivityController<UserMovieListRateActivity> controller = Robolectric.buildActivity(UserMovieListRateActivity.class, intent).setup();
        TextView edit = ReflectionHelpers.getField(controller.get(), "editButton");
        assertFalse(edit.isClickable());

        EventBus.getDefault().post(new LoginEvent2());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(edit.isClickable());
        controller.pause().stop().destroy();
    }
}
