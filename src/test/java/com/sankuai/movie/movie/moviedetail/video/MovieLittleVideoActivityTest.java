package com.sankuai.movie.movie.moviedetail.video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.drarevel.rest.model.moviedetail.HotLittleVideoPageVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MovieLittleVideoActivityTest {

    @Test
    public void handsTheChosenVideoToThePlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieLittleVideoActivity.class)
                .putExtra("video_ids", new ArrayList<>(Arrays.asList(new HotLittleVideoPageVO.HotIdsItem(1L), new HotLittleVideoPageVO.HotIdsItem(2L))))
                .putExtra("selected_index", 1)
                .putExtra("movieId", 42L);
        MovieLittleVideoActivity activity = Robolectric.buildActivity(MovieLittleVideoActivity.class, intent).setup().get();

        LittleVideoPlayerFragment player = (LittleVideoPlayerFragment) activity.getSupportFragmentManager().findFragmentByTag(LittleVideoPlayerFragment.class.getName());
        assertEquals(1, player.getArguments().getInt("selected_index"));
        assertEquals(42L, player.getArguments().getLong("movieId"));
    }
}
