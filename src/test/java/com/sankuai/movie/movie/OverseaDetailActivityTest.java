package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.oversea.OverseaMovieFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverseaDetailActivityTest {

    @Test
    public void listsTheMoviesOfTheChosenArea() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverseaDetailActivity.class)
                .putExtra("key", "HOT")
                .putExtra("area", "KR")
                .putExtra("name", "Korea");
        OverseaDetailActivity activity = Robolectric.buildActivity(OverseaDetailActivity.class, intent).setup().get();

        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(list instanceof OverseaMovieFragment);
        assertEquals("HOT", list.getArguments().getString("key"));
        assertEquals("KR", list.getArguments().getString("area"));
    }
}
