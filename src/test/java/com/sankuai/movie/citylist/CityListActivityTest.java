package com.sankuai.movie.citylist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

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
public class CityListActivityTest {

    @Test
    public void withoutLocationItSaysSoAndTheSearchBoxOpensCitySearch() {
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        CityListActivity activity = Robolectric.buildActivity(CityListActivity.class).setup().get();

        assertEquals(activity.getString(R.string.city_list_locate_failed_text), ((TextView) activity.locateText).getText().toString());

        activity.findViewById(R.id.tv_search).performClick();

        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(started.size() - 1);
        assertEquals(SearchCityActivity.class.getName(), next.getComponent().getClassName());
    }
}
