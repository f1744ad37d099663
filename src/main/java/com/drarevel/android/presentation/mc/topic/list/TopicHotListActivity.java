/*
 * Opens a screen of hot topics for one movie and fills it with TopicHotListFragment. A caller
 * reaches it through start() or through a link whose URI carries the movie id. onCreate styles the
 * status bar, sets an empty container layout and hides the action bar. It then reads the id into
 * movieId and puts the fragment into the container. The id is handed over only when the fragment
 * is created, so parseMovieId must run before showTopicFragment.
 */
package com.drarevel.android.presentation.mc.topic.list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.comment.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 话题列表Activity
 */
public class TopicHotListActivity extends MovieCompatActivity {

    /**
     * Shared by each PatchProxy check in this class: when PatchProxy reports a redirect for a
     * method, the call is dispatched there and the rest of that method's body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** movie id. */
    public long movieId;

    public TopicHotListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1718453)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1718453);
            return;
        }
        // -1 marks an id not yet read; it stays when the intent is null, or when a link URI has no
        // movieid query parameter.
        this.movieId = -1;
    }

    public static void start(Context context, long movieId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId)}, null, changeQuickRedirect, 4194226)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(movieId)}, null, changeQuickRedirect, 4194226);
            return;
        }
        // The id travels under the "movie_id" extra key, which parseMovieId reads only when the
        // intent carries no data URI.
        Intent intent = new Intent(context, TopicHotListActivity.class);
        intent.putExtra("movie_id", movieId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3636862)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3636862);
            return;
        }
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the window flags are set before the layout is first
        // drawn.
        setStatusBarStyle(getWindow());

        setContentView(R.layout.drarevel_mc_empty);
        // Drops the window's own background drawable, so only the inflated layout paints behind
        // the content.
        getWindow().setBackgroundDrawable(null);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Order matters: showTopicFragment passes movieId into the fragment, so parsing must come
        // first or the fragment would receive -1.
        parseMovieId();
        showTopicFragment();
    }

    /**
     * parse movie id from intent
     */
    private void parseMovieId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1868395)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1868395);
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        // A data URI takes priority over the extra: with ?movieid=42 the id becomes 42, with
        // ?movieid=abc the parse fails and it becomes 0, and any "movie_id" extra is ignored.
        Uri data = intent.getData();
        if (data != null) {
            String movieIdStr = data.getQueryParameter("movieid");
            if (movieIdStr != null) {
                try {
                    movieId = Long.parseLong(movieIdStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    movieId = 0;
                }
            }
        } else {
            // With no URI, the extra is read with a default of 0, so an intent built without
            // start() yields 0 rather than -1.
            movieId = getIntent().getLongExtra("movie_id", 0);
        }
    }

    /**
     * 展示Fragment
     */
    private void showTopicFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15014978)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15014978);
            return;
        }
        // replace swaps out whatever fragment is already in mc_container, so running onCreate
        // again leaves one topic fragment there, built with the current movieId.
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.mc_container, TopicHotListFragment.getInstance(movieId))
                                   .commit();
    }

    /**
     * make the status bar transparent
     */
    private static void setStatusBarStyle(Window window) {
        if (PatchProxy.isSupport(new Object[]{window}, null, changeQuickRedirect, 7189192)) {
            PatchProxy.accessDispatch(new Object[]{window}, null, changeQuickRedirect, 7189192);
            return;
        }

        if (window == null) return;
        // On API 23 and up, the layout extends under the status bar, the window draws the bar's
        // background itself, and the bar is made fully transparent. On API 19 to 22, the
        // translucent status flag is used instead. Below API 19, nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4697071)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4697071);
        }
        // Fixed page identifier reported to MovieCompatActivity; final, so subclasses cannot
        // replace it.
        return "c_movie_ksw9ji99";
    }

}
