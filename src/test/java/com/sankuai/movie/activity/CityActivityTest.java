/*
 * Opens the city picker in its default guide mode and simulates a tap on a city row. It checks
 * that the choice is stored in CityRepository, that the picker finishes, and that
 * MovieMainActivity is started. The hook is attached before the activity is built, so starts made
 * during setup are recorded too, and the last entry is read.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import com.drarevel.android.common.model.City;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.citylist.CityListFragment;
import com.sankuai.movie.citylist.CityRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {

    @Test
    public void pickingACityFromTheGuideStoresItAndOpensTheMainScreen() {
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        Intent open = new Intent().putExtra("from", CityActivity.FROM_DEFAULT);
        CityActivity activity = Robolectric.buildActivity(CityActivity.class, open).setup().get();
        CityListFragment fragment = (CityListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);

        View row = new View(activity);
        // The clicked row is a bare view whose tag holds the city with id 10, which the repository
        // check below expects.
        row.setTag(new City(10L, "city", "city", 0L));
        // onItemClick is called directly with the fragment's listView field and position and id 0,
        // so no adapter or layout pass is needed.
        fragment.onItemClick(fragment.listView, row, 0, 0L);

        // The repository, reached with the activity as context, must now report id 10 as the
        // current city.
        assertEquals(10L, CityRepository.getInstance(activity).getCurrentCity().getId());
        assertTrue(activity.isFinishing());
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(started.size() - 1);
        assertEquals(com.sankuai.movie.MovieMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
