package com.sankuai.movie.movie.provincecomment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieProvinceCommentsActivityTest {

    @Test
    public void showsTheProvinceScoreOfTheGivenMovie() {
        MovieProvinceCommentsActivity activity = Robolectric.buildActivity(MovieProvinceCommentsActivity.class,
                MovieProvinceCommentsActivity.createIntent(RuntimeEnvironment.getApplication(), "Some Movie", 42L, "Sichuan", 9.1f, "#123456")).setup().get();

        assertEquals("Some Movie", activity.titleView.getText().toString());
        assertEquals("Sichuan", activity.provinceNameLeft.getText().toString());
        assertEquals("9.1", activity.scoreLeft.getText().toString());
        assertEquals(MovieProvinceCommentsFragment.class, activity.getSupportFragmentManager().findFragmentById(com.sankuai.movie.R.id.fragment_container).getClass());
    }
}
