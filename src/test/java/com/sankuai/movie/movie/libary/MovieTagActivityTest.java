package com.sankuai.movie.movie.libary;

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
public class MovieTagActivityTest {

    @Test
    public void listsTheMoviesOfTheChosenCategory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieTagActivity.class)
                .putExtra("extra_cat", "2")
                .putExtra("extra_source", "4");
        MovieTagActivity activity = Robolectric.buildActivity(MovieTagActivity.class, intent).setup().get();

        Fragment tags = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(tags instanceof MovieLibraryTagFragment);
        assertEquals("2", tags.getArguments().getString("extra_cat"));
        assertEquals("4", tags.getArguments().getString("extra_source"));
    }
}
