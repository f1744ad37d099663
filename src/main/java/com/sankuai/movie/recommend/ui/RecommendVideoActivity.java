/*
 * Screen that hosts one RecommendVideoFragment, built from the movieid and moduleid query
 * parameters of the launching intent's data URI. When there is no intent URI, or when parsing
 * fails, the activity finishes instead of showing an empty page.
 */
package com.sankuai.movie.recommend.ui;

import android.net.Uri;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class RecommendVideoActivity extends DrareVelBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3103558)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3103558);
            return;
        }

        super.onCreate(savedInstanceState);
        // The layout is set before any early exit, so R.id.root exists when the fragment replaces
        // its contents.
        setContentView(R.layout.activity_recommend_video_layout);

        if (getIntent() == null || getIntent().getData() == null) {
            finish();
            return;
        }

        try {
            Uri data = getIntent().getData();
            String movieIdStr = data.getQueryParameter("movieid");
            String moduleIdStr = data.getQueryParameter("moduleid");

            // A missing parameter becomes -1. A non-numeric one such as movieid=abc throws
            // NumberFormatException, which the catch below turns into finish().
            int movieId = movieIdStr != null ? Integer.parseInt(movieIdStr) : -1;
            int moduleId = moduleIdStr != null ? Integer.parseInt(moduleIdStr) : -1;

            final RecommendVideoFragment rvf = RecommendVideoFragment.newInstance(movieId, moduleId);
            getSupportFragmentManager().beginTransaction().replace(R.id.root, rvf).commit();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public final String getPageName() {
        // A dispatched result is returned as the page name; otherwise a fixed page identifier is
        // used.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8697865)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8697865);
        }

        return "c_movie_2od0rvpi";
    }
}
