package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.oversea.OverseaFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieOverseaListActivityTest {

    @Test
    public void showsTheOverseasAreasUnderTheirTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieOverseaListActivity.class);
        MovieOverseaListActivity activity = Robolectric.buildActivity(MovieOverseaListActivity.class, intent).setup().get();

        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof OverseaFragment2);
        assertEquals("海外电影", activity.getSupportActionBar().getTitle().toString());
    }
}
