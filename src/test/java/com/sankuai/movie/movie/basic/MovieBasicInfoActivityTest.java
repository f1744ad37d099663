package com.sankuai.movie.movie.basic;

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
public class MovieBasicInfoActivityTest {

    @Test
    public void showsTheBasicInfoOfTheGivenMovie() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieBasicInfoActivity.class).putExtra("movie_id", 42L);
        MovieBasicInfoActivity activity = Robolectric.buildActivity(MovieBasicInfoActivity.class, intent).setup().get();

        Fragment info = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(info instanceof MovieBasicInfoFragment);
        assertEquals(42L, info.getArguments().getLong("movie_id"));
        assertEquals(42L, activity.getPageParams().get("movie_id"));
    }
}
