/*
 * Presents a movie poster share card. onCreate first styles the status bar for the running API
 * level. If the launch intent has a data URI, it reads the movie id, background colour, title,
 * content and share URL from the query and shows MoviePosterShareFragment in sc_container. Without
 * a URI, no content view is set.
 */
package com.drarevel.android.presentation.sharecard;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.sharecard.topic.MoviePosterShareFragment;
import com.drarevel.utils.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePosterShareActivity extends MovieCompatActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch handles this method id, the patch runs instead and the body below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4778728)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4778728);
            return;
        }
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        Window window = getWindow();
        if (window != null) {
            // The light status bar flag, which gives dark icons, needs API 23, so older devices
            // only get a translucent status bar.
            if (Build.VERSION.SDK_INT >= 23) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take
                // effect.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0xfffafafa);
            } else {
                /*
                 * 版本不支持代码实现
                 */
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            long movieId = UriParamUtils.getIntParam(uri, 0, "movie_id");
            // The background colour falls back to #182037 when the parameter is missing, and the
            // text fields fall back to empty strings.
            String bgColor = UriParamUtils.getQueryParam(uri, "#182037", "backgroundColor");
            String title = UriParamUtils.getQueryParam(uri, "", "title");
            String content = UriParamUtils.getQueryParam(uri, "", "content");
            String shareUrl = UriParamUtils.getQueryParam(uri, "", "share_url");
            // The content view is set only once a URI exists, so sc_container is in place before
            // the transaction below.
            setContentView(com.drarevel.android.presentation.R.layout.drarevel_sc_empty);

            Fragment fragment = MoviePosterShareFragment.newInstance(movieId, bgColor, title, content, shareUrl);
            // commitAllowingStateLoss lets the replace go through even after the activity's state
            // has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.sc_container, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5812848)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5812848);
        }
        return "c_movie_35xhxmdd";
    }
}
