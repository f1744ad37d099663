package com.sankuai.movie.filmmaker;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilmmakerRankListActivityTest {

    @Test
    public void theLinksTypeNamesTheRankAndReachesTheList() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/filmmaker/rank?type=hot"));
        FilmmakerRankListActivity activity = Robolectric.buildActivity(FilmmakerRankListActivity.class, intent).setup().get();

        TextView title = (TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.rank_title);
        assertEquals(activity.getString(R.string.star_rank), title.getText().toString());
        FilmmakerContentFragment fragment = (FilmmakerContentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals("hot", fragment.getArguments().getString("type"));
    }
}
