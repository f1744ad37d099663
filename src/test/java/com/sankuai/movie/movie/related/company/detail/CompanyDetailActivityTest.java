/*
 * Checks that the company detail screen passes its company_Id extra to a CompanyDetailFragment and
 * reports it in its page parameters under id.
 */
package com.sankuai.movie.movie.related.company.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompanyDetailActivityTest {

    @Test
    public void showsTheDetailOfTheChosenCompany() {
        // The extra key is company_Id with this exact capitalisation, and the fragment's arguments
        // are read with the same key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class).putExtra("company_Id", 9L);
        CompanyDetailActivity activity = Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup().get();

        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(detail instanceof CompanyDetailFragment);
        assertEquals(9L, detail.getArguments().getLong("company_Id"));
        // 9L is boxed to a Long, so this passes only if the page parameters hold a Long of 9, not
        // an Integer or a String.
        assertEquals(9L, activity.getPageParams().get("id"));
    }
}
