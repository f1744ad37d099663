/*
 * Opens the answer-detail screen from an mrn link and checks which bundle and component names it
 * reports. The link itself sets mrn_entry and mrn_component to other, yet the screen must still
 * report the answers-detail bundle and component.
 */
package com.sankuai.movie.movie.moviedetail.qanswers;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieAnswerDetailMrnActivityTest {

    @Test
    public void theMrnLinkOpensTheAnswerDetailComponent() {
        // setClass fixes the target activity, so the test checks only what the screen reads from
        // the link and not how the link would resolve.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/movie/mrn?mrn_biz=movie&mrn_entry=other&mrn_component=other&answerId=5"))
                .setClass(RuntimeEnvironment.getApplication(), MovieAnswerDetailMrnActivity.class);
        MovieAnswerDetailMrnActivity activity = Robolectric.buildActivity(MovieAnswerDetailMrnActivity.class, intent).create().get();

        assertEquals("rn_movie_moviechannel-answersdetail", activity.getBundleName());
        assertEquals("moviechannel-answersdetail", activity.getMainComponentName());
    }
}
