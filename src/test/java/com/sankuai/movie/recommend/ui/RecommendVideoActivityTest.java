package com.sankuai.movie.recommend.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecommendVideoActivityTest {

    @Test
    public void showsTheVideosOfTheLinkedModule() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("filmapp://filmapp.example/movie/recommendvideo?movieid=42&moduleid=5"))
                .setClass(RuntimeEnvironment.getApplication(), RecommendVideoActivity.class);
        RecommendVideoActivity activity = Robolectric.buildActivity(RecommendVideoActivity.class, intent).setup().get();

        Fragment videos = activity.getSupportFragmentManager().findFragmentById(R.id.root);
        assertEquals(RecommendVideoFragment.class, videos.getClass());
        assertEquals(42, videos.getArguments().getInt("key_movie_id"));
        assertEquals(5, videos.getArguments().getInt("key_module_id"));
    }
}
