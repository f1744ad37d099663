/*
 * Robolectric tests for the topic collection page. The page reads the movie id, topic id and
 * business from a link, or the ids from the extras newIntent builds, and creates its fragment. The
 * third test checks ExpandLayout on its own, measured at a fixed width, to see that an intro
 * longer than two lines shows the expand control.
 */
package com.drarevel.android.presentation.mc.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarevel.android.presentation.mc.widget.ExpandLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicCollectionActivityTest {

    @Test
    public void readsTheTopicFromItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicCollectionActivity.class)
                .setData(Uri.parse("movie://www.movie.example/topic/collection?movieid=321&topicid=8&business=2"));
        TopicCollectionActivity activity = Robolectric.buildActivity(TopicCollectionActivity.class, intent).create().get();

        assertEquals(321L, activity.movieId);
        assertEquals(8L, activity.topicId);
        assertEquals(2, activity.business);
        assertNotNull(activity.fragment);
    }

    @Test
    public void readsTheExtrasOfNewIntent() {
        // newIntent(context, 5, 6) yields movie id 5 and topic id 6 once the page reads it.
        Intent intent = TopicCollectionActivity.newIntent(RuntimeEnvironment.getApplication(), 5L, 6L);
        TopicCollectionActivity activity = Robolectric.buildActivity(TopicCollectionActivity.class, intent).create().get();

        assertEquals(5L, activity.movieId);
        assertEquals(6L, activity.topicId);
    }

    @Test
    public void aTopicIntroLongerThanTwoLinesShowsTheExpandControl() {
        Intent intent = TopicCollectionActivity.newIntent(RuntimeEnvironment.getApplication(), 5L, 6L);
        TopicCollectionActivity activity = Robolectric.buildActivity(TopicCollectionActivity.class, intent).create().get();
        // As in the page's layout: no expand-more text is set.
        ExpandLayout intro = new ExpandLayout(activity);

        // Four lines joined by newlines, more than two even before any wrapping; the listener is
        // null.
        intro.setContentAndListener("Which film of the year had the best score?\nTell us the one you would watch again.\n"
                + "Say why in a few words.\nThe most liked answers are shown at the top.", null);
        // Width is fixed at 300 pixels and height left unspecified, so the text takes as many
        // lines as it needs.
        intro.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        assertEquals(View.VISIBLE, intro.expandContainer.getVisibility());
    }
}
