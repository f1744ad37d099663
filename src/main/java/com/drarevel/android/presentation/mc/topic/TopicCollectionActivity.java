/*
 * Hosts a TopicCollectionFragment under a see-through status bar, with the action bar hidden and
 * the window background cleared. onCreate takes the movie id, topic id and business value from the
 * launching Intent. When the Intent has a data URI they come from its query parameters, and
 * otherwise from its extras, with 0 as the fallback for each. newIntent builds the extras form but
 * sets no business extra, so that path always gives business 0. Each method first asks PatchProxy
 * whether to dispatch a replacement.
 */
package com.drarevel.android.presentation.mc.topic;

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
import com.drarevel.utils.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TopicCollectionActivity extends MovieCompatActivity {

    /**
     * Set only in onCreate and then handed to the fragment.
     */
    public long movieId;
    public long topicId;
    public int business;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment made in onCreate, which replaces whatever is in the container.
     */
    public TopicCollectionFragment fragment;

    /**
     * The Intent carries the extras "movie_id" and "topic_id". For example, newIntent(ctx, 42, 7)
     * gives movieId 42, topicId 7 and business 0 in onCreate.
     */
    public static Intent newIntent(Context context, long movieId, long topicId) {
        Object[] objArr = {context, new Long(movieId), new Long(topicId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6805579)) {
            return (Intent) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6805579);
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setClass(context, TopicCollectionActivity.class);
        intent.putExtra("movie_id", movieId);
        intent.putExtra("topic_id", topicId);
        return intent;
    }

    // Lays content under a transparent status bar (API 23+) or a translucent one (API 19-22).
    private static void setStatusBarTransparent(Window window) {
        Object[] objArr = {window};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10520662)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10520662);
        } else if (window != null) {
            // Below API 19 the window is left unchanged.
            if (Build.VERSION.SDK_INT >= 19) {
                if (Build.VERSION.SDK_INT >= 23) {
                    // Together these flags draw the layout under the status bar while keeping
                    // insets stable as system bars change.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    window.addFlags(Integer.MIN_VALUE);
                    window.setStatusBarColor(Color.TRANSPARENT);
                    return;
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2648353)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2648353);
            return;
        }
        super.onCreate(bundle);
        setStatusBarTransparent(getWindow());
        setContentView(R.layout.drarevel_mc_empty);
        // With the background cleared, only the layout draws behind the fragment.
        getWindow().setBackgroundDrawable(null);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // When a data URI is present it wins and the extras are ignored. Its keys are "movieid",
        // "topicid" and "business", unlike the extra names "movie_id" and "topic_id".
        if (getIntent().getData() != null) {
            Uri parse = getIntent().getData();
            this.movieId = UriParamUtils.getLongParam(parse, 0L, new String[]{"movieid"});
            this.topicId = UriParamUtils.getLongParam(parse, 0L, new String[]{"topicid"});
            this.business = UriParamUtils.getIntParam(parse, 0, new String[]{"business"});
        } else {
            this.movieId = getIntent().getLongExtra("movie_id", 0);
            this.topicId = getIntent().getLongExtra("topic_id", 0);
            this.business = getIntent().getIntExtra("business", 0);
        }
        this.fragment = TopicCollectionFragment.newInstance(this.movieId, this.topicId, this.business);
        // This runs on every onCreate, including recreation. replace swaps out any fragment the
        // manager restored into the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.mc_container, this.fragment).commit();
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4210787)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4210787);
        }
        return "c_movie_0rjhutnl";
    }
}
