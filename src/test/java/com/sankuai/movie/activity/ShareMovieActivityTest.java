/*
 * Opens the share screen with type 1 share data and checks that the edit box text, the word
 * counter and the title are built from that data.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevel.android.service.share.ShareData;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareMovieActivityTest {

    @Test
    public void theShareTextNamesTheSinaAccountAndCountsItsLength() {
        ShareData share = new ShareData();
        share.type = 1;
        share.content = "Worth seeing *";
        share.url = "http://img.example/poster.jpg";
        Intent intent = new Intent().putExtra("share", share).putExtra("from", "movie");

        ShareMovieActivity activity = Robolectric.buildActivity(ShareMovieActivity.class, intent).setup().get();

        String text = ((EditText) activity.findViewById(R.id.edit_content)).getText().toString();
        // The asterisk in the content is replaced by the account mention, so "Worth seeing *"
        // becomes "Worth seeing @ExampleFilm".
        assertEquals("Worth seeing @ExampleFilm", text);
        // The counter shows the text length over a limit of 140; the 25 characters here give
        // "25/140".
        assertEquals(text.length() + "/140", ((TextView) activity.findViewById(R.id.words_counter)).getText().toString());
        // Share type 1 picks the title string checked here.
        assertEquals(activity.getString(R.string.share_movie_sina), activity.getTitle().toString());
    }
}
