/*
 * Hosts a topic share screen whose content comes from the launch URI. onCreate hides the action
 * bar, sets an empty container layout and passes the intent to trackIntentAnalytics. That method
 * reads sharePageType and puts a topic comment share fragment (type 1) or a topic list share
 * fragment (type 2) into sc_container. onNewIntent stores the new intent and repeats the same
 * parsing, so a reused activity swaps its fragment. The chosen fragment stays in a field, and
 * getPageParams reads the movie id from it.
 */
package com.drarevel.android.presentation.sharecard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.presentation.sharecard.topic.TopicListShareFragment;
import com.drarevel.android.presentation.sharecard.topic.TopicShareFragment;
import com.drarevel.utils.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class MYShareTopicActivity extends MovieCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until a page type of 1 or 2 has been parsed; getPageParams reads its arguments.
     */
    public Fragment fragment;
    public int pageType;
    public String fragmentTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch handles this method id, the patch runs instead and the body below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11321904)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 11321904);
            return;
        }
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The layout must be in place before trackIntentAnalytics runs, because the fragment is
        // added to its sc_container view.
        setContentView(com.drarevel.android.presentation.R.layout.drarevel_sc_empty);
        //解析获取frament及参数
        trackIntentAnalytics(getIntent());
    }

    private void trackIntentAnalytics(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 13695534)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 13695534);
            return;
        }
        Uri uri = intent.getData();
        // With no data URI, no fragment is created and the container stays empty.
        if (uri == null) return;

        // Each lookup takes its fallback value, 0 or 0L, as the second argument, so missing
        // parameters become zero ids.
        pageType = UriParamUtils.getIntParam(uri, 0, "sharePageType");
        long movieId = UriParamUtils.getLongParam(uri, 0L, "movie_id");
        // Only page types 1 and 2 build a fragment; any other value leaves fragment and
        // fragmentTag as they were.
        if (pageType == 1) {
            int shareType = UriParamUtils.getIntParam(uri, 0, "topicShareType");
            long commentId = UriParamUtils.getLongParam(uri, 0L, "comment_id");
            int ugctype = UriParamUtils.getIntParam(uri, 0, "ugcType");
            long topicId = UriParamUtils.getLongParam(uri, 0L, "topic_id");
            fragment = TopicShareFragment.newInstance(movieId, shareType, commentId, ugctype, topicId);
            fragmentTag = "TOPIC_COMMENT_SHARE";
        } else if (pageType == 2) {
            fragment = TopicListShareFragment.newInstance(movieId);
            fragmentTag = "TOPIC_LIST_SHARE";
        }
        if (fragment != null) {
            // commitAllowingStateLoss lets the replace go through even after the activity's state
            // has been saved. The tag identifies which of the two fragments is shown.
            getSupportFragmentManager().beginTransaction().replace(R.id.sc_container, fragment, fragmentTag).commitAllowingStateLoss();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 15708858)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 15708858);
            return;
        }
        // setIntent comes first so that later getIntent calls return the newest URI and not the
        // original one.
        setIntent(intent);
        super.onNewIntent(intent);

        trackIntentAnalytics(intent);
    }

    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9315130)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9315130);
        }
        Map<String, Object> m = new HashMap<>();
        // Any exception, such as a null fragment or null arguments, falls into the catch, and the
        // id is reported as 0.
        try {
            m.put("id", fragment.getArguments().getLong("movie_id"));
        } catch (Exception e) {
            m.put("id", 0);
        }
        return m;
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8995060)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8995060);
        }
        return "c_7ep91fbn";
    }
}
