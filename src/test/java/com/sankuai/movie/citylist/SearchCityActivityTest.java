/*
 * Types a name that matches no city into the city search box and checks that the empty note is
 * shown and the result list is hidden.
 */
package com.sankuai.movie.citylist;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchCityActivityTest {

    @Test
    public void aNameThatMatchesNoCityShowsTheEmptyNote() {
        SearchCityActivity activity = Robolectric.buildActivity(SearchCityActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.et_search)).setText("qqqxxzz");

        // The check runs right after setText with no looper idle, so the visibility switch has to
        // happen during setText itself.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.list_search).getVisibility());
    }
}
