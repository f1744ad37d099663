package com.sankuai.movie.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompanyDetialActivityTest {

    @Test
    public void theCompanyPageShowsTheDetailOfTheGivenCompany() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDetialActivity.class).putExtra("company_Id", 31L);
        CompanyDetialActivity activity = Robolectric.buildActivity(CompanyDetialActivity.class, intent).setup().get();

        CompanyDetailDetailFragment detail = (CompanyDetailDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(31L, detail.companyId);
        assertTrue(detail.isResumed());
    }
}
