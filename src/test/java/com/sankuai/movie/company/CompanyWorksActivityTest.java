package com.sankuai.movie.company;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompanyWorksActivityTest {

    @Test
    public void loadsTheTabsOfTheGivenCompanyFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyWorksActivity.class).putExtra("company_id", 88L);
        CompanyWorksActivity activity = Robolectric.buildActivity(CompanyWorksActivity.class, intent).setup().get();

        Fragment first = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(CompanyTabInfoFragment.class, first.getClass());
        assertEquals("init", first.getTag());
        assertEquals(88L, first.getArguments().getLong("company_id"));
        assertEquals(activity.getString(R.string.company_all_works), activity.getTitle().toString());
    }
}
