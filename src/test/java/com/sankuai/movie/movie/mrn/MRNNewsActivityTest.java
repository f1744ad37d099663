/*
 * Creates the news screen with no intent data and checks that it is a celebrity page naming the
 * celebrity-news bundle and component.
 */
package com.sankuai.movie.movie.mrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MRNNewsActivityTest {

    @Test
    public void opensTheCelebrityNewsComponent() {
        MRNNewsActivity activity = Robolectric.buildActivity(MRNNewsActivity.class).create().get();

        assertTrue(activity.isCelebrityPage());
        // The bundle name is the component name with the rn_movie_ prefix in front.
        assertEquals("rn_movie_celebrity-news", activity.getBundleName());
        assertEquals("celebrity-news", activity.getMainComponentName());
    }
}
