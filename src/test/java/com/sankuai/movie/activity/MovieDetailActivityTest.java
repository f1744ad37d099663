package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.common.model.Movie;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailActivityTest {

    @Test
    public void openedFromMineBackReturnsTheMovieShown() {
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("movie://detail?id=42&nm=film")).putExtra("mine", true);
        ActivityController<MovieDetailActivity> controller = Robolectric.buildActivity(MovieDetailActivity.class, open);
        MovieDetailActivity activity = controller.create().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getDetailFragment(), activity.getSupportFragmentManager().findFragmentById(R.id.content_layout));
        assertEquals(42L, activity.getDetailFragment().getArguments().getLong("id"));
        // The page's view is made with its content in the scroll (the trailer layout, which looks its
        // header, player and scroll up inside itself as it is inflated, stood apart from them).
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup scroll = activity.getDetailFragment().getView().findViewById(R.id.scroll);
        assertEquals(1, scroll.getChildCount());
        // The loading view ends under its text (its notice placeholder, a plain View, took the page's height).
        View loading = activity.getDetailFragment().progressView;
        assertEquals(loading.findViewById(R.id.no_info_text).getBottom(), loading.getHeight());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Movie shown = (Movie) shadowOf(activity).getResultIntent().getSerializableExtra("movie");
        assertEquals(42L, shown.getId());
        assertEquals("film", shown.getNm());
    }
}
