/*
 * Screen listing all hot short videos of one movie, hosting HotLittleVideoListFragment in an
 * otherwise empty layout. It can be launched through start, which passes the movie id and name as
 * extras, or with URI data whose query carries the same two values. onCreate takes the movie id
 * for the fragment and the name for the action-bar title, falling back to a fixed title. The page
 * name and movie-id parameter it reports are the same ones the list rows use in their own events.
 */
package com.sankuai.movie.movie.moviedetail.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;

import com.drarevel.utils.UriParamUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class MovieAllHotLittleVideoActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long movieId;

    public static void start(Context context, long movieId, String movieName) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(movieId), movieName}, null, changeQuickRedirect, 2890279)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(movieId), movieName}, null, changeQuickRedirect, 2890279);
            return;
        }
        context.startActivity(new Intent(context, MovieAllHotLittleVideoActivity.class)
                .putExtra("movieId", movieId)
                .putExtra("movieName", movieName));
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13920164)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13920164);
        }
        return "c_movie_hpoce9sk";
    }

    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7743165)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7743165);
        }
        Map<String, Object> pageParams = new HashMap<>();
        // movieId is read at call time, so it is still 0 until onCreate has parsed it.
        pageParams.put("movie_id", this.movieId);
        return pageParams;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String movieName;
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 7477272)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 7477272);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // When URI data is present, both values come from query parameters, with 0 and empty
        // string as defaults; otherwise the extras written by start are read, with 0 as the id
        // default.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            this.movieId = UriParamUtils.getLongParam(uri, 0L, "movieId");
            movieName = UriParamUtils.getQueryParam(uri, "", "movieName");
        } else {
            this.movieId = getIntent().getLongExtra("movieId", 0);
            movieName = getIntent().getStringExtra("movieName");
        }
        // Covers both an empty query value and the null that getStringExtra returns when the extra
        // is absent.
        if (TextUtils.isEmpty(movieName)) {
            movieName = "热门短视频";
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(movieName);
        }
        // The fragment receives only the movie id; the name is used solely for the action bar.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, HotLittleVideoListFragment.newInstance(this.movieId)).commit();
    }
}
