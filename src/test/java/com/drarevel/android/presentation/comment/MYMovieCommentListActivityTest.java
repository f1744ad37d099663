package com.drarevel.android.presentation.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.ViewTexts;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MYMovieCommentListActivityTest {

    @Test
    public void theLinksMovieAndTagGoToTheCommentList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYMovieCommentListActivity.class)
                .setData(Uri.parse("movie://www.movie.example/movie/comments?id=77&tag=3&tag_type=2&tag_name=Plot"));
        MYMovieCommentListActivity activity = Robolectric.buildActivity(MYMovieCommentListActivity.class, intent).create().get();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.mc_container);
        assertTrue(list instanceof MovieCommentFragment);
        Bundle args = list.getArguments();
        assertEquals(77L, args.getLong("id"));
        assertEquals(3, args.getInt("tag"));
        assertEquals(2, args.getInt("tag_type"));
        assertEquals("Plot", args.getString("tag_name"));
    }

    // The movie page's fixed tag chip 有共鸣 (tag 31, type 0) opens this list with its tag, which the list sends as
    // review/v2/comments.json's tag: comments.json gives it to Qing's comment of movie 1001 only.
    @Test
    public void aTagChipsListShowsOnlyTheCommentsWithThatTag() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().clear().map("https://api.movieapp.example", server.url()).save();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("cinemaapp://www.cinemaapp.example/moviecomment_list?id=1001&tag=31"
                    + "&tag_type=0&tag_name=%E6%9C%89%E5%85%B1%E9%B8%A3&is_from_hot_tag=false"))
                    .setClass(RuntimeEnvironment.getApplication(), MYMovieCommentListActivity.class);
            MYMovieCommentListActivity activity = Robolectric.buildActivity(MYMovieCommentListActivity.class, intent).setup().get();
            View page = activity.getWindow().getDecorView();
            for (int i = 0; i < 600 && ViewTexts.find(page, "灯塔亮起那一刻，全场都安静了") == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }

            MovieCommentFragment list = (MovieCommentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mc_container);
            assertEquals(1, list.displayComments.size());
            assertEquals(4004L, list.displayComments.get(0).id);
            assertNotNull(ViewTexts.find(page, "灯塔亮起那一刻，全场都安静了"));
            assertNotNull(ViewTexts.find(page, "1条"));
        } finally {
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
