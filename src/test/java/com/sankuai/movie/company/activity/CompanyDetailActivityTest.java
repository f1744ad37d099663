/*
 * Checks that CompanyDetailActivity places a CompanyDetailFragment in content_layout and hands it
 * the company id from its "company_Id" extra.
 */
package com.sankuai.movie.company.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.related.company.detail.CompanyDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompanyDetailActivityTest {

    @Test
    public void showsTheDetailOfTheGivenCompany() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class).putExtra("company_Id", 55L);
        // Only created: the page's refresh header needs the pre-androidx support library, absent here.
        CompanyDetailActivity activity = Robolectric.buildActivity(CompanyDetailActivity.class, intent).create().get();
        // Only create has run, so any fragment transaction the activity committed is still queued;
        // executing it now lets findFragmentById see the fragment.
        activity.getSupportFragmentManager().executePendingTransactions();

        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(CompanyDetailFragment.class, detail.getClass());
        // The fragment gets the id through its arguments under the same "company_Id" key the
        // activity was given.
        assertEquals(55L, detail.getArguments().getLong("company_Id"));
    }
}
