/*
 * Opens the topic screen with "tid" 7 and checks that it hosts a TopicFragment whose url argument
 * ends in that id, under the topic title. The second test hands the fragment a link in the app's
 * scheme. It checks that the link is taken over and that the started intent resolves to the login
 * activity.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.topic.TopicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {

    @Test
    public void showsThePageOfTheTopicItWasOpenedFor() {
        Intent intent = new Intent().putExtra("tid", 7);

        TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();

        Fragment topic = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(TopicFragment.class, topic.getClass());
        // The topic id is appended to the topic page path, so tid 7 gives a url ending in
        // "/topic/7".
        assertEquals("http://m.movies.example/topic/7", topic.getArguments().getString("url"));
        assertEquals(activity.getString(R.string.button_radio_movie_topic), activity.getTitle().toString());
    }

    @Test
    public void aSignInLinkOfTheTopicPageOpensTheSignInPage() {
        TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, new Intent().putExtra("tid", 7)).setup().get();
        TopicFragment topic = (TopicFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);

        // The page's link takes the app's own scheme in place of the web page's.
        assertTrue(topic.shouldOverrideUrlLoading("imeituan://www.movies.example/signin"));
        // The started intent need not name a component, so the package manager resolves it to find
        // the activity that would handle it.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.sankuai.movie.account.Login",
                activity.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
    }
}
