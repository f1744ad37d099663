package com.sankuai.movie.tv.popularity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TVPopularityActivityTest {

    @Test
    public void opensOnTheTabTheHeaderShowed() {
        // As TVPopularityHeader opens it from its second (variety) page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVPopularityActivity.class).putExtra("selected_index", 1);
        TVPopularityActivity activity = Robolectric.buildActivity(TVPopularityActivity.class, intent).setup().get();

        TVPopularityAllFragment all = (TVPopularityAllFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(1, ((ViewPager) all.getView().findViewById(R.id.view_pager)).getCurrentItem());
    }
}
