package com.sankuai.movie.community;

import android.content.Intent;

import com.sankuai.movie.community.news.NewsDetailActivity;

/**
 * Opens the detail screen of a collected UGC item; likeType indexes R.array.ugc_type.
 */
public final class UgcIntentHelper {
    public static final int TYPE_POST = 1;
    public static final int TYPE_NEWS = 3;

    private UgcIntentHelper() {
    }

    /**
     * Returns null for a type that has no detail screen of its own id.
     */
    public static Intent createDetailIntent(int likeType, long objectId) {
        switch (likeType) {
            case TYPE_POST:
                return TopicDetailActivity.getPostDetailIntent(objectId, false);
            case TYPE_NEWS:
                return NewsDetailActivity.newIntent(objectId, false);
            default:
                return null;
        }
    }
}
