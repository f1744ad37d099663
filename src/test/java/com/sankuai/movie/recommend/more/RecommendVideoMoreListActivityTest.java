package com.sankuai.movie.recommend.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.movie.R;
import com.sankuai.movie.recommend.ui.BuyTicketView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendVideoMoreListActivityTest {

    @Test
    public void aModuleLinkOpensItsVideoListWithTheBuyTicketFooter() {
        Uri uri = Uri.parse("imeituan://www.example.com/movie/recommend/video/more?movieid=42&moviename=Film&moduleid=3&modulename=Trailers&offset=6&showstatus=3");
        RecommendVideoMoreListActivity activity = Robolectric.buildActivity(RecommendVideoMoreListActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();

        RecommendVideoMoreListFragment fragment = (RecommendVideoMoreListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(42, fragment.movieId);
        assertEquals(6, fragment.offset);
        assertTrue(fragment.endView instanceof BuyTicketView);
        assertTrue(fragment.getAdapter() == fragment.adapter);
    }
}
