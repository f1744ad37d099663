/*
 * Checks the city picker screen built with no location. Its locate text shows the failure string,
 * and its search box starts the city search screen. Tapping a city row changes the current city
 * and finishes the screen with RESULT_OK. The alphabet bar's leading marks line up with the list's
 * header and group rows. The tests read the activity's fields directly, and they build rows by
 * calling the adapter's getView instead of laying out the list.
 */
package com.sankuai.movie.citylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevel.android.common.model.City;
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
                // Every start the hook sees is recorded, so the check below reads the last entry
                // rather than the first.
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        CityListActivity activity = Robolectric.buildActivity(CityListActivity.class).setup().get();

        // With no location given, the locate view must show the locate-failed string.
        assertEquals(activity.getString(R.string.city_list_locate_failed_text), ((TextView) activity.locateText).getText().toString());

        activity.findViewById(R.id.tv_search).performClick();

        // Falls back to Robolectric's record when the hook saw nothing.
        Intent next = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(started.size() - 1);
        assertEquals(SearchCityActivity.class.getName(), next.getComponent().getClassName());
    }

    // Tapping a city of the list makes it the app's city and closes the list with RESULT_OK.
    @Test
    public void tappingACityMakesItTheCurrentCityAndClosesTheList() {
        CityListActivity activity = Robolectric.buildActivity(CityListActivity.class).setup().get();
        ListView list = (ListView) activity.listView.getRefreshableView();
        CityRepository cities = CityRepository.getInstance(activity);
        City current = cities.getCurrentCity();
        // Starts after the header rows so only list entries are tried.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            // Rows are built straight from the adapter with no convertView, since the list is
            // never laid out here.
            View row = list.getAdapter().getView(i, null, list);
            // Skips rows tagged with a GridCity and the row of the city that is already current,
            // so the click must change the current city for the first assertion to mean anything.
            if (row.getTag() instanceof City && !(row.getTag() instanceof GridCity) && (current == null || ((City) row.getTag()).getId() != current.getId())) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));

                assertEquals(((City) row.getTag()).getId(), cities.getCurrentCity().getId());
                assertTrue(activity.isFinishing());
                assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
                return;
            }
        }
        // Reached only if no row qualifies, for example when every city row is a grid row or the
        // current city.
        fail("the list shows no city");
    }

    // The alphabet bar's first marks stand for the two header rows and the recent and hot groups.
    @Test
    public void theAlphabetBarNamesTheHeadersAndGroupsItJumpsTo() {
        CityListActivity activity = Robolectric.buildActivity(CityListActivity.class).setup().get();

        assertEquals("Current", activity.alphaHeaders.get(0));
        assertEquals("Located", activity.alphaHeaders.get(1));
        // The Hot mark must exist exactly when the activity has a hot list: both true or both
        // false.
        assertEquals(activity.hotCities != null, activity.alphaHeaders.contains("Hot"));
        // The recent and hot marks each jump to their own group's title, the row above the group.
        ListView list = (ListView) activity.listView.getRefreshableView();
        assertNotNull(activity.recentCities);
        assertNotNull(activity.hotCities);
        // Each mark's stored position plus one must hold the very list object the activity keeps,
        // compared by identity.
        assertSame(activity.recentCities, list.getAdapter().getItem(activity.alphaHeaderPositions.get(activity.alphaHeaders.indexOf("Recent")) + 1));
        assertSame(activity.hotCities, list.getAdapter().getItem(activity.alphaHeaderPositions.get(activity.alphaHeaders.indexOf("Hot")) + 1));
    }
}
