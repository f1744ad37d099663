package com.sankuai.common.utils;

import android.graphics.drawable.Drawable;

import com.meituan.movie.model.datarequest.community.bean.Post;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;

/**
 * The tag drawn before a post's title: a pinned post shows the recommend tag, others none.
 */
public final class PostDrawableUtils {
    private PostDrawableUtils() {
    }

    /**
     * padding is added on the tag's right, in pixels.
     */
    public static Drawable getTagDrawable(Post post, int padding) {
        if (post == null || !post.top) {
            return null;
        }
        Drawable drawable = MovieApplication.getInstance().getResources().getDrawable(R.drawable.drarevel_mc_topic_recommend_tag);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() + padding, drawable.getIntrinsicHeight());
        return drawable;
    }
}
