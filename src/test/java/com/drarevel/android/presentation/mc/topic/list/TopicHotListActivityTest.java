package com.drarevel.android.presentation.mc.topic.list;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.drarevel.android.presentation.comment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicHotListActivityTest {

    @Test
    public void readsTheMovieFromItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicHotListActivity.class)
                .setData(Uri.parse("movie://www.movie.example/topic/hotlist?movieid=321"));
        TopicHotListActivity activity = Robolectric.buildActivity(TopicHotListActivity.class, intent).create().get();

        assertEquals(321L, activity.movieId);
    }

    @Test
    public void theListsEventsCarryTheLinkedMovie() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicHotListActivity.class)
                .setData(Uri.parse("movie://www.movie.example/topic/hotlist?movieid=321"));
        TopicHotListActivity activity = Robolectric.buildActivity(TopicHotListActivity.class, intent).setup().get();

        TopicHotListFragment list = (TopicHotListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mc_container);
        assertEquals(321L, list.mgeHelper.movieId);
    }
}
