package com.sankuai.movie.recommend.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sankuai.common.utils.ServerHostMapping;

import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;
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

    @Test
    public void aModuleLinkListsTheMoviesVideosOfThatModule() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://api.movieapp.example", server.url()).save();
            Uri uri = Uri.parse("imeituan://www.example.com/movie/recommend/video/more?movieid=1003&moviename=Film&moduleid=3&modulename=Trailers&offset=0&showstatus=3");
            RecommendVideoMoreListActivity activity = Robolectric.buildActivity(RecommendVideoMoreListActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
            RecommendVideoMoreListFragment fragment = (RecommendVideoMoreListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
            for (int i = 0; i < 600 && fragment.adapter.getData().isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idle();

            // videos.json: movie 1003's trailers (module 3) are 5301 and 5302, the older first.
            assertEquals(2, fragment.adapter.getData().size());
            RecyclerView list = fragment.mRcView;
            list.measure(0, 0);
            list.layout(0, 0, 480, 3200);
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(fragment.adapter.getHeaderCount());
            assertEquals("先导预告", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
