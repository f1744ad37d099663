/*
 * Opens the topic detail list through a view link whose query carries movieId=7, then checks that
 * the value reaches the list fragment's arguments as a long and that the action bar shows the
 * page's title string.
 */
package com.sankuai.movie.movie.cartoon.activity;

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
public class CartoonTopicDetailListActivityTest {

    @Test
    public void listsTheTopicsOfTheLinkedMovie() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/cartoon/topic?movieId=7"))
                .setClass(RuntimeEnvironment.getApplication(), CartoonTopicDetailListActivity.class);
        CartoonTopicDetailListActivity activity = Robolectric.buildActivity(CartoonTopicDetailListActivity.class, intent).setup().get();

        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // getLong gives 0 for a missing key, so 7 shows the query value was parsed and passed on.
        assertEquals(7L, list.getArguments().getLong("movieId"));
        assertEquals(activity.getString(R.string.cartoon_topic_detail_list), activity.getSupportActionBar().getTitle().toString());
    }
}
