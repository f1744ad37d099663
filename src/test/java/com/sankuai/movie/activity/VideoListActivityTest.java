/*
 * Opens the video list through a view link and checks that the id and name query parameters become
 * the movie id and the formatted title.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @Test
    public void opensTheVideosOfTheMovieThatTheLinkNames() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/videolist?id=42&name=Alien"));

        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();

        // The "id" query parameter arrives as text and is read as a long, so "42" becomes 42L.
        assertEquals(42L, activity.movieId);
        assertEquals(activity.getString(R.string.text_video_list_title, "Alien"), activity.getTitle().toString());
    }
}
