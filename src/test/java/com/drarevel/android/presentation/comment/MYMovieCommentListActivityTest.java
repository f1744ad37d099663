package com.drarevel.android.presentation.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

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
}
