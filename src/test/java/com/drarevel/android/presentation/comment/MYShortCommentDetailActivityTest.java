package com.drarevel.android.presentation.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.movie.moviedetail.MajorCommentDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MYShortCommentDetailActivityTest {

    @Test
    public void showsTheMovieNameOfItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYShortCommentDetailActivity.class)
                .setData(Uri.parse("movie://www.movie.example/comment/detail?movieId=321&commentId=77&movieName=Film"));
        MYShortCommentDetailActivity activity = Robolectric.buildActivity(MYShortCommentDetailActivity.class, intent).create().get();

        assertEquals("Film", ((TextView) activity.findViewById(R.id.subtitle)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closesWithoutAComment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYShortCommentDetailActivity.class)
                .setData(Uri.parse("movie://www.movie.example/comment/detail?movieId=321"));
        MYShortCommentDetailActivity activity = Robolectric.buildActivity(MYShortCommentDetailActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void anActorsCommentLinkOpensTheMajorCommentPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYShortCommentDetailActivity.class)
                .setData(Uri.parse("movie://www.movie.example/comment/detail?movieId=321&commentId=77&movieName=Film&isActor=true"));
        StartedActivities started = StartedActivities.record();
        MYShortCommentDetailActivity activity = Robolectric.buildActivity(MYShortCommentDetailActivity.class, intent).create().get();

        Intent opened = started.next(activity);
        assertEquals(MajorCommentDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(77L, opened.getLongExtra("commentID", 0L));
        assertEquals("Film", opened.getStringExtra("moviename"));
        assertTrue(activity.isFinishing());
    }
}
