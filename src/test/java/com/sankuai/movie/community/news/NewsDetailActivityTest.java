/*
 * Checks that the news id given to NewsDetailActivity.newIntent reaches the activity and its
 * presenter, and that a card fragment exists once setup has run.
 */
package com.sankuai.movie.community.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    @Test
    public void theNewsLinkOpensThatNewsItem() {
        // setClass names the activity on the intent so Robolectric can build NewsDetailActivity
        // from it; 55 is the id traced through to both fields.
        Intent intent = NewsDetailActivity.newIntent(55L, false).setClass(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
        // setup drives the activity through create, start, resume and visible, so the fragment and
        // presenter exist when the asserts run.
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();

        assertEquals(55L, activity.newsId);
        assertNotNull(activity.cardFragment);
        assertEquals(55L, activity.presenter.newsId);
    }
}
