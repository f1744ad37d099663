package com.sankuai.movie.movie.oversea;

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
public class OverseaDetailActivityTest {

    @Test
    public void listsTheUpcomingMoviesOfTheChosenArea() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverseaDetailActivity.class)
                .putExtra("key", "COME")
                .putExtra("area", "JP")
                .putExtra("name", "Japan");
        OverseaDetailActivity activity = Robolectric.buildActivity(OverseaDetailActivity.class, intent).setup().get();

        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(list instanceof OverseaMovieFragment);
        assertEquals("COME", list.getArguments().getString("key"));
        assertEquals("JP", list.getArguments().getString("area"));
        assertEquals("Japan", list.getArguments().getString("name"));
    }
}
