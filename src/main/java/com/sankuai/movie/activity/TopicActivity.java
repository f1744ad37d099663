/*
 * Shows a topic web page in a TopicFragment built from a topic id. The id comes either from an id
 * URI query parameter or from the tid and from extras. returnToMain decides whether Back opens the
 * main activity before leaving.
 */
package com.sankuai.movie.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.sankuai.movie.R;

import com.sankuai.movie.movie.topic.TopicFragment;

public class TopicActivity extends BaseFragmentActivity {
    
    private TitleBarHelper actionBar;
    private TopicFragment topicFragment;
    
    /**
     * Starts as true. The URI branch replaces it with the poster extra, and the extras branch
     * keeps it only when from is 1.
     */
    boolean returnToMain = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = new TitleBarHelper(this);
        actionBar.requestFeatures();
        setContentView(R.layout.activity_empty);
        Intent intent = getIntent();
        
        if (null != intent) {
            if (intent.getData() != null) {
                Uri uri = intent.getData();
                String id = uri.getQueryParameter("id");
                if (null != id) {
                    // Integer.valueOf throws NumberFormatException for a non-numeric id. A missing
                    // id falls back to -1.
                    topicFragment = newTopicFragment(Integer.valueOf(id));
                } else {
                    topicFragment = newTopicFragment(-1);
                }
                returnToMain = intent.getBooleanExtra("poster", false);
            }  else {
                int from = intent.getIntExtra("from", 0);
                // A missing tid also becomes -1, which matches a URI without an id.
                int tid = intent.getIntExtra("tid", -1);
                if (from == 1) {
                    ActivityTracker.onEvent(this, "topicPush");
                } else {
                    returnToMain = false;
                }
                topicFragment = newTopicFragment(tid);
            }
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, topicFragment).commit();
    }
    
    /**
     * The topic's page, shown by the web topic fragment.
     */
    private static TopicFragment newTopicFragment(int tid) {
        TopicFragment fragment = new TopicFragment();
        Bundle args = new Bundle();
        // The id is formatted with %d into the URL path. For example, -1 produces a "/topic/-1"
        // path.
        args.putString("url", String.format("http://m.movies.example/topic/%d", tid));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With returnToMain, Back starts the main activity and finishes. super.onKeyDown still
        // handles the key afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && returnToMain) {
            startActivity(new Intent(this, com.sankuai.movie.MovieMainActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
        
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        actionBar.setup();
        // The left button just finishes and does not check returnToMain.
        actionBar.setLeftButton(R.drawable.ic_back, new OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        actionBar.setTitle(getString(R.string.button_radio_movie_topic));
    }
}
