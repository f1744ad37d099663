/*
 * Lists a movie's videos in a grid and opens VideoPlayerActivity for the tapped item. The movie id
 * and name come from URI query parameters; without a URI the activity finishes. loadVideos cancels
 * any earlier request, starts a new one through VideoAccess, and listCallback either fills the
 * grid or switches to the error view. Tapping the error view retries.
 */
package com.sankuai.movie.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.google.inject.Inject;
import com.sankuai.movie.R;

import java.util.List;

import roboguice.inject.InjectView;

import com.meituan.movie.model.datarequest.movie.bean.MovieVO;
import com.meituan.movie.model.datarequest.movie.bean.MovieVideoBean;
import com.sankuai.common.net.ListCallbackHelper;
import com.sankuai.common.utils.ImagePool;

public class VideoListActivity extends BaseFragmentActivity {
    
    long movieId;
    String movieName;
    
    @InjectView(R.id.list)
    GridView gridView;
    @InjectView(R.id.net_error)
    View netErrorView;
    
    private TitleBarHelper actionBar;
    private com.sankuai.common.net.ApiRequest<List<MovieVideoBean>> requestTask;
    
    @Inject
    private VideoAccess mAccess;
    @Inject
    ImagePool mImagePool;
    
    MovieVO movieInfo;
    
    /**
     * error hides the grid and shows the error view. done installs a new adapter for the result.
     */
    private com.sankuai.common.net.RequestCallback<List<MovieVideoBean>> listCallback = new com.sankuai.common.net.RequestCallback<List<MovieVideoBean>>() {
        
        @Override
        public void error(Throwable ex, boolean isCallbackError) {
            netErrorView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }

        @Override
        public void start() {}

        @Override
        public void done(List<MovieVideoBean> result) {
            gridView.setAdapter(new VideoListAdapter(VideoListActivity.this, result, mImagePool));
        }

    };
    
    /**
     * The silence flag is passed to getVideos unchanged. An older request has its callback and
     * callback helper cleared before it is cancelled, so it can no longer reach listCallback. The
     * grid and error view are reset before executing, so a retry hides the error view.
     */
    final void loadVideos(long movieId, boolean silence) {
        if (requestTask != null) {
            requestTask.setCallback((com.sankuai.common.net.RequestCallback<List<MovieVideoBean>>) null)
                    .setCallbackHelper((ListCallbackHelper) null).cancel(true);
        }
        
        requestTask = mAccess.getVideos(movieId, silence);

        gridView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);

        requestTask.setCallback(listCallback).execute();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = new TitleBarHelper(this);
        actionBar.requestFeatures();
        setContentView(R.layout.activity_videolist);
        if (null != getIntent() && getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            // Long.parseLong throws NumberFormatException when the id parameter is missing or not
            // numeric.
            movieId = Long.parseLong(uri.getQueryParameter("id"));
            movieName = uri.getQueryParameter("name");
            String lch = uri.getQueryParameter("lch");
            loadVideos(movieId, false);
            if (lch != null) {
                ActivityTracker.onEvent(this, "jumpIntoVideoList");
            }
        } else {
            // finish does not return from onCreate, so the listeners below are still set.
            finish();
        }
        netErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                loadVideos(movieId, false);
            }
        });
        gridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item is ignored. Otherwise the player receives the item's URL and the
                // movie name as extras.
                MovieVideoBean item = (MovieVideoBean) parent.getItemAtPosition(position);
                if (item != null) {
                    Intent intent = new Intent(VideoListActivity.this, VideoPlayerActivity.class);
                    intent.putExtra("url", item.getUrl());
                    intent.putExtra("filmName", movieName);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        actionBar.setup();
        actionBar.showBackButton();
        // movieName fills the placeholder in text_video_list_title.
        actionBar.setTitle(getString(R.string.text_video_list_title, movieName));
    }
    
}
