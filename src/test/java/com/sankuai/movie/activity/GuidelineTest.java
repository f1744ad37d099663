package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.sankuai.movie.citylist.CityListActivity;
import com.sankuai.movie.citylist.CityRepository;

@RunWith(RobolectricTestRunner.class)
public class GuidelineTest {

    @Test
    public void tappingTheLastPageWithNoCityChosenOpensTheCityList() throws Exception {
        // The repository is a per-process singleton holding the preferences of the app that built it;
        // drop one left by an earlier test (with its chosen city) so this app's empty preferences are read.
        // It is put back afterwards: CityController keeps the repository it was built with.
        Field instance = CityRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Object earlier = instance.get(null);
        instance.set(null, null);
        try {
            // Starts pass the app's instrumentation chain (hooked once per process), so a link records them.
            final List<Intent> started = new ArrayList<>();
            ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
                @Override
                public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                    started.add(intent);
                    return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
                }
            });
            Guideline activity = Robolectric.buildActivity(Guideline.class).setup().get();

            activity.pageViews.get(activity.pageViews.size() - 1).performClick();

            assertTrue(activity.isFinishing());
            Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(started.size() - 1);
            assertEquals(CityListActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            instance.set(null, earlier);
        }
    }
}
