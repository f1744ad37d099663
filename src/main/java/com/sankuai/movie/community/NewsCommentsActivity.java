/*
 * Builds the launch intent for one news item. On creation it hosts a NewsCommentFragment in the
 * empty layout, giving it the intent's extras as its arguments.
 */
package com.sankuai.movie.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

/**
 * All comments on one news item. The id travels as a long under "news_id", the argument that
 * NewsCommentFragment reads.
 */
public class NewsCommentsActivity extends DrareVelBaseActivity {

    public static Intent createIntent(Context context, long newsId) {
        Intent intent = new Intent(context, NewsCommentsActivity.class);
        // Stored as a long, so it has to be read back with the long getter to get this value.
        intent.putExtra("news_id", newsId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        setTitle(R.string.comment);
        NewsCommentFragment fragment = new NewsCommentFragment();
        // All extras are handed over unchanged, so "news_id" reaches the fragment without being
        // copied key by key.
        fragment.setArguments(getIntent().getExtras());
        // This replace runs on every onCreate, recreation included. commitAllowingStateLoss lets
        // the commit go through even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commitAllowingStateLoss();
    }
}
